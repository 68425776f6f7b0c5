// Stand-in for the Qiniu upload SDK: instead of uploading to the cloud host, put() copies the file into a local
// folder, the directory named by system property "qiniu.standin.dir" (default: <java.io.tmpdir>/qiniu-standin), under
// its key. When the key is null, the key is the file's content hash (hex SHA-1). Then complete(key, ResponseInfo with
// status 200, {"key": key, "hash": hex SHA-1}) is called on the main looper. A missing/unreadable file answers
// statusCode -3 (InvalidFile), an empty token -5 (InvalidToken), both with a null response. The token is not checked
// further.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class UploadManager {

    public UploadManager() {
    }

    /** The folder uploads are kept in. */
    public static File storageDir() {
        String dir = System.getProperty("qiniu.standin.dir");
        return dir != null ? new File(dir) : new File(System.getProperty("java.io.tmpdir"), "qiniu-standin");
    }

    public void put(String filePath, String key, String token, UpCompletionHandler completionHandler, UploadOptions options) {
        put(filePath == null ? null : new File(filePath), key, token, completionHandler, options);
    }

    /**
     * The options are ignored, so an UploadOptions progress handler is never called and its
     * cancellation signal never checked, unlike the Qiniu SDK.
     */
    public void put(File file, String key, String token, final UpCompletionHandler completionHandler, UploadOptions options) {
        final String path = file == null ? null : file.getPath();
        if (token == null || token.isEmpty()) {
            answer(completionHandler, key, new ResponseInfo(ResponseInfo.InvalidToken, "invalid token", path), null);
            return;
        }
        if (file == null || !file.isFile() || !file.canRead()) {
            answer(completionHandler, key, new ResponseInfo(ResponseInfo.InvalidFile, "invalid file", path), null);
            return;
        }
        try {
            String hash = sha1(file);
            String finalKey = key != null ? key : hash;
            File target = new File(storageDir(), finalKey);
            File parent = target.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            copy(file, target);
            JSONObject response = new JSONObject();
            response.put("key", finalKey);
            response.put("hash", hash);
            answer(completionHandler, finalKey, new ResponseInfo(200, null, path), response);
        } catch (IOException | JSONException e) {
            answer(completionHandler, key, new ResponseInfo(ResponseInfo.InvalidFile, e.getMessage(), path), null);
        }
    }

    private static void answer(final UpCompletionHandler handler, final String key, final ResponseInfo info, final JSONObject response) {
        new Handler(Looper.getMainLooper()).post(() -> handler.complete(key, info, response));
    }

    private static String sha1(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
