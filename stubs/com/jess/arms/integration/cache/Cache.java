// Replacement for MVPArms (me.jessyan:arms), which no registry serves: the key-value cache interface (AppComponent.extras()).
package com.jess.arms.integration.cache;

public interface Cache<K, V> {
    V get(K key);

    V put(K key, V value);
}
