/*
 * Backs the settings screen. It confirms and performs logout, and it owns a main-looper Handler
 * that turns share result codes 1 to 6 into toasts. Logout clears the "AlraLix" preferences and
 * the global user data, clears the activity stack, opens LoginActivity and finishes the view.
 */
package com.alralix.pro.alralix.mvp.presenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.mvp.contract.SimpleViewContract;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.ui.activity.LoginActivity;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class SettingPresenter extends BasePresenter<SimpleViewContract.Model, SimpleViewContract.View2> {
    private RxErrorHandler errorHandler;
    /**
     * Bound to the activity's main looper, so messages sent from any thread show their toasts on
     * the main thread.
     */
    private Handler shareHandler;

    public SettingPresenter(SimpleViewContract.Model model, SimpleViewContract.View2 rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;

        // mRootView.currentActivity() is already used in the constructor, so the view must be usable when the
        // presenter is built.
        shareHandler = new Handler(mRootView.currentActivity().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Each code 1 to 6 maps to one toast; any other what value falls through the
                // switch and does nothing.
                switch (msg.what) {
                    case 1:
                        ToastUtils.showShort("微博分享成功");
                        break;
                    case 2:
                        ToastUtils.showShort("微信好友分享成功");
                        break;
                    case 3:
                        ToastUtils.showShort("QQ分享成功");
                        break;
                    case 4:
                        ToastUtils.showShort("取消分享");
                        break;
                    case 5:
                        ToastUtils.showShort("分享失败");
                        break;
                    case 6:
                        ToastUtils.showShort("微信朋友圈分享成功");
                        break;
                }
            }
        };
    }

    public void showLogoutDialog() {
        // Logout only runs from the dialog's confirm click.
        CommonDialog.showSimpleDialog(mRootView.currentActivity(), "提示", "确定退出账号吗？", view -> {
            logout(view);
        });
    }

    /**
     * The dialog is closed and the "AlraLix" store and global user data are handled before
     * LoginActivity is launched. mRootView.killMyself() runs last.
     */
    private void logout(View v) {
        CommonDialog.dismissCurrentDialog();
        // Clearing the whole store also removes the saved city, so SearchPresenter falls back to
        // its defaults afterwards.
        SPUtils.getInstance("AlraLix").clear();
        GlobalUserInfoEntity.getInstance().clearData();
        // The stack is cleared before LoginActivity starts, so the new login screen is not removed
        // along with the old activities.
        ArmsUtils.clearActivities(mRootView.currentActivity());

        ArmsUtils.startActivity(LoginActivity.class);
        mRootView.killMyself();
    }
}
