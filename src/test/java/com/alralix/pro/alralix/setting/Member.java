package com.alralix.pro.alralix.setting;

import android.os.Environment;
import android.support.v4.content.FileProvider;

import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/** The phone's shared storage for the setting tests. */
final class Member {
    private Member() {
    }

    /**
     * A phone's shared storage: mounted, and FileProvider reading its roots afresh (it keeps them in a static
     * cache, which would still name an earlier test's directory).
     */
    static void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
