package com.alralix.pro.alralix.mvp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.ChatManager;
import com.alralix.pro.alralix.mvp.model.entity.LocationModule;
import com.umeng.analytics.MobclickAgent;

import io.rong.message.LocationMessage;

/**
 * 地图界面定位
 */
public class MapLocationActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener,
        AMap.OnCameraChangeListener, AMap.OnMapClickListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener{

    @BindView(R.id.mv_location)
    protected MapView mapView;
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.tv_map_sure)
    protected TextView tvSure;
    private AMap aMap;
    private Marker addressMarker;
    private LatLng currentLatLng;
    private MarkerOptions markerOptions;
    private boolean isFixedLocation;
    private LocationMessage locationMessage;
    private LatLng lastLocationLatLng = null;
    private OnLocationChangedListener locationChangedListener;
    private boolean isPinRaised = false;
    private Handler handler = new Handler();
    private ValueAnimator bounceAnimator = null;
    private BitmapDescriptor markerIcon;
    private Marker centerMarker;
    private GeocodeSearch geocodeSearch ;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_map_location;
    }

    @Override
    public void initData(Bundle bundle) {
        mapView.onCreate(bundle) ;
        initMap() ;
        setupLocationStyle();
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        if ( aMap == null ) {
            aMap = mapView.getMap();
        }

        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true); // 显示默认的定位小蓝点
        aMap.setOnMapClickListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(15);
        aMap.moveCamera(cameraUpdate);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        String address;
        if (getIntent().hasExtra("location")){
             tvSure.setVisibility(View.GONE);
            isFixedLocation =true ;
          locationMessage = (LocationMessage) getIntent().getParcelableExtra("location");
          if (locationMessage!=null){
              currentLatLng =new LatLng(locationMessage.getLat(),locationMessage.getLng());
              showAddressMarker(locationMessage.getPoi());
              return;
          }else if (!ObjectUtils.isEmpty(LocationModule.getInstance().nowLatitude) && !ObjectUtils.isEmpty(LocationModule.getInstance().nowLongitude)){
              currentLatLng =new LatLng(LocationModule.getInstance().nowLatitude,LocationModule.getInstance().nowLongitude);
              address = LocationModule.getInstance().nowAddress ;
          }else {
              currentLatLng =new LatLng(Double.valueOf(LocationModule.getInstance().latitude),Double.valueOf(LocationModule.getInstance().longitude));
              address = LocationModule.getInstance().defaultAddress ;
          }

      }else {
            if (!ObjectUtils.isEmpty(LocationModule.getInstance().nowLatitude) && !ObjectUtils.isEmpty(LocationModule.getInstance().nowLongitude)){
                currentLatLng =new LatLng(LocationModule.getInstance().nowLatitude,LocationModule.getInstance().nowLongitude);
                address = LocationModule.getInstance().nowAddress ;
            }else {
                currentLatLng = new LatLng(Double.valueOf(LocationModule.getInstance().latitude),Double.valueOf(LocationModule.getInstance().longitude));
                address = LocationModule.getInstance().defaultAddress ;
            }
          locationMessage = LocationMessage.obtain(currentLatLng.latitude, currentLatLng.longitude,address ,buildStaticMapUri(currentLatLng.latitude, currentLatLng.longitude));
        }

         showAddressMarker(address) ;

    }

    private void showAddressMarker(String address){
        markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_address))
                .position(currentLatLng)
                .snippet(address)
                .draggable(false);
        addressMarker = aMap.addMarker(markerOptions);
        addressMarker.showInfoWindow();
        CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(currentLatLng) ;
        aMap.animateCamera(cameraUpdate);
    }

    @Override
    public void onClick(View view) {
     switch (view.getId()) {
         case R.id.iv_back:
             break;
         case R.id.tv_map_sure:
             if (!ObjectUtils.isEmpty(locationMessage)) {
                 //发送位置
                 ChatManager.getInstance().getLocationCallback().onSuccess(locationMessage);
             }else {
                 ChatManager.getInstance().getLocationCallback().onFailure("发送位置失败");
             }
             break;
         default:
             return;
     }
     finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        deactivate();
        MobclickAgent.onPause( this ) ;
    }
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
    }

    /**
     * 地理位置查询回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                String address = regeocodeResult.getRegeocodeAddress().getFormatAddress()
                        .replace(regeocodeAddress.getProvince(),
                                "").replace(regeocodeAddress.getCity(), "")
                        .replace(regeocodeAddress.getDistrict(),
                                "").trim();

                double latitude = regeocodeResult.getRegeocodeQuery().getPoint().getLatitude();
                double longitude = regeocodeResult.getRegeocodeQuery().getPoint().getLongitude();
                locationMessage = LocationMessage.obtain(latitude, longitude,address ,buildStaticMapUri(latitude, longitude));
                aMap.clear();
                showAddressMarker(address) ;
            }else {
                ToastUtils.showShort("没有搜索到结果");
            }
            return;
        } else {
            ToastUtils.showShort("搜索失败,请检查网络");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }



    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                if (locationChangedListener != null) {
                    // 显示系统小蓝点
                    locationChangedListener.onLocationChanged(amapLocation);
                }

                lastLocationLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());

                double latitude = amapLocation.getLatitude();
                double longitude = amapLocation.getLongitude();
                locationMessage = LocationMessage.obtain(latitude, longitude,
                        amapLocation.getRoad() + amapLocation.getStreet() + amapLocation.getPoiName(),buildStaticMapUri(latitude, longitude));
                addCenterMarker();
            }
        }
    }

    @Override
    public void deactivate() {

    }

    private void addCenterMarker() {

        // 获取地图中心点，把标注画在上面
        MarkerOptions markerOptions = new MarkerOptions()
                .position(lastLocationLatLng)
                .icon(markerIcon);

        centerMarker = this.aMap.addMarker(markerOptions);
        centerMarker.setPositionByPixels(mapView.getWidth() / 2,mapView.getHeight() / 2);

        handler.postDelayed(()->zoomInMap(), 1000);
    }

    private void zoomInMap() {
        CameraUpdate update = CameraUpdateFactory.zoomTo(17f);
        aMap.animateCamera(update, 1000, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                aMap.setOnCameraChangeListener(MapLocationActivity.this);
            }

            @Override
            public void onCancel() {
            }
        });
    }


    private void onCameraMovingStart() {
        if (isPinRaised) {
            return;
        }

        isPinRaised = true;
        centerMarker.setIcon(markerIcon);
        onPinLifted();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

        if (centerMarker != null) {
            onCameraMovingStart();
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

        LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 50, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);

        if (centerMarker != null) {
            dropPin();
        }
        onCameraMoveEnd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        MobclickAgent.onResume( this ) ;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * 中心标注落下的弹跳动画
     **/
    private  void dropPin() {
        isPinRaised = false;

        if (bounceAnimator != null) {
            bounceAnimator.start();
            return;
        }

        bounceAnimator = ValueAnimator.ofFloat(mapView.getHeight() / 2, mapView.getHeight() / 2 - 30);
        bounceAnimator.setInterpolator(new DecelerateInterpolator());
        bounceAnimator.setDuration(150);
        bounceAnimator.setRepeatCount(1);
        bounceAnimator.setRepeatMode(ValueAnimator.REVERSE);
        bounceAnimator.addUpdateListener(valueAnimator ->
                onBounceUpdate(valueAnimator));
        bounceAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                centerMarker.setIcon(markerIcon);
            }
        });
        bounceAnimator.start();
    }

    private void onBounceUpdate(ValueAnimator valueAnimator) {
        Float value = (Float) valueAnimator.getAnimatedValue();

        centerMarker.setPositionByPixels(mapView.getWidth() / 2, Math.round(value));
    }

    private void onPinLifted() {

    }

    private void onCameraMoveEnd() {

    }

    //--------------------------------------------------------------------------
    // Location api
    //--------------------------------------------------------------------------


    private void setupLocationStyle(){
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(0);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(0);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    //--------------------------------------------------------------------------
    // Map api
    //--------------------------------------------------------------------------

    private Uri buildStaticMapUri(double latitude, double longitude) {
        String url = "http://restapi.amap.com/v3/staticmap?location=" +
                longitude + "," + latitude +
                "&zoom=17&scale=2&size=150*150&markers=mid,,A:" +
                longitude + "," + latitude +
                "&key=" + "YOUR_AMAP_API_KEY";

        return Uri.parse(url);
    }

    /**
     * 点击搜索
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (isFixedLocation) return;
        currentLatLng = latLng;
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }
}
