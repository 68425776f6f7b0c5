package com.alralix.pro.alralix.mvp.presenter;

import android.app.Service;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.a_2;
import com.ashokvarma.bottomnavigation.c;
import com.blankj.utilcode.util.h;
import com.blankj.utilcode.util.m;
import com.jess.arms.c.e;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.update.DownloadService;
import com.alralix.pro.alralix.mvp.contract.UpdateContract;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.ImageUploadTokenResponse;
import com.alralix.pro.alralix.mvp.model.entity.UpdateResponse;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.alralix.pro.alralix.mvp.ui.fragment.CircleFragment;
import com.alralix.pro.alralix.mvp.ui.fragment.PersonalFragment;
import com.alralix.pro.alralix.mvp.ui.fragment.UserFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class MainPresenter extends BasePresenter<UpdateContract.Model, UpdateContract.View2> {
    private RxErrorHandler errorHandler;
    private FragmentManager fragmentManager;
    private UserFragment userFragment;
    private CircleFragment circleFragment;
    private Fragment messageFragment;
    private PersonalFragment personalFragment;
    private a_2 messageTab;
    private a_2 dateTab;
    private a_2 mineTab;
    private a_2 circleTab;

    public MainPresenter(UpdateContract.Model model, UpdateContract.View2 rootView, RxErrorHandler handler,
                         FragmentManager manager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.fragmentManager = manager;
    }

    public void initBottomNavigation(BottomNavigationBar bottomNavigationBar) {
        bottomNavigationBar.b(1);
        bottomNavigationBar.a(1);
        //设置底部导航点击响应监听器
        bottomNavigationBar.a(new BottomNavigationBar.a_2() {
            @Override
            public void a(int position) {
                switchFragment(position);
            }

            @Override
            public void b(int position) {

            }

            @Override
            public void c(int position) {
                switchFragment(position);
            }
        });
        initTabItems();// 初始化4个tab
        //判断当前账户类型
        if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
            bottomNavigationBar
                    .a(new c(R.mipmap.tab_date_press, "约会")
                            .a(R.mipmap.tab_date_nor)
                            .c(ContextCompat.getColor(mRootView.getActivity(), R.color.c_text_99))
                            .b(ContextCompat.getColor(mRootView.getActivity(), R.color.c_text_584f60))
                            .a(dateTab)
                    )
                    .a(new c(R.mipmap.tab_circle_pressed_tag, "派对圈")
                            .a(R.mipmap.tab_circle_normal_tag)
                            .c(ContextCompat.getColor(mRootView.getActivity(), R.color.c_text_99))
                            .b(ContextCompat.getColor(mRootView.getActivity(), R.color.c_text_584f60))
                            .a(circleTab)
                    )
                    .a(new c(R.mipmap.tab_message_press, "消息")
                            .a(R.mipmap.tab_message_nor)
                            .c(ContextCompat.getColor(mRootView.getActivity(), R.color.c_text_99))
                            .b(ContextCompat.getColor(mRootView.getActivity(), R.color.c_text_584f60))
                            .a(messageTab)
                    )
                    .a(new c(R.mipmap.tab_mine_pre, "我的")
                            .a(R.mipmap.tab_mine_nor)
                            .c(ContextCompat.getColor(mRootView.getActivity(), R.color.c_text_99))
                            .b(ContextCompat.getColor(mRootView.getActivity(), R.color.c_text_584f60))
                            .a(mineTab)
                    )
                    .c(0)
                    .a();
        } else {
            bottomNavigationBar
                    .a(new c(R.mipmap.tab_mine_pre, "我的")
                            .a(R.mipmap.tab_mine_nor)
                            .c(ContextCompat.getColor(mRootView.getActivity(), R.color.c_text_99))
                            .b(ContextCompat.getColor(mRootView.getActivity(), R.color.c_text_584f60))
                            .a(mineTab)
                    )
                    .a(new c(R.mipmap.tab_circle_pressed_tag, "派对圈")
                            .a(R.mipmap.tab_circle_normal_tag)
                            .c(ContextCompat.getColor(mRootView.getActivity(), R.color.c_text_99))
                            .b(ContextCompat.getColor(mRootView.getActivity(), R.color.c_text_584f60))
                            .a(circleTab)
                    )
                    .a(new c(R.mipmap.tab_message_press, "消息")
                            .a(R.mipmap.tab_message_nor)
                            .c(ContextCompat.getColor(mRootView.getActivity(), R.color.c_text_99))
                            .b(ContextCompat.getColor(mRootView.getActivity(), R.color.c_text_584f60))
                            .a(messageTab)
                    )
                    .a(new c(R.mipmap.tab_date_press, "约会")
                            .a(R.mipmap.tab_date_nor)
                            .c(ContextCompat.getColor(mRootView.getActivity(), R.color.c_text_99))
                            .b(ContextCompat.getColor(mRootView.getActivity(), R.color.c_text_584f60))
                            .a(dateTab)
                    )
                    .c(0)
                    .a();
        }

        switchFragment(0);
    }

    //切换Fragment
    private void switchFragment(int index) {
        //分情况替换布局
        if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
            //开启事物
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            switch (index) {
                case 0:
                    //约会
                    if (!userFragment.isAdded()) {
                        transaction.add(R.id.fl_main_container, userFragment).show(userFragment);
                        transaction.hide(circleFragment);
                        transaction.hide(messageFragment);
                        transaction.hide(personalFragment);
                    } else {
                        transaction.show(userFragment);
                        transaction.hide(circleFragment);
                        transaction.hide(messageFragment);
                        transaction.hide(personalFragment);
                    }
                    break;
                case 1:
                    //派对圈
                    if (!circleFragment.isAdded()) {
                        transaction.add(R.id.fl_main_container, circleFragment).show(circleFragment);
                        transaction.hide(userFragment);
                        transaction.hide(messageFragment);
                        transaction.hide(personalFragment);
                    } else {
                        transaction.show(circleFragment);
                        transaction.hide(userFragment);
                        transaction.hide(messageFragment);
                        transaction.hide(personalFragment);
                    }
                    break;
                case 2:
                    //消息
                    messageTab.g();

                    if (!messageFragment.isAdded()) {
                        transaction.add(R.id.fl_main_container, messageFragment).show(messageFragment);
                        transaction.hide(userFragment);
                        transaction.hide(circleFragment);
                        transaction.hide(personalFragment);
                    } else {
                        transaction.show(messageFragment);
                        transaction.hide(circleFragment);
                        transaction.hide(userFragment);
                        transaction.hide(personalFragment);
                    }
                    break;
                case 3:
                    //我
                    if (!personalFragment.isAdded()) {
                        transaction.add(R.id.fl_main_container, personalFragment).show(personalFragment);
                        transaction.hide(userFragment);
                        transaction.hide(circleFragment);
                        transaction.hide(messageFragment);
                    } else {
                        transaction.show(personalFragment);
                        transaction.hide(circleFragment);
                        transaction.hide(userFragment);
                        transaction.hide(messageFragment);
                    }
                    break;
            }
            //事物提交
            transaction.commit();
        } else {
            //开启事物
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            switch (index) {
                case 0:
                    //我
                    if (!personalFragment.isAdded()) {
                        transaction.add(R.id.fl_main_container, personalFragment).show(personalFragment);
                        transaction.hide(userFragment);
                        transaction.hide(circleFragment);
                        transaction.hide(messageFragment);
                    } else {
                        transaction.show(personalFragment);
                        transaction.hide(circleFragment);
                        transaction.hide(userFragment);
                        transaction.hide(messageFragment);
                    }
                    break;
                case 1:
                    //派对圈
                    if (!circleFragment.isAdded()) {
                        transaction.add(R.id.fl_main_container, circleFragment).show(circleFragment);
                        transaction.hide(userFragment);
                        transaction.hide(messageFragment);
                        transaction.hide(personalFragment);
                    } else {
                        transaction.show(circleFragment);
                        transaction.hide(userFragment);
                        transaction.hide(messageFragment);
                        transaction.hide(personalFragment);
                    }
                    break;
                case 2:
                    //消息
                    messageTab.g();

                    if (!messageFragment.isAdded()) {
                        transaction.add(R.id.fl_main_container, messageFragment).show(messageFragment);
                        transaction.hide(userFragment);
                        transaction.hide(circleFragment);
                        transaction.hide(personalFragment);
                    } else {
                        transaction.show(messageFragment);
                        transaction.hide(userFragment);
                        transaction.hide(circleFragment);
                        transaction.hide(personalFragment);
                    }
                    break;
                case 3:
                    //约会
                    if (!userFragment.isAdded()) {
                        transaction.add(R.id.fl_main_container, userFragment).show(userFragment);
                        transaction.hide(messageFragment);
                        transaction.hide(circleFragment);
                        transaction.hide(personalFragment);
                    } else {
                        transaction.show(userFragment);
                        transaction.hide(messageFragment);
                        transaction.hide(circleFragment);
                        transaction.hide(personalFragment);
                    }
                    break;
            }
            //事物提交
            transaction.commit();
        }
    }

    private void initTabItems() {
        if (dateTab == null)
            dateTab = new a_2().d(0).e(100).a(android.R.color.white)
                    .a(true).g();
        if (circleTab == null)
            circleTab = new a_2().d(0).e(100).a(android.R.color.white)
                    .a(true).g();
        if (messageTab == null)
            messageTab = new a_2().d(0).e(100).b(Color.RED).c(Color.WHITE)
                    .a(false).g();
        if (mineTab == null)
            mineTab = new a_2().d(0).e(100).a(android.R.color.white)
                    .a(true).g();
    }

    public void bindFragments(Fragment user, Fragment circle, Fragment message, Fragment personal) {
        userFragment = (UserFragment) user;
        circleFragment = (CircleFragment) circle;
        messageFragment = message;
        personalFragment = (PersonalFragment) personal;
    }

    public void checkUpdate() {
        mModel.fetchUpdate()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onUpdateSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(e.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<UpdateResponse>(errorHandler) {
                    @Override
                    public void onNext(UpdateResponse updateResponse) {
                        handleUpdateResponse(updateResponse);
                    }

                    public void handleUpdateResponse(UpdateResponse response) {
                        if (h.a(response)) {
                            m.a("网络错误");
                            return;
                        }

                        if (response.getCode() == 200) {
                            CommonDialog.dismissCurrentDialog();
                            UpdateResponse.UpdateInfo info = response.getData();
                            if (!info.getVersion().equals(com.blankj.utilcode.util.a_2.a())
                                    && info.getVersionCode() > com.blankj.utilcode.util.a_2.b()) {
                                GlobalUserInfoEntity.getInstance().setCompulsionUpdate(true);
                                CommonDialog.showUpdateAppDialog(mRootView.getActivity(), info, v -> onUpdateConfirm(info, v));
                            }
                        } else {
                            m.a(response.getMessage());
                        }
                    }

                    private void onUpdateConfirm(UpdateResponse.UpdateInfo info, View v) {
                        downloadApk(info);
                    }
                });
    }

    private void downloadApk(UpdateResponse.UpdateInfo info) {
        Intent intent = new Intent(mRootView.getActivity(), DownloadService.class);
        intent.putExtra("url", info.getPath());
        intent.putExtra("downloadPath", "/secrectparty/cache/apk/");
        mRootView.getActivity().bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        }, Service.BIND_AUTO_CREATE);

        CommonDialog.showUpdateDialog(mRootView.getActivity());
    }

    public void fetchUploadToken() {
        mModel.fetchUploadToken()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onTokenSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(e.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<ImageUploadTokenResponse>(errorHandler) {
                    @Override
                    public void onNext(ImageUploadTokenResponse response) {
                        handleTokenResponse(response);
                    }

                    public void handleTokenResponse(ImageUploadTokenResponse response) {
                        if (h.a(response)) {
                            m.a("网络错误");
                            return;
                        }

                        if (response.getCode() == 200) {
                            GlobalUserInfoEntity.getInstance().setUploadImgToken(response.getData().getToken());
                        }
                    }
                });
    }

    private static void onUpdateSubscribe(Disposable disposable) throws Exception {
    }

    private static void onTokenSubscribe(Disposable disposable) throws Exception {
    }

    public void setMessageBadge(int count) {
        messageTab.a(String.valueOf(count)).f();
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        RongIM.getInstance().disconnect();
    }
}
