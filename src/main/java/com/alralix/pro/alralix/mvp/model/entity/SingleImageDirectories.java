/*
 * Serializable holder with public fields for a directory's name and path and an
 * ImageDirectoryModule named images.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import java.io.Serializable;

/**
 * 图片文件夹实体类
 *
 */
public class SingleImageDirectories implements Serializable {
    private static final long serialVersionUID = -3607013224769452692L;
    public ImageDirectoryModule images;
    public String dircetorName;
    public String directoryPath;
}
