/*
 * Shows where one vehicle is on a map, along with the device's own position and compass heading.
 * initScreen sets up the map and address lookup, reads the car number and vin passed to start,
 * then starts presenter polling by vin. Each onLocationUpdated puts a single car marker at the
 * reported point, centres the map there, starts a reverse address lookup whose answer later fills
 * the position text, and sets the online badge. The device marker comes from the location App last
 * stored and is redrawn on each large enough heading change from the orientation sensor.
 */
package com.cylevik.enterprise.ui.mine.carmanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.cylevik.enterprise.App;
import com.cylevik.enterprise.di.componet.ActivityComponentImpl;
import com.cylevik.enterprise.di.module.ActivityModule;
import com.cylevik.enterprise.model.bean.LocationBean;
import com.cylevik.enterprise.service.LocationService;
import com.cylevik.enterprise.ui.mine.carmanager.presenter.CarTracePresenter;
import com.cylevik.frame.view.BaseActivity;
import com.cylevik.government.R;

import java.util.List;

import contract.CarTraceContract;

public class CarTraceActivity extends BaseActivity<CarTracePresenter>
    implements CarTraceContract.View, SensorEventListener {

    private static final String TAG = "CarTraceActivity";
    @BindView(R.id.car_iv)
    ImageView      carIv;
    @BindView(R.id.refresh_iv)
    ImageView      refreshIv;
    @BindView(R.id.car_no_tv)
    TextView       carNoTv;
    @BindView(R.id.online_state_tv)
    TextView       onlineStateTv;
    @BindView(R.id.cur_position_tv)
    TextView       curPositionTv;
    @BindView(R.id.latest_data_tv)
    TextView       latestDataTv;
    @BindView(R.id.mapView)
    MapView        mMapView;
    @BindView(R.id.refresh_data_tv)
    TextView       refreshDataTv;

    /**
     * Heading in whole degrees for the device marker; changed only in onSensorChanged and 0 until
     * the first large enough turn.
     */
    private int               direction = 0;
    /**
     * Last sensor value drawn, kept unrounded so the 1-degree threshold compares raw readings.
     */
    private Double            lastDirection = 0.0;
    private BaiduMap          baiduMap;
    private MyLocationData    myLocationData;
    private GeoCoder          geoCoder;
    private String            vin;
    private String            carNo;
    private SensorManager     sensorManager;

    /**
     * The extras keys carNo and vin must match those read in readIntentExtras.
     */
    public static void start(Context context, String carNo, String vin) {
        Intent intent = new Intent(context, CarTraceActivity.class);
        intent.putExtra("carNo", carNo);
        intent.putExtra("vin", vin);
        context.startActivity(intent);
    }

    private void showMarker(LatLng point){
        // Clearing every overlay first leaves a single car marker after each update.
        baiduMap.clear();
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
            .fromResource(R.mipmap.control_map_car);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
            .position(point)
            .icon(bitmap);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);
    }

    /**
     * Lookups started in onLocationUpdated answer asynchronously through this listener; only
     * reverse lookups are handled, and forward results are ignored.
     */
    private void initGeoCoder() {
        // 初始化地址解析
        // 创建地理编码检索实例
        geoCoder = GeoCoder.newInstance();

        // 创建地理编码检索监听者
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            // 反地理编码检索结果回调函数
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

                // A null or failed result leaves the previous address text in place.
                if (result == null
                    || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    // 没有找到检索结果
                    Log.d(TAG, "没有找到检索结果");
                } else { // 检索结果正常返回
                    String address = result.getAddress();
                    curPositionTv.setText("当前位置：" + address);
                }
            }

            //地理编码检索结果回调函数
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }
        };
        // 设置地址解析结果监听
        geoCoder.setOnGetGeoCodeResultListener(listener);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        vin = intent.getStringExtra("vin");
        carNo = intent.getStringExtra("carNo");
    }

    private void startLocationService() {
        // Called only from the permission callback in initScreen, so the service starts only once
        // location access is granted.
        Intent start = new Intent(activity, LocationService.class);
        startService(start);
        Log.d(TAG, "initLocationService: ");
    }

    private void initMap() {
        mMapView.showZoomControls(false);
        baiduMap = mMapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMyLocationEnabled(true);

        // NORMAL mode leaves centring the map to this code, and true enables the heading arrow
        // drawn from MyLocationData.direction.
        MyLocationConfiguration config = new MyLocationConfiguration(
            MyLocationConfiguration.LocationMode.NORMAL,
            true,
            BitmapDescriptorFactory.fromResource(R.mipmap.app_map_icon_mylocation));
        baiduMap.setMyLocationConfigeration(config);

        // The child at index 1 is checked by type before hiding, so if it is neither an ImageView
        // nor ZoomControls it is left untouched.
        View child = mMapView.getChildAt(1);

        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }

        // Centres on the device first; the first car update later moves the map to the car.
        updateMyLocation();
    }

    private void registerCompass() {
        // Besides registering, this reference tells onDestroy whether a listener needs removing.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorManager.registerListener(this,
            sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
            SensorManager.SENSOR_DELAY_UI);
    }

    private void initCarViews() {
        carNoTv.setText("车牌号："+carNo);
        // The refresh icon's drawable must be an AnimationDrawable for the cast inside;
        // stopRefreshAnimation stops the same drawable when the presenter is done.
        refreshIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AnimationDrawable) refreshIv.getDrawable()).start();
                presenter.requestLocation(vin, 1);
            }
        });
        // Sends the same request as the refresh icon but with second argument 0 and without
        // starting the animation.
        carIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.requestLocation(vin, 0);
            }
        });
        registerCompass();
    }

    private void moveMapTo(double latitude,double longitude) {
        LatLng cenpt = new LatLng(latitude,longitude);
        MapStatus.Builder builder = new MapStatus.Builder();

        // A fixed zoom of 19 on every move, so each car update resets any zoom the user chose.
        builder.target(cenpt).zoom(19.0f);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());

        baiduMap.setMapStatus(mapStatusUpdate);
    }

    private void updateMyLocation() {
        // Uses whatever location App last stored; with none yet, the map keeps its default view
        // and no device marker is set.
        BDLocation location = App.getInstance().bdLocation;
        if (location != null) {
            myLocationData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(direction)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(myLocationData);
            moveMapTo(location.getLatitude(),location.getLongitude());
        }
    }

    @Override
    protected void initScreen() {
        // The request is asynchronous and initScreen carries on without waiting; a denial only
        // means the location service is never started.
        XXPermissions.with(this)
            .permission(Permission.ACCESS_FINE_LOCATION)
            .request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    startLocationService();
                }
            });
        initMap();
        initGeoCoder();
        // Must run before initCarViews and startPolling, which both read vin and carNo.
        readIntentExtras();
        initCarViews();
        // Polling starts last, after the map, geocoder and extras exist, since each update uses
        // all three.
        presenter.startPolling(vin);
    }

    /**
     * Called for each location the presenter delivers; the address text changes later, when the
     * reverse lookup answers.
     */
    @Override
    public void onLocationUpdated(LocationBean location) {
        LatLng point = new LatLng(location.getLatitude(),location.getLongitude());
        showMarker(point);
        moveMapTo(location.getLatitude(),location.getLongitude());
        // A null travel time keeps the previous latest-data text.
        if (location.getTraveltime() != null) {
            latestDataTv.setText("最新数据：" + location.getTraveltime());
        }

        //检索地址
        ReverseGeoCodeOption reverOption = new ReverseGeoCodeOption().
            location(point).
            newVersion(1).
            radius(500); //控制检索范围
        // Searches within radius 500 of the point; the answer arrives in the listener set up in
        // initGeoCoder.
        geoCoder.reverseGeoCode(reverOption);
        Log.d(TAG, "mCoder.reverseGeoCode()");
        // Only an isonline of exactly 1 shows online in black on green; null, 0 or any other value
        // shows offline in red on grey.
        if (location.getIsonline() != null
            && location.getIsonline() == 1) {
            onlineStateTv.setText("在线");
            onlineStateTv.setTextColor(Color.BLACK);
            onlineStateTv.setBackground(
                getResources().getDrawable(R.drawable.btn_green_background_corner));
        } else {
            onlineStateTv.setText("离线");
            onlineStateTv.setTextColor(Color.RED);
            onlineStateTv.setBackground(
                getResources().getDrawable(R.drawable.btn_grey_background_corner));
        }
    }

    @Override
    protected void initInjector() {
        ActivityComponentImpl.builder().activityModule(new ActivityModule(this))
            .appComponent(App.getInstance().getAppComponent()).build()
            .injectCarTraceActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view and the geocoder are released only when they were set.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (geoCoder != null){
            geoCoder.destroy();
        }
        // sensorManager is null if initScreen never reached registerCompass, so this guard avoids
        // unregistering then.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        BDLocation location = App.getInstance().bdLocation;
        if (location != null) {
            // For the orientation sensor, values[0] is the azimuth in degrees.
            double x = event.values[0];
            // Ignores changes of 1 degree or less against the last drawn direction. lastDirection
            // moves only on a redraw, so a slow turn of 10.0 to 10.8 to 11.6 redraws at 11.6.
            if (Math.abs(x - lastDirection) > 1.0) {
                // Truncated rather than rounded, so 11.6 is drawn as 11.
                direction = (int) x;
                // Accuracy is 0 here, whereas updateMyLocation uses the fix radius.
                myLocationData = new MyLocationData.Builder()
                    .accuracy(0)
                    .direction(direction)
                    .latitude(App.getInstance().bdLocation.getLatitude())
                    .longitude(App.getInstance().bdLocation.getLongitude())
                    .build();
                baiduMap.setMyLocationData(myLocationData);
                lastDirection = x;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_trace;
    }

    @Override
    public void initViews() {
        titleView.setText("车辆追踪");
    }

    /**
     * Called by the presenter to end the animation that the refresh icon's click started on the
     * same drawable.
     */
    @Override
    public void stopRefreshAnimation() {
        ((AnimationDrawable) refreshIv.getDrawable()).stop();
    }
}
