/*
 * Keeps a shared fixed pool of three threads and a generic single-result callback interface.
 */
package com.alralix.pro.alralix.app.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {

    private static final ExecutorService executor = Executors.newFixedThreadPool(3);

    public interface ResultCallback<T> {
        void onResult(T result);
    }
}
