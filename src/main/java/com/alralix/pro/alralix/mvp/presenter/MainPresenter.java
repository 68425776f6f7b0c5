/*
 * Drives the main screen: a four-tab bottom bar, the four fragments it switches between, the app
 * update check and the image upload token. initBottomNavigation orders the tabs by the sex in
 * GlobalUserInfoEntity. switchFragment maps each position to a fragment by the same test, showing
 * one in R.id.fl_main_container and hiding the rest. bindFragments must run before
 * initBottomNavigation, which calls switchFragment(0), and setMessageBadge needs the badges
 * initBottomNavigation creates. checkUpdate may bind DownloadService. destroy, run on ON_DESTROY,
 * disconnects RongIM and releases that binding.
 */
package com.alralix.pro.alralix.mvp.presenter;

import android.app.Service;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.ComponentName;
import android.content.Context;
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
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.utils.RxLifecycleUtils;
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

/**
 * Keeps fragment, badge and service-binding state in fields, so the calls below depend on one
 * another through them.
 */
public class MainPresenter extends BasePresenter<UpdateContract.Model, UpdateContract.View2> {
    private RxErrorHandler errorHandler;
    /**
     * Supplied by the caller; every transaction that adds, shows or hides the four fragments goes
     * through it.
     */
    private FragmentManager fragmentManager;
    private UserFragment userFragment;
    private CircleFragment circleFragment;
    /**
     * Kept as a plain Fragment, unlike the other three, so bindFragments does no cast on it.
     */
    private Fragment messageFragment;
    private PersonalFragment personalFragment;
    /**
     * Badges are created once by initTabItems and attached to the bar items. messageTab carries
     * the unread count; the other three start hidden, and nothing in this class shows them.
     */
    private TextBadgeItem messageTab;
    private TextBadgeItem dateTab;
    private TextBadgeItem mineTab;
    private TextBadgeItem circleTab;
    /**
     * Context the download service was bound with, kept so destroy unbinds from the same context
     * that bound it.
     */
    private Context boundContext;
    /**
     * Non-null only while a download binding is held; destroy takes it as the sign that unbinding
     * is needed.
     */
    private ServiceConnection downloadConnection;

    public MainPresenter(UpdateContract.Model model, UpdateContract.View2 rootView, RxErrorHandler handler,
                         FragmentManager manager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.fragmentManager = manager;
    }

