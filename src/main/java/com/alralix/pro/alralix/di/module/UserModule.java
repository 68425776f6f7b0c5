/*
 * Keeps the AddressSelect.View2 given at construction, builds the three tab fragments, reads the
 * FragmentManager from that view and returns UserModel as the AddressSelect.Model. The factories
 * in this package call these methods. getFragments reads GlobalUserInfoEntity on each call, so the
 * tab order reflects the sex value at the time of the call.
 */
package com.alralix.pro.alralix.di.module;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.alralix.pro.alralix.mvp.contract.AddressSelect;
import com.alralix.pro.alralix.mvp.model.UserModel;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.ui.fragment.AuthFragment;
import com.alralix.pro.alralix.mvp.ui.fragment.HotFragment;
import com.alralix.pro.alralix.mvp.ui.fragment.NewFragment;

import java.util.ArrayList;
import java.util.List;

public class UserModule {

    private AddressSelect.View2 view;

    public UserModule(AddressSelect.View2 view) {
        this.view = view;
    }

    public AddressSelect.View2 getUserView() {
        return view;
    }

    /**
     * Builds a new list holding three new fragments on each call, with HotFragment always first.
     * For example, getSex() == 0 gives Hot, New, Auth, and any other value gives Hot, Auth, New.
     */
    public List<Fragment> getFragments() {
        List<Fragment> fragmentList = new ArrayList<>(3);
        HotFragment hotFragment = new HotFragment();
        NewFragment newFragment = new NewFragment();
        AuthFragment authFragment = new AuthFragment();
        fragmentList.add(hotFragment);
        // The order of the second and third tab depends on the user's sex
        if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
            fragmentList.add(newFragment);
            fragmentList.add(authFragment);
        }else {
            fragmentList.add(authFragment);
            fragmentList.add(newFragment);
        }
        return fragmentList;
    }

    /**
     * Delegates to the view, so the view must be non-null when this runs.
     */
    public FragmentManager getFragmentManager() {
        return view.getFragmentManager2();
    }

    public AddressSelect.Model provideUserPresenter(UserModel model) {
        return model;
    }
}
