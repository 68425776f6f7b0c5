/*
 * One device image with a public path, picked flag, date and id; the empty constructor leaves them
 * null, false, 0 and 0.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import java.io.Serializable;

/**
 * 单张图片实体类
 */
public class SingleImageModule implements Serializable {
    public String path;
    public boolean isPicked;
    public long date;
    public long id;

    public SingleImageModule() {
    }

    public SingleImageModule(String path, boolean isPicked, long date, long id) {
        this.path = path;
        this.isPicked = isPicked;
        this.date = date;
        this.id = id;
    }
}
