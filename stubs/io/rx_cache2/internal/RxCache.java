// Replacement for RxCache (com.github.VictorAlbertos.RxCache), which no registry serves. using(Class) answers a
// java.lang.reflect.Proxy for a provider interface whose methods look like
//   Observable<Reply<T>> loadX(Observable<T> loader)
// (an optional second argument io.rx_cache2.DynamicKey keeps one value per key). The first call subscribes to the loader and keeps its value in memory (per method) for the method's @LifeCache
// duration (no annotation: for ever); calls within that time answer the kept value without subscribing to the
// loader. With useExpiredDataIfLoaderNotAvailable(true) a failing loader falls back to an expired kept value.
// Nothing is written to disk.
package io.rx_cache2.internal;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.LifeCache;
import io.rx_cache2.Reply;

public final class RxCache {
    private final boolean useExpiredDataIfLoaderNotAvailable;
    private final Map<String, Record> records = new HashMap<>();

    private RxCache(Builder builder) {
        this.useExpiredDataIfLoaderNotAvailable = builder.useExpiredDataIfLoaderNotAvailable;
    }

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                String key = providers.getName() + "#" + method.getName();
                // Only a DynamicKey in second place is read. RxCache also takes DynamicKeyGroup
                // and EvictProvider arguments, and these are ignored here, so eviction requests
                // have no effect.
                if (args.length > 1 && args[1] instanceof DynamicKey) key += "$" + ((DynamicKey) args[1]).getDynamicKey();
                Observable<Object> loader = (Observable<Object>) args[0];
                LifeCache lifeCache = method.getAnnotation(LifeCache.class);
                long lifeMillis = lifeCache == null ? Long.MAX_VALUE : lifeCache.timeUnit().toMillis(lifeCache.duration());
                return load(key, loader, lifeMillis);
            }
        };
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers}, handler);
    }

    private Observable<Reply<Object>> load(String key, Observable<Object> loader, long lifeMillis) {
        return Observable.defer(() -> {
            Record record;
            synchronized (records) {
                record = records.get(key);
            }
            if (record != null && System.currentTimeMillis() - record.savedAt < lifeMillis) {
                return Observable.just(new Reply<>(record.data));
            }
            Observable<Reply<Object>> fresh = loader.map(data -> {
                synchronized (records) {
                    records.put(key, new Record(data, System.currentTimeMillis()));
                }
                return new Reply<>(data);
            });
            if (record != null && useExpiredDataIfLoaderNotAvailable) {
                final Record expired = record;
                fresh = fresh.onErrorResumeNext((Throwable t) -> Observable.just(new Reply<>(expired.data)));
            }
            return fresh;
        });
    }

    private static final class Record {
        final Object data;
        final long savedAt;

        Record(Object data, long savedAt) {
            this.data = data;
            this.savedAt = savedAt;
        }
    }

    public static final class Builder {
        private boolean useExpiredDataIfLoaderNotAvailable;

        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpiredDataIfLoaderNotAvailable) {
            this.useExpiredDataIfLoaderNotAvailable = useExpiredDataIfLoaderNotAvailable;
            return this;
        }

        public RxCache build() {
            return new RxCache(this);
        }
    }
}
