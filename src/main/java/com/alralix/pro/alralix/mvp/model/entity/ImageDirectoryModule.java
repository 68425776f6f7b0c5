/*
 * Growing list of one folder's images: addImage wraps a path, date and id in an unpicked
 * SingleImageModule, and addImageModels appends existing ones.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个图片文件夹中的图片
 */
public class ImageDirectoryModule implements Serializable {
    private ArrayList<SingleImageModule> images = new ArrayList<>();

    /**
     * Hands out the live list, not a copy.
     */
    public List<SingleImageModule> getImages() {
        return images;
    }

    public void addImage(String path, long date, long id) {
        images.add(new SingleImageModule(path, false, date, id));
    }

    public void addImageModels(List<SingleImageModule> imageModels) {
        images.addAll(imageModels);
    }
}
