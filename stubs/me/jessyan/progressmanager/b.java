// Replacement for ProgressManager (me.jessyan:progressmanager), which no registry serves; the code shows only the
// obfuscated name `b` (= ProgressManager): a() = getInstance(), a(OkHttpClient.Builder) = with(builder). The app
// registers no progress listener, so with(..) adds nothing and returns the builder unchanged.
package me.jessyan.progressmanager;

import okhttp3.OkHttpClient;

public final class b {
    private static final b INSTANCE = new b();

    private b() {
    }

    public static b a() {
        return INSTANCE;
    }

    /**
     * The library's with() adds a progress-tracking network interceptor; this stub adds none.
     */
    public OkHttpClient.Builder a(OkHttpClient.Builder builder) {
        return builder;
    }
}
