// Stand-in for the RongCloud SDK's io.rong.common.FileUtils (not served): file helpers the app calls.
package io.rong.common;

import java.io.File;

public class FileUtils {
    /** Size of the file in bytes (0 when it does not exist). */
    public static long getFileSize(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }
}