    /**
     * Routes both tab selection and reselection to switchFragment, builds the four items and shows
     * the first fragment. For sex 0 the order is date, party circle, message, mine; otherwise it
     * is mine, party circle, message, date.
     */
    public void initBottomNavigation(BottomNavigationBar bottomNavigationBar) {
        bottomNavigationBar.setMode(1);
        bottomNavigationBar.setBackgroundStyle(1);
        //设置底部导航点击响应监听器
        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                switchFragment(position);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {
                // Reselecting runs the same switch, which re-shows the current fragment and, on
                // the message tab, hides the badge again.
                switchFragment(position);
            }
        });
        // Must come before the items are built, since setBadgeItem takes the badge fields as they
        // are at that moment.
        initTabItems();// 初始化4个tab
        //判断当前账户类型
        if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
            bottomNavigationBar
                    .addItem(new BottomNavigationItem(R.mipmap.tab_date_press, "约会")
                            .setInactiveIconResource(R.mipmap.tab_date_nor)
                            .setInActiveColor(ContextCompat.getColor(mRootView.currentActivity(), R.color.c_text_99))
                            .setActiveColor(ContextCompat.getColor(mRootView.currentActivity(), R.color.c_text_584f60))
                            .setBadgeItem(dateTab)
                    )
                    .addItem(new BottomNavigationItem(R.mipmap.tab_circle_pressed_tag, "派对圈")
                            .setInactiveIconResource(R.mipmap.tab_circle_normal_tag)
                            .setInActiveColor(ContextCompat.getColor(mRootView.currentActivity(), R.color.c_text_99))
                            .setActiveColor(ContextCompat.getColor(mRootView.currentActivity(), R.color.c_text_584f60))
                            .setBadgeItem(circleTab)
                    )
                    .addItem(new BottomNavigationItem(R.mipmap.tab_message_press, "消息")
                            .setInactiveIconResource(R.mipmap.tab_message_nor)
                            .setInActiveColor(ContextCompat.getColor(mRootView.currentActivity(), R.color.c_text_99))
                            .setActiveColor(ContextCompat.getColor(mRootView.currentActivity(), R.color.c_text_584f60))
                            .setBadgeItem(messageTab)
                    )
                    .addItem(new BottomNavigationItem(R.mipmap.tab_mine_pre, "我的")
                            .setInactiveIconResource(R.mipmap.tab_mine_nor)
                            .setInActiveColor(ContextCompat.getColor(mRootView.currentActivity(), R.color.c_text_99))
                            .setActiveColor(ContextCompat.getColor(mRootView.currentActivity(), R.color.c_text_584f60))
                            .setBadgeItem(mineTab)
                    )
                    .setFirstSelectedPosition(0)
                    .initialise();
        } else {
            // Same four items with mine first and date last; the second switch in switchFragment
            // mirrors this order, so change both together.
            bottomNavigationBar
                    .addItem(new BottomNavigationItem(R.mipmap.tab_mine_pre, "我的")
                            .setInactiveIconResource(R.mipmap.tab_mine_nor)
                            .setInActiveColor(ContextCompat.getColor(mRootView.currentActivity(), R.color.c_text_99))
                            .setActiveColor(ContextCompat.getColor(mRootView.currentActivity(), R.color.c_text_584f60))
                            .setBadgeItem(mineTab)
                    )
                    .addItem(new BottomNavigationItem(R.mipmap.tab_circle_pressed_tag, "派对圈")
                            .setInactiveIconResource(R.mipmap.tab_circle_normal_tag)
                            .setInActiveColor(ContextCompat.getColor(mRootView.currentActivity(), R.color.c_text_99))
                            .setActiveColor(ContextCompat.getColor(mRootView.currentActivity(), R.color.c_text_584f60))
                            .setBadgeItem(circleTab)
                    )
                    .addItem(new BottomNavigationItem(R.mipmap.tab_message_press, "消息")
                            .setInactiveIconResource(R.mipmap.tab_message_nor)
                            .setInActiveColor(ContextCompat.getColor(mRootView.currentActivity(), R.color.c_text_99))
                            .setActiveColor(ContextCompat.getColor(mRootView.currentActivity(), R.color.c_text_584f60))
                            .setBadgeItem(messageTab)
                    )
                    .addItem(new BottomNavigationItem(R.mipmap.tab_date_press, "约会")
                            .setInactiveIconResource(R.mipmap.tab_date_nor)
                            .setInActiveColor(ContextCompat.getColor(mRootView.currentActivity(), R.color.c_text_99))
                            .setActiveColor(ContextCompat.getColor(mRootView.currentActivity(), R.color.c_text_584f60))
                            .setBadgeItem(dateTab)
                    )
                    .setFirstSelectedPosition(0)
                    .initialise();
        }

        // Shows the fragment for position 0, so the container matches the tab the bar starts on.
        switchFragment(0);
    }

    //切换Fragment
    private void switchFragment(int index) {
        //分情况替换布局
        if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
            //开启事物
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Each case adds its fragment to the container the first time it is chosen and only
            // shows it after that. A hidden fragment stays added and keeps its state. The other
            // three are hidden in the same transaction, committed once below. Mapping here: 0
            // user, 1 circle, 2 message, 3 personal.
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
                // messageTab is built with setHideOnSelect(false), so the bar never hides it on
                // selection; the explicit hide clears the unread badge whenever the message tab
                // opens.
                case 2:
                    //消息
                    messageTab.hide();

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
            // Mirror of the branch above for the other account type: 0 personal, 1 circle, 2
            // message, 3 user. An index outside 0 to 3 matches no case and commits an empty
            // transaction.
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
                    messageTab.hide();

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

    /**
     * Each badge is created only while still null, so a repeat initBottomNavigation reuses the
     * same objects. All four start hidden. The three white badges hide when their tab is selected,
     * while the red message badge stays until switchFragment hides it.
     */
    private void initTabItems() {
        if (dateTab == null)
            dateTab = new TextBadgeItem().setBorderWidth(0).setAnimationDuration(100).setBackgroundColorResource(android.R.color.white)
                    .setHideOnSelect(true).hide();
        if (circleTab == null)
            circleTab = new TextBadgeItem().setBorderWidth(0).setAnimationDuration(100).setBackgroundColorResource(android.R.color.white)
                    .setHideOnSelect(true).hide();
        if (messageTab == null)
            messageTab = new TextBadgeItem().setBorderWidth(0).setAnimationDuration(100).setBackgroundColor(Color.RED).setTextColor(Color.WHITE)
                    .setHideOnSelect(false).hide();
        if (mineTab == null)
            mineTab = new TextBadgeItem().setBorderWidth(0).setAnimationDuration(100).setBackgroundColorResource(android.R.color.white)
                    .setHideOnSelect(true).hide();
    }

    /**
     * user, circle and personal are cast to UserFragment, CircleFragment and PersonalFragment, so
     * passing another type throws ClassCastException here; message may be any Fragment.
     */
    public void bindFragments(Fragment user, Fragment circle, Fragment message, Fragment personal) {
        userFragment = (UserFragment) user;
        circleFragment = (CircleFragment) circle;
        messageFragment = message;
        personalFragment = (PersonalFragment) personal;
    }

    /**
     * Runs the request on io and delivers on the main thread, tied to the view's lifecycle, as the
     * other requests here do.
     */
    public void checkUpdate() {
        mModel.fetchUpdate()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onUpdateSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<UpdateResponse>(errorHandler) {
                    @Override
                    public void onNext(UpdateResponse updateResponse) {
                        handleUpdateResponse(updateResponse);
                    }

                    public void handleUpdateResponse(UpdateResponse response) {
                        if (ObjectUtils.isEmpty(response)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }

                        // On 200 the current CommonDialog is dismissed whether or not an update
                        // follows; other codes show the server's message.
                        if (response.getCode() == 200) {
                            CommonDialog.dismissCurrentDialog();
                            UpdateResponse.UpdateInfo info = response.getData();
                            // Both tests must pass. Installed 1.0.3 with code 13 against server
                            // 1.0.4 with code 14 prompts. Server 1.0.3 with code 14 does not,
                            // because the name matches, and neither does 1.0.4 with code 12,
                            // because the code is lower.
                            if (!info.getVersion().equals(AppUtils.getAppVersionName())
                                    && info.getVersionCode() > AppUtils.getAppVersionCode()) {
                                // The flag is stored in the singleton before the dialog opens, so
                                // it is already set while the prompt is showing.
                                GlobalUserInfoEntity.getInstance().setCompulsionUpdate(true);
                                // The dialog's confirm click goes to onUpdateConfirm, which starts
                                // downloadApk with this same info.
                                CommonDialog.showUpdateAppDialog(mRootView.currentActivity(), info, v -> onUpdateConfirm(info, v));
                            }
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }

                    private void onUpdateConfirm(UpdateResponse.UpdateInfo info, View v) {
                        downloadApk(info);
                    }
                });
    }

    /**
     * Binds DownloadService with the file url and a target directory as extras, then shows
     * CommonDialog's update dialog. BIND_AUTO_CREATE creates the service if it is not running, and
     * the service stays up while the binding is held. The context and connection are saved for
     * destroy.
     */
    private void downloadApk(UpdateResponse.UpdateInfo info) {
        Intent intent = new Intent(mRootView.currentActivity(), DownloadService.class);
        intent.putExtra("url", info.getPath());
        intent.putExtra("downloadPath", "/secrectparty/cache/apk/");
        (boundContext = mRootView.currentActivity()).bindService(intent, downloadConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        }, Service.BIND_AUTO_CREATE);

        // bindService returns before the service connects, so this dialog may appear before the
        // service is running.
        CommonDialog.showUpdateDialog(mRootView.currentActivity());
    }

    /**
     * Stores the image upload token in GlobalUserInfoEntity. An empty response shows the
     * network-error toast, but a non-200 code is dropped without any message.
     */
    public void fetchUploadToken() {
        mModel.fetchUploadToken()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onTokenSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ImageUploadTokenResponse>(errorHandler) {
                    @Override
                    public void onNext(ImageUploadTokenResponse response) {
                        handleTokenResponse(response);
                    }

                    public void handleTokenResponse(ImageUploadTokenResponse response) {
                        if (ObjectUtils.isEmpty(response)) {
                            ToastUtils.showShort("网络错误");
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

    /**
     * Needs messageTab, created by initBottomNavigation. The count is shown as given, so 0
     * displays "0" rather than hiding the badge; opening the message tab hides it.
     */
    public void setMessageBadge(int count) {
        messageTab.setText(String.valueOf(count)).show();
    }

    /**
     * Runs on the ON_DESTROY event of the lifecycle this presenter observes.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        // Disconnects RongIM every time, whether or not a download binding exists.
        RongIM.getInstance().disconnect();
        // Unbinds only when downloadApk bound the service, then clears both fields so a repeated
        // call does nothing more.
        if (downloadConnection != null) {
            boundContext.unbindService(downloadConnection);
            downloadConnection = null;
            boundContext = null;
        }
    }
}
