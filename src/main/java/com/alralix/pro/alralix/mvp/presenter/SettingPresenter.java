package com.alralix.pro.alralix.mvp.presenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.blankj.utilcode.util.i;
import com.blankj.utilcode.util.m;
import com.jess.arms.c.a_2;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.mvp.contract.SimpleViewContract;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.ui.activity.LoginActivity;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class SettingPresenter extends BasePresenter<SimpleViewContract.Model, SimpleViewContract.View2> {
    private RxErrorHandler errorHandler;
    /**
     * Handler on the main looper, so share results posted from any thread show their text on the
     * UI thread. what values 1 to 6 select a message, and any other value is ignored.
     */
    private Handler shareHandler;

    public SettingPresenter(SimpleViewContract.Model model, SimpleViewContract.View2 rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;

        // mRootView.d() is already used in the constructor, so the view must be usable when the
        // presenter is built.
        shareHandler = new Handler(mRootView.d().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        m.a("微博分享成功");
                        break;
                    case 2:
                        m.a("微信好友分享成功");
                        break;
                    case 3:
                        m.a("QQ分享成功");
                        break;
                    case 4:
                        m.a("取消分享");
                        break;
                    case 5:
                        m.a("分享失败");
                        break;
                    case 6:
                        m.a("微信朋友圈分享成功");
                        break;
                }
            }
        };
    }

    public void showLogoutDialog() {
        CommonDialog.showSimpleDialog(mRootView.d(), "提示", "确定退出账号吗？", view -> {
            logout(view);
        });
    }

    /**
     * The dialog is closed and the "AlraLix" store and global user data are handled before
     * LoginActivity is launched. mRootView.c() runs last.
     */
    private void logout(View v) {
        CommonDialog.dismissCurrentDialog();
        i.a("AlraLix").a();
        GlobalUserInfoEntity.getInstance().clearData();
        a_2.a(mRootView.d());

        a_2.a(LoginActivity.class);
        mRootView.c();
    }
}
