/*
 * One album photo: its id, an image address, an imgType code and imageMoney as a float. id,
 * address and type can be changed in code, while imageMoney is only read.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import java.io.Serializable;

/**
 * 相册中的一张照片
 */
public class Photo implements Serializable {
    private int id;
    private String imgAddress;
    private int imgType;
    private float imageMoney;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgAddress() {
        return imgAddress;
    }

    public void setImgAddress(String imgAddress) {
        this.imgAddress = imgAddress;
    }

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public float getImageMoney() {
        return imageMoney;
    }
}
