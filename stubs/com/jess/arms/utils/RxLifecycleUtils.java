// Replacement for MVPArms (me.jessyan:arms), which no registry serves: a transformer that ends a stream (and so
// disposes its upstream) when the view's Activity or support Fragment reaches ON_DESTROY. A view that is no
// LifecycleOwner gets the stream unchanged.
package com.jess.arms.utils;

import android.app.Activity;
import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class RxLifecycleUtils {
    private RxLifecycleUtils() {
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycle(IView view) {
        return bind(view);
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycle(Activity activity) {
        return bind(activity);
    }

    private static <T> ObservableTransformer<T, T> bind(Object view) {
        // MVPArms throws IllegalArgumentException for a view that is not Lifecycleable, while this
        // stub returns the stream as it is.
        if (!(view instanceof LifecycleOwner)) {
            return upstream -> upstream;
        }
        Lifecycle lifecycle = ((LifecycleOwner) view).getLifecycle();
        return upstream -> upstream.takeUntil(destroyed(lifecycle));
    }

    /** Emits once when the lifecycle is (or becomes) destroyed. */
    private static Observable<Object> destroyed(Lifecycle lifecycle) {
        return Observable.create(emitter -> {
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onNext(Lifecycle.Event.ON_DESTROY);
                return;
            }
            GenericLifecycleObserver observer = (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(event);
                }
            };
            lifecycle.addObserver(observer);
            emitter.setCancellable(() -> AndroidSchedulers.mainThread().scheduleDirect(() -> lifecycle.removeObserver(observer)));
        }).subscribeOn(AndroidSchedulers.mainThread());
    }
}
