// Replacement for RxCache (com.github.VictorAlbertos.RxCache), which no registry serves: a provider method's second
// argument that keeps one loaded value per key (without it, one value per method).
package io.rx_cache2;

public class DynamicKey {
    private final Object dynamicKey;

    public DynamicKey(Object dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public Object getDynamicKey() {
        return dynamicKey;
    }
}
