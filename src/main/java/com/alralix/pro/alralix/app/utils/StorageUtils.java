/*
 * Offers two storage helpers: the external storage root path when media is mounted, and an asset's
 * full contents as a string.
 */
package com.alralix.pro.alralix.app.utils;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StorageUtils {

    public static String getExternalStorageDir() {
        String SDCard;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {// 获取跟目录
            SDCard = Environment.getExternalStorageDirectory().toString();
        } else {
            // Any state other than mounted yields an empty string rather than null.
            SDCard = "";
        }
        return SDCard;

    }

    public static String readAssetAsString(Context context, String fileName) {
        String returnValue = null;

        InputStream ins = null;
        try {
            ins = context.getAssets().open(fileName);
            if (ins != null) {
                // Reads in 1024-byte chunks; a 2500-byte asset takes reads of 1024, 1024 and 452
                // before -1 ends the loop.
                byte[] buf = new byte[1024];
                int len;
                ByteArrayOutputStream out = new ByteArrayOutputStream();

                while ((len = ins.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                ins.close();
                out.close();
                // Decodes with the platform default charset; an IOException skips this, so the
                // method returns null.
                returnValue = new String(out.toByteArray());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return returnValue;
    }
}
