/*
 * Refills the GlobalUserInfoEntity singleton from the "AlraLix" SharedPreferences store when it
 * holds no user id yet, restoring values saved earlier into memory.
 */
package com.alralix.pro.alralix.app.utils;

import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;

public class UserInfoLoader {
    /**
     * userId 为 0 时重新读取已保存的用户信息
     */
    public static void loadUserInfo () {
        // Only an id of exactly 0 triggers the reload; any other value, including a negative one,
        // leaves every field as it is.
        if (GlobalUserInfoEntity.getInstance().getUserId() == 0) {
            // Every field comes from the "AlraLix" store: sex and userId through getInt, the rest
            // through getString. Some keys differ from setter names: "conditions", "feelings" and
            // "introduce" feed condition, emotion and introduction.
            GlobalUserInfoEntity.getInstance().setToken(com.blankj.utilcode.util.SPUtils.getInstance("AlraLix").getString("token"));
            // Missing keys fall back to SPUtils defaults: -1 for getInt and an empty string for
            // getString.
            GlobalUserInfoEntity.getInstance().setSex(com.blankj.utilcode.util.SPUtils.getInstance("AlraLix").getInt("sex"));
            GlobalUserInfoEntity.getInstance().setNick(com.blankj.utilcode.util.SPUtils.getInstance("AlraLix").getString("name"));
            GlobalUserInfoEntity.getInstance().setAvatar(com.blankj.utilcode.util.SPUtils.getInstance("AlraLix").getString("avatar"));

            // userId is written after token, sex, nick and avatar; if the store has no userId, the
            // -1 default makes the id nonzero, so later calls skip the reload too.
            GlobalUserInfoEntity.getInstance().setUserId(com.blankj.utilcode.util.SPUtils.getInstance("AlraLix").getInt("userId"));
            GlobalUserInfoEntity.getInstance().setAccessToken(com.blankj.utilcode.util.SPUtils.getInstance("AlraLix").getString("accessToken"));
            GlobalUserInfoEntity.getInstance().setCheckRight(com.blankj.utilcode.util.SPUtils.getInstance("AlraLix").getString("checkRight"));
            // height, weight and chest stay as the saved text; nothing here parses or validates
            // them.
            GlobalUserInfoEntity.getInstance().setHeight(com.blankj.utilcode.util.SPUtils.getInstance("AlraLix").getString("height"));
            GlobalUserInfoEntity.getInstance().setWeight(com.blankj.utilcode.util.SPUtils.getInstance("AlraLix").getString("weight"));
            GlobalUserInfoEntity.getInstance().setChest(com.blankj.utilcode.util.SPUtils.getInstance("AlraLix").getString("chest"));
            GlobalUserInfoEntity.getInstance().setCondition(com.blankj.utilcode.util.SPUtils.getInstance("AlraLix").getString("conditions"));
            GlobalUserInfoEntity.getInstance().setEmotion(com.blankj.utilcode.util.SPUtils.getInstance("AlraLix").getString("feelings"));
            GlobalUserInfoEntity.getInstance().setIntroduction(com.blankj.utilcode.util.SPUtils.getInstance("AlraLix").getString("introduce"));
            GlobalUserInfoEntity.getInstance().setLanguage(com.blankj.utilcode.util.SPUtils.getInstance("AlraLix").getString("language"));
            GlobalUserInfoEntity.getInstance().setPerformance(com.blankj.utilcode.util.SPUtils.getInstance("AlraLix").getString("performance"));
            GlobalUserInfoEntity.getInstance().setStyle(com.blankj.utilcode.util.SPUtils.getInstance("AlraLix").getString("style"));
            // wechat and qq are copied as plain strings under keys that match their setter names.
            GlobalUserInfoEntity.getInstance().setWechat(com.blankj.utilcode.util.SPUtils.getInstance("AlraLix").getString("wechat"));
            GlobalUserInfoEntity.getInstance().setQq(com.blankj.utilcode.util.SPUtils.getInstance("AlraLix").getString("qq"));
            GlobalUserInfoEntity.getInstance().setEarnest(com.blankj.utilcode.util.SPUtils.getInstance("AlraLix").getString("earnest"));
        }
    }
}
