/*
 * Hosts a tabbed pager of user lists with a location label, a search button and a VIP-expiry
 * banner. After injection, initData wires the pager and tabs and asks the presenter for areas,
 * which come back through showProvinces and showCities and are kept for the area picker. Picking
 * an area stores the city in preferences and refreshes each list page. The banner counts down on
 * an RxJava interval and fades out, and each resume reloads user info.
 */
package com.alralix.pro.alralix.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseFragment;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.component.DaggerUserComponent;
import com.alralix.pro.alralix.di.module.UserModule;
import com.alralix.pro.alralix.mvp.contract.AddressSelect;
import com.alralix.pro.alralix.mvp.model.entity.AllAreaResponse;
import com.alralix.pro.alralix.mvp.model.entity.AreaBean;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.LocationModule;
import com.alralix.pro.alralix.mvp.presenter.UserPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.SearchActivity;
import com.alralix.pro.alralix.mvp.ui.activity.VIPPayActivity;
import com.alralix.pro.alralix.mvp.ui.adapter.FragmentListAdapter;
import com.alralix.pro.alralix.mvp.ui.dialog.PickerDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 带有固定tabs的人员聚合列表
 */
public class UserFragment extends BaseFragment<UserPresenter> implements AddressSelect.View2, View.OnClickListener, PickerDialog.AreaSelectCallback {
	@BindView(R.id.tv_main_top_location)
	protected TextView tvLocation;
	@BindView(R.id.tl_main_top_tabs)
	protected TabLayout tlPageTabs;
	@BindView(R.id.iv_main_top_search)
	protected ImageView ivSearch;
	@BindView(R.id.vp_main_container)
	protected ViewPager vpContainer;
	@BindView(R.id.rl_vip_out_of_date_tip_container)
	protected RelativeLayout rlVIPOutOfDateTipContainer;
	@BindView(R.id.tv_vip_out_of_date_tip)
	protected TextView tvVIPOutOfDateTip;
	@BindView(R.id.tv_vip_out_of_date_tip_continue)
	protected TextView tvVIPOutOfDateContinue;
	/**
	 * Injected; onAreaSelected casts its items 0 to 2 to HotFragment, AuthFragment and
	 * NewFragment, so its page order must match those casts.
	 */
	public FragmentListAdapter adapter;

	/**
	 * Index of the selected tab, set by the page listener or setCurrentPage, and sent to search as
	 * its searchType.
	 */
	private int currentPage = 0;
	/**
	 * Holds the banner countdown subscription so it can be disposed when the countdown ends.
	 */
	private CompositeDisposable disposables = new CompositeDisposable();

	@Nullable
	@Override
	public Activity getHostActivity() {
		return super.getActivity();
	}

	@Override
	public void setupFragmentComponent(AppComponent appComponent) {
		// Injects the presenter and the adapter field, which initData and onAreaSelected use.
		DaggerUserComponent //如找不到该类,请编译一下项目
			.builder()
			.initialize(appComponent)
			.userModule(new UserModule(this))
			.build()
			.inject(this);
	}

