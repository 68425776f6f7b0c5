/*
 * Creates a user with the password 123456, signs them in through AppTest, and sets the located
 * city name that the date tab and city settings read.
 */
package com.alralix.pro.alralix.main;

import com.alralix.pro.alralix.mvp.model.entity.LocationModule;

import com.alralix.pro.alralix.AppTest;

import backend.Store;

/** A signed-in user, stored as PhoneLoginPresenter stores a login. */
final class Session {
    private Session() {
    }

    static Store.User login(Store store, String phone, String gender, String nick) {
        Store.User user = AppTest.signIn(store.addUser(phone, "123456", gender, nick));
        LocationModule.getInstance().cityName = "广州";   // what the location at the start gives
        return user;
    }
}
