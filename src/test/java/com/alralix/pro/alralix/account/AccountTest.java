package com.alralix.pro.alralix.account;

import android.content.Intent;

import com.alralix.pro.alralix.AppTest;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.blankj.utilcode.util.SPUtils;
import com.umeng.socialize.UMShareAPI;

import org.junit.Before;

import backend.Store;

import static org.junit.Assert.assertEquals;

/** Base of the account tests: no stored or in-memory profile (utilcode keeps SPUtils instances across tests) and no social accounts. */
public abstract class AccountTest extends AppTest {

    @Before
    public void resetAccount() {
        GlobalUserInfoEntity.getInstance().clearData();
        SPUtils.getInstance("AlraLix").clear();
        UMShareAPI.clearAccounts();
    }

    /** Stores the user the way PhoneLoginPresenter does after super/mobileLogin. */
    static void signIn(Store.User user) {
        SPUtils.getInstance("AlraLix").put("token", user.rongToken);
        SPUtils.getInstance("AlraLix").put("accessToken", user.accessToken);
        SPUtils.getInstance("AlraLix").put("userId", user.id);
        SPUtils.getInstance("AlraLix").put("phone", user.phone);
        GlobalUserInfoEntity.getInstance().setUserId(user.id);
        GlobalUserInfoEntity.getInstance().setToken(user.rongToken);
        GlobalUserInfoEntity.getInstance().setAccessToken(user.accessToken);
        GlobalUserInfoEntity.getInstance().setPhone(user.phone);
        GlobalUserInfoEntity.getInstance().setSex("G".equals(user.gender) ? 1 : 0);
    }

    static void assertStarted(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }
}
