package com.alralix.pro.alralix.main;


import com.alralix.pro.alralix.app.utils.UserInfoLoader;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.LocationModule;
import com.blankj.utilcode.util.SPUtils;


import backend.Store;

/** A signed-in user, stored as PhoneLoginPresenter stores a login. */
final class Session {
    private Session() {
    }

    static Store.User login(Store store, String phone, String gender, String nick) {
        Store.User user = store.addUser(phone, "123456", gender, nick);
        SPUtils sp = SPUtils.getInstance("AlraLix");
        sp.put("token", user.rongToken);
        sp.put("userId", user.id);
        sp.put("sex", "G".equals(gender) ? 1 : 0);
        sp.put("name", nick);
        sp.put("avatar", user.avatar);
        sp.put("phone", phone);
        sp.put("accessToken", user.accessToken);
        sp.put("firstIn", false);
        LocationModule.getInstance().cityName = "广州";   // what the location at the start gives
        GlobalUserInfoEntity.getInstance().clearData();
        UserInfoLoader.loadUserInfo();
        return user;
    }
}
