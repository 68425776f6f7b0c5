// Replacement for RxErrorHandler (me.jessyan:rxerrorhandler), which no registry serves: holds the Context and the
// ResponseErrorListener that ErrorHandleSubscriber hands errors to.
package me.jessyan.rxerrorhandler.core;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public final class RxErrorHandler {
    private final Context context;
    private final ResponseErrorListener listener;

    /**
     * The library builds this through RxErrorHandler.builder() and requires a listener; this
     * stub's public constructor swaps a null listener for EMPTY.
     */
    public RxErrorHandler(Context context, ResponseErrorListener listener) {
        this.context = context;
        this.listener = listener == null ? ResponseErrorListener.EMPTY : listener;
    }

    public void handleError(Throwable t) {
        listener.handleResponseError(context, t);
    }

    public Context getContext() {
        return context;
    }

    public ResponseErrorListener getResponseErrorListener() {
        return listener;
    }
}
