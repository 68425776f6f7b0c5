/*
 * Drives a screen with three tabs and user data. setupTabs builds labelled tabs whose order
 * depends on the global user's stored sex, and it forwards tab selections to the view by position.
 * loadAreas parses a bundled JSON asset into area lists for the view. loadUserInfo fetches the
 * user's info and may show a VIP expiry tip. The network call runs on an io thread, delivers on
 * the main thread, is bound to the view's lifecycle and sends errors to the injected
 * RxErrorHandler. setupTabs reads GlobalUserInfoEntity, so that value must be set before it runs.
 */
package com.alralix.pro.alralix.mvp.presenter;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.StorageUtils;
import com.alralix.pro.alralix.mvp.contract.AddressSelect;
import com.alralix.pro.alralix.mvp.model.entity.AllAreaResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.SimpleUserInfoResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class UserPresenter extends BasePresenter<AddressSelect.Model, AddressSelect.View2> {

    /**
     * Passed to each ErrorHandleSubscriber so that stream errors go to the shared handler and
     * never reach onNext.
     */
    private RxErrorHandler errorHandler;

    public UserPresenter(AddressSelect.Model model, AddressSelect.View2 rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    /**
     * Tab order depends on the stored sex. With 0 the second and third tabs are "新来" then "认证";
     * with any other value they are "会员" then "新来". Positions 0..2 go straight to setCurrentPage,
     * so changing the order changes what each position shows.
     */
    public void setupTabs(TabLayout tab_layout, ViewPager view_pager) {
        // Linking to the pager first and then clearing drops any tabs that setupWithViewPager made
        // from the pager's adapter, leaving only the three added below.
        tab_layout.setupWithViewPager(view_pager);
        tab_layout.removeAllTabs();
        tab_layout.addTab(tab_layout.newTab().setText("热门"));

        if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
            tab_layout.addTab(tab_layout.newTab().setText("新来"));
            tab_layout.addTab(tab_layout.newTab().setText("认证"));
        } else {
            tab_layout.addTab(tab_layout.newTab().setText("会员"));
            tab_layout.addTab(tab_layout.newTab().setText("新来"));
        }
        // Give each tab the custom layout; only the first tab starts with its underline shown
        for (int i = 0; i < 3; i++) {
            // The loop assumes exactly three tabs exist. getTabAt returns null for a missing
            // position, and requireNonNull would then throw.
            TabLayout.Tab tab = tab_layout.getTabAt(i);
            Objects.requireNonNull(tab).setCustomView(R.layout.item_tab);
            switch (i) {
                case 0:
                    // The custom layout replaces the default tab view, so its own text view must
                    // be given the label again here.
                    Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tv_tab_line).setVisibility(View.VISIBLE);
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_text)).setText("热门");
                    break;
                case 1:
                    Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tv_tab_line).setVisibility(View.GONE);
                    // These texts must follow the same sex-dependent order as the addTab calls
                    // above, or labels and setCurrentPage positions drift apart.
                    if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
                        ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_text)).setText("新来");
                    } else {
                        ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_text)).setText("会员");
                    }
                    break;
                case 2:
                    Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tv_tab_line).setVisibility(View.GONE);
                    if (GlobalUserInfoEntity.getInstance().getSex() == 0) {
                        ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_text)).setText("认证");
                    } else {
                        ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_text)).setText("新来");
                    }
                    break;
            }
        }

        // Selecting a tab shows its underline and tells the view which page to show. Positions
        // outside 0..2 fall through the switch and do nothing.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tv_tab_line).setVisibility(View.VISIBLE);
                switch (tab.getPosition()) {
                    case 0:
                        mRootView.setCurrentPage(0);
                        break;
                    case 1:
                        mRootView.setCurrentPage(1);
                        break;
                    case 2:
                        mRootView.setCurrentPage(2);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Hiding the underline on unselect means only the newly selected tab keeps it
                // visible.
                Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tv_tab_line).setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting repeats the selection work, so tapping the current tab calls
                // setCurrentPage again for the same position.
                Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tv_tab_line).setVisibility(View.VISIBLE);
                switch (tab.getPosition()) {
                    case 0:
                        mRootView.setCurrentPage(0);
                        break;
                    case 1:
                        mRootView.setCurrentPage(1);
                        break;
                    case 2:
                        mRootView.setCurrentPage(2);
                        break;
                }
            }
        });
    }

    public void loadAreas() {
        // Reads the asset area0.json on the calling thread, not on a scheduler, and parses it with
        // Gson into AllAreaResponse.
        String areaStr = StorageUtils.readAssetAsString(mRootView.getHostActivity(), "area0.json");
        AllAreaResponse res = new Gson().fromJson(areaStr, AllAreaResponse.class);
        // Both showProvinces and showCities receive the same full data list.
        mRootView.showProvinces(res.getData().getDataList());
        mRootView.showCities(res.getData().getDataList());
    }

    public void loadUserInfo() {
        // subscribeOn(io) is the one closest to the source, so the request runs on an io thread.
        // The second subscribeOn only moves the empty doOnSubscribe to the main thread. observeOn
        // delivers onNext on the main thread so the view can be called. bindToLifecycle ends the
        // stream along with the view's lifecycle.
        mModel.fetchUserInfo().subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<SimpleUserInfoResponse>(errorHandler) {
            @Override
            public void onNext(SimpleUserInfoResponse res) {
                // Loading is hidden before the response is checked, so it ends for success and
                // error codes alike.
                mRootView.hideLoading();
                // An empty response shows a generic network error toast, while a non-200 code
                // shows the server's own message.
                if (ObjectUtils.isNotEmpty(res)) {
                    if (res.getCode() == 200) {
                        SimpleUserInfoResponse.SimpleUserInfo info = res.getData();
                        // Only VIP users with 10 or fewer days left reach showVipExpiryTip, and the day
                        // count itself is passed (e.g. 7 days passes 7). Other responses with code
                        // 200 change nothing.
                        if (info.getIsVip() == 1 && info.getVipDays() <= 10) {
                            mRootView.showVipExpiryTip(info.getVipDays());
                        }
                    } else
                        ToastUtils.showShort(res.getMessage());
                } else {
                    ToastUtils.showShort("网络错误");
                }
            }
        });
    }
}
