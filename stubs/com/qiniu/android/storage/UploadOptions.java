// Stand-in for the Qiniu upload SDK: upload options (the mime type and custom parameters are kept, unused).
package com.qiniu.android.storage;

import java.util.HashMap;
import java.util.Map;

public final class UploadOptions {
    public final Map<String, String> params;
    public final String mimeType;

    public UploadOptions(Map<String, String> params, String mimeType) {
        // Qiniu's SDK keeps only non-empty x: params; this keeps all.
        this.params = params == null ? new HashMap<>() : params;
        this.mimeType = mimeType == null ? "application/octet-stream" : mimeType;
    }
}