	@Override
	public FragmentManager getFragmentManager2() {
		return getFragmentManager();
	}

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_main, null);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// The offscreen limit equals the page count, so every page is kept built while the user is
		// on any one of them.
		vpContainer.setOffscreenPageLimit(adapter.getCount());
		vpContainer.setAdapter(adapter);
		mPresenter.setupTabs(tlPageTabs, vpContainer);
		//将当前的城市展示在该页面
		tvLocation.setText(LocationModule.getInstance().cityName);
		//默认在默认首页
		vpContainer.setCurrentItem(0);
		// Results arrive later through showProvinces and showCities; until then areas and
		// provinceCityMap stay null.
		mPresenter.loadAreas();
		vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageSelected(int position) {
				currentPage = position;
			}
		});
	}


	@Override
	public void setCurrentPage(int page) {
		this.currentPage = page;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume, not only on first creation, so user info is reloaded each time the
		// fragment comes back.
		mPresenter.loadUserInfo();
	}

	@Override
	public void showProvinces(List<AllAreaResponse.Province> list) {
		// Replaces the previous list on each call; province ids are stored as strings to match the
		// map keys built in showCities.
		areas=new ArrayList<>();
		for (AllAreaResponse.Province province : list) {
			AreaBean areaBean = new AreaBean();
			areaBean.setName(province.getName());
			areaBean.setId(String.valueOf(province.getId()));
			areaBean.setRemark(province.getRemark());
			areaBean.setSortId(province.getProSort());
			areas.add(areaBean);
		}
	}
	public List<AreaBean> areas;
	public HashMap<String,List<AreaBean>> provinceCityMap;


	@Override
	public void showCities(List<AllAreaResponse.Province> list) {
		// The located city gets the "市" suffix before an exact name match; e.g. cityName "A"
		// matches a city named "A市", whose name and id are saved as selectCity and selectCityId.
		String cityName = LocationModule.getInstance().cityName+"市";
		provinceCityMap=new HashMap<>();
		for (AllAreaResponse.Province province : list) {
			List<AllAreaResponse.City> cities = province.getChildren();
			List<AreaBean> cityList=new ArrayList<>();
			if (ObjectUtils.isNotEmpty(cities)) {
				for (AllAreaResponse.City city : cities) {
					AreaBean areaBean = new AreaBean();
					areaBean.setSortId(city.getCitySort());
					areaBean.setId(String.valueOf(city.getId()));
					areaBean.setName(city.getName());
					areaBean.setRemark(city.getName());
					cityList.add(areaBean);
					if (city.getName().equals(cityName)){
						SPUtils.getInstance("AlraLix").put("selectCity", cityName);
						SPUtils.getInstance("AlraLix").put("selectCityId", String.valueOf(city.getId()));
					}
				}
			} else {
				AreaBean areaBean = new AreaBean();
				areaBean.setName(province.getName());
				areaBean.setId(String.valueOf(province.getId()));
				areaBean.setRemark(province.getRemark());
				areaBean.setSortId(province.getProSort());
				cityList.add(areaBean);
			}
			// Keyed by the province id string, the same id showProvinces puts in areas.
			String key= String.valueOf(province.getId());
			provinceCityMap.put(key,cityList);
		}
	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showLoading() {

	}

	@Override
	public void killMyself() {

	}

	@Override
	public void showVipExpiryTip(int day) {
		rlVIPOutOfDateTipContainer.setVisibility(View.VISIBLE);
		tvVIPOutOfDateTip.setText(String.format(getString(R.string.s_vip_time_top_tip), day));
		// interval(0, 1 s) ticks at 0, 1, 2 s and so on; the first six ticks only lower countdown
		// from 6 to 0, and the seventh, about 6 s in, starts a 300 ms fade and then hides the
		// banner.
		DisposableObserver<Long> observer = new DisposableObserver<Long>() {
			private int countdown = 6;

			@Override
			public void onNext(Long aLong) {
				onTick(aLong);
			}

			@Override
			public void onError(Throwable e) {
			}

			@Override
			public void onComplete() {
			}

			public void onTick(Long aLong) {
				if (countdown > 0) {
					countdown--;
				} else {
					AlphaAnimation animation = new AlphaAnimation(1, 0);
					animation.setDuration(300);
					animation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							rlVIPOutOfDateTipContainer.setVisibility(View.GONE);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}
					});
					// Skipped when the view field is null, so no animation starts on a missing
					// view.
					if (ObjectUtils.isNotEmpty(rlVIPOutOfDateTipContainer)) rlVIPOutOfDateTipContainer.startAnimation(animation);
					// Disposes every subscription in the set, this observer included, so no
					// further ticks arrive after the fade starts.
					disposables.clear();
				}
			}
		};
		// Ticks are moved to the main thread because onTick changes views.
		Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
		disposables.add(observer);
	}

	/**
	 * Bound by the view binding, which routes all three views here through a debouncing listener.
	 */
	@OnClick({R.id.tv_main_top_location, R.id.iv_main_top_search, R.id.tv_vip_out_of_date_tip_continue})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_main_top_location: //选择城市
				// Passes areas and provinceCityMap as they stand, which is null if the area load
				// has not returned.
				new PickerDialog(getActivity(),R.layout.dialog_area_select).showAreaPicker(areas,provinceCityMap,
					11,this);
				break;
			case R.id.iv_main_top_search: //搜索按钮
				Intent intent = new Intent(getActivity(), SearchActivity.class);
				// The search screen receives the tab index, 0 for the first page.
				intent.putExtra("searchType", currentPage);
				com.jess.arms.utils.ArmsUtils.startActivity(intent);
				break;
			case R.id.tv_vip_out_of_date_tip_continue:
				com.jess.arms.utils.ArmsUtils.startActivity(VIPPayActivity.class);
				break;
		}
	}

	@Override
	public void onAreaSelected(int source, String address) {
		// The picker gives "provinceId,province,cityId,city": the label and selectCity get the city,
		// selectCityId its id. When ObjectUtils.isEmpty(area) holds, the fixed default name and id
		// are written instead.
		String[] area=null;
		if (ObjectUtils.isNotEmpty(address)) area=address.split(",");
		// With four parts area[3] and area[length - 1] are the same; "5,P,7,C" shows C and saves C
		// and id 7.
		if (ObjectUtils.isNotEmpty(area)) tvLocation.setText(area[3]);
		SPUtils.getInstance("AlraLix").put("selectCity", ObjectUtils.isEmpty(area) ? "广州市" : area[area.length - 1]);
		SPUtils.getInstance("AlraLix").put("selectCityId", ObjectUtils.isEmpty(area) ? "190" : area[area.length - 2]);
		// 刷新人群列表
		((HotFragment) adapter.getItem(0)).onRefresh();
		// Tab order depends on sex: 1 gives Hot, Auth, New and other values give Hot, New, Auth,
		// so the casts must follow the adapter's order.
		if (GlobalUserInfoEntity.getInstance().getSex() == 1) {
			((AuthFragment) adapter.getItem(1)).onRefresh();
			((NewFragment) adapter.getItem(2)).onRefresh();
		} else {
			((NewFragment) adapter.getItem(1)).onRefresh();
			((AuthFragment) adapter.getItem(2)).onRefresh();
		}
	}
}
