/*
 * Process-wide profile of the signed-in user. getInstance creates the single object on the first
 * call and returns it afterwards; setters fill it and screens read it through the getters.
 * clearData swaps the static instance for a blank one, so later getInstance calls see empty fields
 * while a reference taken earlier still holds the old values. Callers therefore fetch it anew
 * instead of keeping it in a field.
 */
package com.alralix.pro.alralix.mvp.model.entity;

/**
 * In-memory profile of the signed-in user, filled at login and by UserInfoLoader from the
 * "AlraLix" store. Not read from JSON.
 */
public class GlobalUserInfoEntity {
    /**
     * Shared by the whole process: null until the first getInstance call, and afterwards replaced
     * by clearData but never set back to null.
     */
    private static GlobalUserInfoEntity instance;

    private int userId;
    /**
     * sex is an int while the gender field of OpenIdResponse.Data is a string, so copying one into
     * the other needs a conversion.
     */
    private int sex;
    private String nick;
    private String avatar;
    private String token;
    private String accessToken;
    private String phone;
    private String qq;
    private String wechat;
    /**
     * Body and profile texts are kept as strings exactly as set, with no unit or number parsing; a
     * field never set reads null.
     */
    private String height;
    private String weight;
    private String chest;
    private String language;
    private String introduction;
    private String condition;
    private String emotion;
    private String style;
    private String performance;
    private String earnest;
    private String checkRight;
    private String uploadImgToken;
    /**
     * Flags start false in a new or cleared instance, so a signed-out state reads as not VIP, not
     * authed, offline and with no forced update.
     */
    private boolean VIP;
    private boolean authed;
    private boolean onLine;
    private boolean compulsionUpdate;

    /**
     * synchronized on the class so that two threads making the first call cannot each build their
     * own instance and lose one another's writes.
     */
    public static synchronized GlobalUserInfoEntity getInstance() {
        if (instance == null) {
            instance = new GlobalUserInfoEntity();
        }
        return instance;
    }

    /**
     * 退出登录时清空用户信息
     */
    public void clearData() {
        // Replaces the shared instance rather than nulling fields one by one, so every field,
        // including any added later, returns to its default. The receiver itself keeps its data.
        instance = new GlobalUserInfoEntity();
    }

    /**
     * userId is 0 until set, which is how an empty instance looks after clearData.
     */
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getChest() {
        return chest;
    }

    public void setChest(String chest) {
        this.chest = chest;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getEmotion() {
        return emotion;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getPerformance() {
        return performance;
    }

    public void setPerformance(String performance) {
        this.performance = performance;
    }

    public String getEarnest() {
        return earnest;
    }

    public void setEarnest(String earnest) {
        this.earnest = earnest;
    }

    public String getCheckRight() {
        return checkRight;
    }

    public void setCheckRight(String checkRight) {
        this.checkRight = checkRight;
    }

    public String getUploadImgToken() {
        return uploadImgToken;
    }

    public void setUploadImgToken(String uploadImgToken) {
        this.uploadImgToken = uploadImgToken;
    }

    public boolean isVIP() {
        return VIP;
    }

    public void setVIP(boolean VIP) {
        this.VIP = VIP;
    }

    public boolean isAuthed() {
        return authed;
    }

    public void setAuthed(boolean authed) {
        this.authed = authed;
    }

    public void setOnLine(boolean onLine) {
        this.onLine = onLine;
    }

    public boolean isCompulsionUpdate() {
        return compulsionUpdate;
    }

    public void setCompulsionUpdate(boolean compulsionUpdate) {
        this.compulsionUpdate = compulsionUpdate;
    }
}
