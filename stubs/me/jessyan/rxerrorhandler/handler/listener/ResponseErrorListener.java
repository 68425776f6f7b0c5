// Replacement for RxErrorHandler (me.jessyan:rxerrorhandler), which no registry serves: receives every error of a subscribed stream.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);

    ResponseErrorListener EMPTY = (context, t) -> {
    };
}
