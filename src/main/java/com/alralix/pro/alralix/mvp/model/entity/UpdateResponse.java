/*
 * App update answer: data is one UpdateInfo with a title, contant text, a version string, an
 * integer versionCode, a path and isCompulsoryUpdate as an int.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import java.io.Serializable;

public class UpdateResponse extends BaseResponse {
    private UpdateInfo data;

    public UpdateInfo getData() {
        return data;
    }

    public class UpdateInfo implements Serializable {
        private String title;
        private String contant;
        private String version;
        /**
         * versionCode is an int, so it can be compared numerically with the installed version
         * code; version is kept as a string.
         */
        private int versionCode;
        private String path;
        private int isCompulsoryUpdate;

        public String getTitle() {
            return title;
        }

        public String getContant() {
            return contant;
        }

        public String getVersion() {
            return version;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getPath() {
            return path;
        }

        public int getIsCompulsoryUpdate() {
            return isCompulsoryUpdate;
        }
    }
}
