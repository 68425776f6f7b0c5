// Replacement for MVPArms (me.jessyan:arms), which no registry serves: a plain in-memory Cache backed by a map
// (stands in for MVPArms' IntelligentCache/LruCache; no size limit).
package com.jess.arms.integration.cache;

import java.util.HashMap;
import java.util.Map;

public class MapCache<K, V> implements Cache<K, V> {
    private final Map<K, V> map = new HashMap<>();

    @Override
    public synchronized V get(K key) {
        return map.get(key);
    }

    @Override
    public synchronized V put(K key, V value) {
        return map.put(key, value);
    }
}
