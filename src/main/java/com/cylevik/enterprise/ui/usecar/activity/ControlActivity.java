/*
 * Runs the screen for a car in use: it shows the user's position and the car's position on a Baidu
 * map, and offers lock, unlock, return and Bluetooth actions for the car number passed in the
 * launching intent. initScreen reads that number, builds the map and sensor, and starts a
 * 60-second poll in which the presenter loads order detail and Bluetooth info. Results come back
 * through the CarView callbacks (showOrderDetail, showBluetooth, showEmpty, showViolationCount,
 * showResult and the Bluetooth status methods), which update views and the shared fields.
 * bluetoothBean is shared by those callbacks, the click handlers and every lock command, and a
 * JSON copy is kept in preferences under "bluetooth" so showEmpty can restore it. An orientation
 * sensor turns the location marker, and the lifecycle overrides forward to the MapView and stop
 * the poll and the sensor.
 */
package com.cylevik.enterprise.ui.usecar.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.facebook.stetho.common.LogUtil;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.cylevik.enterprise.App;
import com.cylevik.enterprise.di.componet.ActivityComponentImpl;
import com.cylevik.enterprise.di.module.ActivityModule;
import com.cylevik.enterprise.manager.ImageLoader;
import com.cylevik.enterprise.manager.UserSession;
import com.cylevik.enterprise.model.bean.BluetoothBean;
import com.cylevik.enterprise.model.bean.OrderDetail;
import com.cylevik.enterprise.model.bean.ViolationCount;
import com.cylevik.enterprise.model.request.BTRecordBody;
import com.cylevik.enterprise.model.request.CarNoBody;
import com.cylevik.enterprise.service.LocationService;
import com.cylevik.enterprise.ui.main.activity.MainActivity;
import com.cylevik.enterprise.ui.usecar.presenter.UseCarPresenter;
import com.cylevik.enterprise.widget.AlwaysMarqueeTextView;
import com.cylevik.enterprise.widget.dialog.AppDialogFragment;
import com.cylevik.enterprise.widget.dialog.ViolationDialogFragment;
import car.contract.CarContract;
import util.common.CallUtils;
import util.common.TimeUtils;
import preference.PreferenceHelper;
import com.cylevik.frame.view.BaseActivity;
import com.cylevik.government.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ControlActivity extends BaseActivity<UseCarPresenter> implements CarContract.CarView, SensorEventListener {
    /**
     * Puts carNo under the "carNo" extra, the same key readCarNo reads back, so the two strings
     * must stay equal. Without the extra, carNo is null and every request body and the title carry
     * null.
     */
    public static void start(Context context, String carNo) {
        Intent intent = new Intent(context, ControlActivity.class);
        intent.putExtra("carNo", carNo);
        context.startActivity(intent);
    }

    /**
     * Set once by readCarNo before anything else in initScreen. It becomes the title and is the
     * car number in every request and Bluetooth record built here.
     */
    private String carNo;
    /**
     * Stays null until showBluetooth receives non-null info or showEmpty restores the saved JSON.
     * Lock commands pass it to the presenter even while it is still null.
     */
    private BluetoothBean bluetoothBean;
    /**
     * Holds the subscription that startPolling creates, so that onDestroy can dispose of it.
     */
    private Disposable pollingDisposable;

    @BindView(R.id.car_name)
    TextView mName;
    @BindView(R.id.car_use_time)
    TextView mUseTime;
    @BindView(R.id.car_distance)
    TextView mDistance;
    @BindView(R.id.car_power)
    TextView mPower;
    @BindView(R.id.bluetooth_status)
    TextView mStatus;
    @BindView(R.id.iv_bluetooth)
    ImageView mBluetooth;
    @BindView(R.id.open_door)
    ImageView mopenDoor;
    @BindView(R.id.open_door_layout)
    LinearLayout mOpenDoorLayout;
    @BindView(R.id.close_door)
    ImageView mCloseDoor;
    @BindView(R.id.close_door_layout)
    LinearLayout mCloseDoorLayout;
    @BindView(R.id.return_car)
    ImageView mReturnCar;
    @BindView(R.id.return_car_layout)
    LinearLayout mReturnCarLayout;
    @BindView(R.id.control_layout)
    LinearLayout mControlLayout;
    @BindView(R.id.return_car_)
    ImageView mSingleReturnCar;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.tip)
    AlwaysMarqueeTextView mTip;

    /**
     * Assigned in initMap, which setupViews runs before the poll and the sensor start. moveMapTo,
     * showOrderDetail and onSensorChanged use it without a null check, so they depend on that
     * order.
     */
    private BaiduMap baiduMap;
    private float accuracy;
    private MyLocationData locationData;
    /**
     * Whole degrees from the last drawn compass reading. updateLocation reads it, so the first
     * location drawn points at 0 until the sensor moves the marker.
     */
    private int heading = 0;
    /**
     * The raw reading that was last drawn. onSensorChanged compares each new reading against it.
     */
    private Double lastHeading = 0.0;
    private SensorManager sensorManager;
    /**
     * Each dialog method here replaces it with a new instance, so it only refers to the most
     * recently built dialog.
     */
    private AppDialogFragment dialogFragment;

    private void startPolling() {
        // The first tick fires at once, then one every 60 seconds until onDestroy disposes it.
        // Each tick loads the order detail and the Bluetooth info for carNo, so carInfo must be
        // set for as long as this screen lives.
        pollingDisposable = Observable.interval(0, 60, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        //主动调用开锁并连接蓝牙
                        presenter.loadOrderDetail(new CarNoBody(carNo, App.getInstance().carInfo.getCarType()));
                        // Results arrive later on the main thread through showOrderDetail, and
                        // through showBluetooth or showEmpty, because observeOn moves each tick
                        // there.
                        presenter.loadBluetoothInfo(carNo, App.getInstance().carInfo.getCarType());
                    }
                });
        // Runs once per startPolling call, outside the timer, so the daily reminder check in
        // showViolationCount happens once each time the screen opens, not every minute.
        presenter.loadViolationCount();
    }

    /**
     * Called only after fine location has been granted: from the permission callback in
     * initScreen, or from onActivityResult once the user returns from the settings page.
     */
    private void startLocationService() {
        startService(new Intent(activity, LocationService.class));
        LogUtil.i("定位服务初始化");
    }

    /**
     * Builds the map before anything draws on it. setupViews calls this first, because later steps
     * write to baiduMap.
     */
    private void initMap() {
        mMapView.showZoomControls(false);
        baiduMap = mMapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMyLocationEnabled(true);
        // The true argument turns on the direction arrow, so the heading that onSensorChanged
        // passes in MyLocationData is shown on the marker.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration
                (MyLocationConfiguration.LocationMode.NORMAL, true,
                        BitmapDescriptorFactory.fromResource(R.mipmap.app_map_icon_mylocation)));
        // Hides the map's second child only when it is an ImageView or ZoomControls. The type
        // check leaves any other view at that index visible, and nothing is hidden when the map
        // has fewer than two children.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mMapView.showScaleControl(false);
        // Runs last because it needs baiduMap. It does nothing when no location has been stored in
        // App yet.
        updateLocation();
    }

    private void registerSensor() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // For this sensor type values[0] is the azimuth in degrees, which onSensorChanged reads.
        // SENSOR_DELAY_UI sets how often readings arrive.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * initMap must come before registerSensor, because sensor callbacks write to baiduMap as soon
     * as they are registered. titleView comes from BaseActivity.
     */
    private void setupViews() {
        initMap();
        titleView.setText(carNo);
        // The marquee tip is shown only when the enterprise bean exists and its group notice is
        // non-empty. Otherwise it is removed from the layout.
        if (App.getInstance().enterpriseBean != null && !TextUtils.isEmpty(App.getInstance().enterpriseBean.getGroupNotice())) {
            mTip.setVisibility(View.VISIBLE);
            mTip.setText(App.getInstance().enterpriseBean.getGroupNotice());
        } else {
            mTip.setVisibility(View.GONE);
        }

        registerSensor();
    }

    /**
     * Both branches need Bluetooth info. When Bluetooth is off it is switched on; when it is on
     * the car's module is connected.
     */
    private void onBluetoothClicked() {
        if (!presenter.isBluetoothOpened()) {
            // The switch-on path also needs the info, because onBluetoothEnabled later connects
            // with bluetoothBean. Without it, turning Bluetooth on would lead nowhere.
            if (bluetoothBean != null) {
                presenter.openBluetooth();
            } else {
                showMessage("未获取到蓝牙信息");
            }
        } else {
            if (bluetoothBean != null) {
                presenter.connectBluetooth(bluetoothBean.getBlueName(), bluetoothBean.getBlueType());
            } else {
                showMessage("未获取到蓝牙信息");
            }
        }
    }

    /**
     * Asks UserSession for the customer service number, shows it as the message, and dials it
     * through CallUtils when the user presses the call button. Cancel only closes the dialog.
     */
    private void showServiceDialog() {
        final String phone = UserSession.getInstance().getCustomerPhone(activity);
        final AppDialogFragment appDialogFragment = AppDialogFragment.newInstance();
        appDialogFragment.setTitle("是否拔打客服热线");
        appDialogFragment.setMessage(phone);
        appDialogFragment.setPositiveButton("呼叫", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallUtils.callPhone(activity, phone);
            }
        });
        appDialogFragment.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        appDialogFragment.show(getSupportFragmentManager(), "appDialog");
    }

    /**
     * The isFinishing guard keeps late Bluetooth callbacks from touching views while the screen
     * closes. Comparing the current label text skips repeat work: two connected events in a row
     * set the text, color and icon only once.
     */
    private void updateBluetoothStatus(boolean isConnected) {
        if (!isFinishing()) {
            if (isConnected) {
                if (!"蓝牙已连接".equals(mStatus.getText())) {
                    mStatus.setText("蓝牙已连接");
                    mStatus.setTextColor(getResources().getColor(R.color._69ADE0));
                    ImageLoader.getInstance().loadDrawable(activity, getResources().getDrawable(R.mipmap.control_icon_bluetooth_default), mBluetooth);
                }
            } else {
                if (!"蓝牙未连接".equals(mStatus.getText())) {
                    mStatus.setText("蓝牙未连接");
                    mStatus.setTextColor(getResources().getColor(R.color._B4B4B4));
                    ImageLoader.getInstance().loadDrawable(activity, activity.getResources().getDrawable(R.mipmap.control_icon_bluetooth_disabled), mBluetooth);
                }
            }
        }
    }

    /**
     * Replaces the whole map status with this center at zoom 19, so any zoom the user chose is
     * reset each time the map moves.
     */
    private void moveMapTo(double lat, double lng) {
        LatLng ll = new LatLng(lat, lng);
        MapStatusUpdate update = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().target(ll).zoom(19).build());
        baiduMap.setMapStatus(update);
    }

    /**
     * Takes the last fix stored on App and draws it with the fix radius as accuracy and the
     * current heading. It then centers the map on that position. With no fix yet, the map keeps
     * its default view.
     */
    private void updateLocation() {
        BDLocation bdLocation = App.getInstance().bdLocation;
        if (bdLocation != null) {
            accuracy = bdLocation.getRadius();
            locationData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(heading).latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            baiduMap.setMyLocationData(locationData);
            //移动到我的位置
            moveMapTo(bdLocation.getLatitude(), bdLocation.getLongitude());
        }
    }

    /**
     * Cannot be dismissed, and its only button opens the main screen and finishes this one, so the
     * user has to leave the screen once a trip has ended.
     */
    private void showEndDialog(String tip) {
        dialogFragment = AppDialogFragment.newInstance();
        dialogFragment.setTitle("温馨提示");
        dialogFragment.setMessage(tip);
        dialogFragment.setDismissible(false);
        dialogFragment.setPositiveButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.start(activity, false);
                finish();
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "appDialog");
    }

    /**
     * Ignores both code and tip and always shows the same fixed message. Allow calls
     * openBluetooth, and onBluetoothEnabled then connects if Bluetooth info is already held.
     */
    @Override
    public void showBluetoothError(int code, String tip) {
        dialogFragment = AppDialogFragment.newInstance();
        dialogFragment.setTitle("温馨提示");
        dialogFragment.setMessage("当前手机网络不好，请允许打开手机蓝牙使用蓝牙进行开关门");
        dialogFragment.setPositiveButton("允许", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openBluetooth();
            }
        });
        dialogFragment.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialogFragment.show(getSupportFragmentManager(), "appDialog");
    }

    @Override
    protected void initScreen() {
        // The order matters: setupViews puts carNo in the title and startPolling puts it in its
        // first request, so carNo must be read first.
        readCarNo();
        setupViews();
        //开启定时器去发起开锁
        startPolling();
        // Only the granted case starts anything here. If the user refuses, the location button
        // later offers the settings page, and onActivityResult starts the service once permission
        // is given.
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        startLocationService();//启动后台定位
                    }
                });
    }

    @Override
    public void showOrderDetail(OrderDetail orderDetail) {
        mName.setText(orderDetail.getCarModelName());
        mUseTime.setText(TimeUtils.formatUseTime(orderDetail.getUseTime()));
        // isTboxCache decides which controls appear: the full lock and return panel with range and
        // charge, or only the single return button with "--" placeholders. For example, a range of
        // 120 and a charge of 80 show as "120Km" and "80%".
        if (orderDetail.isTboxCache()) {
            mControlLayout.setVisibility(View.VISIBLE);
            //设置控制界面
            mSingleReturnCar.setVisibility(View.GONE);
            //续航里程
            mDistance.setText(orderDetail.getUsableKmBySOC() + "Km");
            mPower.setText(orderDetail.getDbc_SOC() + "%");
        } else {
            mControlLayout.setVisibility(View.GONE);
            mSingleReturnCar.setVisibility(View.VISIBLE);
            mDistance.setText("--");
            mPower.setText("--");
        }
        String tip = "";
        // Only msgState values 1, 3, 4 and 6 map to an ending tip. Any other value leaves tip
        // empty, so no end dialog is shown.
        switch (orderDetail.getMsgState()) {
            case 1://由于您的车辆订单已违约，此次用车结束！对您带来不便！深感抱歉！
                tip = "由于您的车辆订单已违约，此次用车结束！对您带来不便！深感抱歉！";
                break;
            case 4://由于您的车辆已被运维人员接管，此次用车结束！对您带来不便！深感抱歉！
                tip = "由于您的车辆已被运维人员接管，此次用车结束！对您带来不便！深感抱歉！";
                break;
            case 6://您的车辆已被解绑，请重新申请/预约
                tip = "您的车辆已被解绑，请重新申请/预约";
                break;
            case 3://由于您的车辆订单已逾期，我们暂停了您的车辆使用权！带来不便敬请谅解！
                tip = "由于您的车辆订单已逾期，我们暂停了您的车辆使用权！带来不便敬请谅解！";
                break;
        }
        if (!TextUtils.isEmpty(tip)) {
            showEndDialog(tip);
        }

        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.control_map_car);
        LatLng latLng = new LatLng(orderDetail.getLatitude(), orderDetail.getLongitude());
        MarkerOptions overlayOptions = new MarkerOptions().position(latLng).icon(bitmapDescriptor);
        // Clearing the map first keeps a single car marker, so repeated polls do not pile up
        // markers at old positions.
        baiduMap.clear();
        baiduMap.addOverlay(overlayOptions);
        // Every order-detail result centers the map on the car again, so each 60-second tick moves
        // the view back to the car.
        moveMapTo(orderDetail.getLatitude(), orderDetail.getLongitude());
    }

    @Override
    public void showStatusError(int code, String tip) {
        // In Bluetooth mode the error is not shown to the user. Instead it is saved as a Bluetooth
        // record with the code in the fifth argument and the current time in both time fields.
        // Outside that mode, the tip is shown in a left-aligned dialog.
        if (presenter.isBluetoothMode()) {
            BTRecordBody body = new BTRecordBody(carNo, 0, TimeUtils.getNowTime(), "", code, TimeUtils.getNowTime());
            presenter.saveRecord(body);
        } else {
            dialogFragment = AppDialogFragment.newInstance();
            dialogFragment.setTitle("温馨提示");
            dialogFragment.setGravity(Gravity.LEFT);
            dialogFragment.setMessage(tip);
            dialogFragment.setPositiveButton("关闭", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            dialogFragment.show(getSupportFragmentManager(), "appDialog");
        }
    }

    /**
     * Called when the presenter has no Bluetooth info to give. It falls back to the JSON that
     * showBluetooth last saved. If nothing was saved, bluetoothBean keeps its current value, and
     * showBluetooth returns at once when that value is null.
     */
    @Override
    public void showEmpty() {
        //获取到本地存取值
        String json = PreferenceHelper.getInstance().getString("bluetooth");
        if (!TextUtils.isEmpty(json)) {
            bluetoothBean = new Gson().fromJson(json, BluetoothBean.class);
        }
        showBluetooth(bluetoothBean);
    }

    /**
     * On success the tip is shown briefly, then the screen moves to the main screen and closes. On
     * failure the tip appears in a dialog and the screen stays open, so the user can try again.
     */
    @Override
    public void showResult(boolean success, String tip) {
        if (success) {
            showMessage(tip);
            MainActivity.start(activity, false);
            finish();
        } else {
            dialogFragment = AppDialogFragment.newInstance();
            dialogFragment.setTitle("温馨提示");
            dialogFragment.setMessage(tip);
            dialogFragment.setPositiveButton("关闭", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            dialogFragment.show(getSupportFragmentManager(), "appDialog");
        }
    }

    @Override
    protected void initInjector() {
        // Builds the activity's dependency component from an ActivityModule for this screen and
        // the app-wide component, then injects this activity into it.
        ActivityComponentImpl.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(App.getInstance().getAppComponent())
                .build()
                .injectControlActivity(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The Baidu MapView expects its host's lifecycle to be forwarded. This call starts that,
        // and onResume, onPause and onDestroy continue it.
        mMapView.onCreate(activity, savedInstanceState);
    }

    @Override
    public void onBluetoothLost() {

    }

    @Override
    public void onBluetoothEnabled() {
        // Without Bluetooth info, Bluetooth coming on connects nothing.
        if (bluetoothBean != null) {
            presenter.connectBluetooth(bluetoothBean.getBlueName(), bluetoothBean.getBlueType());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_control_car;
    }

    @Override
    public void showBluetooth(BluetoothBean bluetooth) {
        // A null argument leaves both bluetoothBean and the saved preference unchanged. This lets
        // showEmpty pass a null without erasing earlier info.
        if (bluetooth != null) {
            //记录蓝牙信息
            bluetoothBean = bluetooth;
            //保存起来
            PreferenceHelper.getInstance().putString("bluetooth", new Gson().toJson(bluetooth));
            // The module is connected here only while Bluetooth is on and outside Bluetooth mode.
            if (presenter.isBluetoothOpened() && !presenter.isBluetoothMode()) {
                //查询蓝牙状态
                presenter.connectBluetooth(bluetoothBean.getBlueName(), bluetoothBean.getBlueType());
            }
            // While App reports the link up, the label shows connected, in the primary color from the
            // http module.
            if (App.getInstance().isBluetoothConnected()) {
                mStatus.setText("蓝牙已连接");
                mStatus.setTextColor(getResources().getColor(com.cylevik.http.R.color.colorPrimary));
                ImageLoader.getInstance().loadDrawable(activity, getResources().getDrawable(R.mipmap.control_icon_bluetooth_default), mBluetooth);
            }
        }

    }

    @Override
    public void showViolationCount(ViolationCount violationCount) {
        // Shows the violation reminder at most once per calendar day for each phone. The
        // preference key is "kViolationDayKey" plus the stored phone, and the value is the date of
        // the last showing, formatted with DATE_FORMAT. Nothing happens when the count or its text
        // is missing.
        if (null != violationCount && !TextUtils.isEmpty(violationCount.getContext())) {
            //检查是否是第一次打开
            String preference = UserSession.getInstance().getPreference("kViolationDayKey" + PreferenceHelper.getInstance().getString("phone"));
            // An empty value means the reminder has never been shown for this phone. The dialog is
            // shown, and today's date is stored afterwards.
            if (TextUtils.isEmpty(preference)) {
                ViolationDialogFragment appDialogFragment = ViolationDialogFragment.newInstance();
                appDialogFragment.setTitle("违章提醒");
                //兼容7.0以上版本中的显示
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    appDialogFragment.setMessage(Html.fromHtml(violationCount.getContext(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    appDialogFragment.setMessage(Html.fromHtml(violationCount.getContext()));
                }
                appDialogFragment.setDismissible(true);
                appDialogFragment.setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                appDialogFragment.show(getSupportFragmentManager(), "appDialog");
                //保存起来
                UserSession.getInstance().putPreference("kViolationDayKey" + PreferenceHelper.getInstance().getString("phone"), TimeUtils.formatDate(TimeUtils.DATE_FORMAT));
            } else {
                //判断是否到了下一天
                String lastDay = UserSession.getInstance().getPreference("kViolationDayKey" + PreferenceHelper.getInstance().getString("phone"));
                String currentDay = TimeUtils.formatDate(TimeUtils.DATE_FORMAT);
                // The dates are compared as strings, so any difference counts as a new day. For
                // example, a stored date from yesterday shows the dialog and replaces the stored
                // value with today's date, while today's date shows nothing.
                if (!lastDay.equals(currentDay)) {
                    //保存起来
                    UserSession.getInstance().putPreference("kViolationDayKey" + PreferenceHelper.getInstance().getString("phone"), currentDay);
                    //显示提醒
                    ViolationDialogFragment appDialogFragment = ViolationDialogFragment.newInstance();
                    appDialogFragment.setTitle("违章提醒");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        appDialogFragment.setMessage(Html.fromHtml(violationCount.getContext(), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        appDialogFragment.setMessage(Html.fromHtml(violationCount.getContext()));
                    }
                    appDialogFragment.setDismissible(true);
                    appDialogFragment.setPositiveButton("我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    appDialogFragment.show(getSupportFragmentManager(), "appDialog");
                }
            }
        }
    }

    @Override
    public void showBluetoothConnecting() {
        // Sets the connecting label. Because this text differs from both labels in
        // updateBluetoothStatus, the next connected or disconnected event always replaces it.
        mStatus.setText("蓝牙连接中...");
        mStatus.setTextColor(getResources().getColor(R.color._69ADE0));
        ImageLoader.getInstance().loadDrawable(activity, activity.getResources().getDrawable(R.mipmap.control_icon_bluetooth_press), mBluetooth);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1025:
                // resultCode is not used. The permission is checked again directly, because the
                // settings page does not report back whether the user granted it.
                if (XXPermissions.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    //启动后台定位
                    startLocationService();
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the call menu item. onOptionsItemSelected opens the customer service dialog from
        // it.
        getMenuInflater().inflate(R.menu.menu_call, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the 60-second polling ticks so they no longer reach the presenter after the screen
        // is gone.
        if (pollingDisposable != null) {
            pollingDisposable.dispose();
        }
        // The compass stops too, so it no longer writes to the map.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        if (mMapView != null) {
            // Ends the MapView lifecycle that initData started, after the poll and the sensor have
            // stopped writing to the map.
            mMapView.onDestroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the call item is handled here. Every item still goes on to the superclass.
        if (item.getItemId() == R.id.menu_call) {
            showServiceDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            // Forwards the pause to the map, as its lifecycle requires.
            mMapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            // Forwards the resume to the map, as its lifecycle requires.
            mMapView.onResume();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        BDLocation bdLocation = App.getInstance().bdLocation;
        // No heading is drawn until a location fix exists, because the direction is sent together
        // with the position in one MyLocationData.
        if (bdLocation != null) {
            double x = event.values[SensorManager.DATA_X];
            // Redraws only when the reading moves more than 1 degree from the last drawn one.
            // lastHeading moves only on a redraw, so slow drift adds up: 10.0, 10.6, 11.2 redraws
            // at 11.2.
            if (Math.abs(x - lastHeading) > 1.0) {
                // The cast drops the fraction, so a reading of 11.7 is drawn as 11, while
                // lastHeading keeps 11.7 for the next comparison.
                heading = (int) x;
                locationData = new MyLocationData.Builder()
                        .accuracy(0)
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(heading).latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude()).build();
                baiduMap.setMyLocationData(locationData);
                lastHeading = x;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @OnClick({R.id.iv_bluetooth, R.id.bluetooth_status, R.id.close_door, R.id.close_door_layout,
            R.id.open_door, R.id.open_door_layout, R.id.return_car, R.id.return_car_layout, R.id.location,
            R.id.location_car, R.id.return_car_})
    public void onViewClicked(View view) {
        // Each icon and the layout around it share one case, so tapping either one does the same
        // thing.
        switch (view.getId()) {
            case R.id.iv_bluetooth://蓝牙状态
            case R.id.bluetooth_status:
                onBluetoothClicked();
                break;
            case R.id.close_door://关门
            // Closing is sent at once without a confirmation. Opening, below, waits for the user
            // to confirm.
            case R.id.close_door_layout:
                // Here the second CarNoBody argument is 0 for closing and 1 for opening, while the
                // order-detail and return calls pass the car type in that position.
                presenter.sendLockCommand(new CarNoBody(carNo, 0), bluetoothBean);
                break;
            // Runs the same two requests as a poll tick, so the user can refresh the car's
            // position without waiting for the next tick.
            case R.id.location_car://定位车辆
                presenter.loadOrderDetail(new CarNoBody(carNo, App.getInstance().carInfo.getCarType()));
                presenter.loadBluetoothInfo(carNo, App.getInstance().carInfo.getCarType());
                break;
            case R.id.location://定位我的位置
                // With permission, the map centers on the last stored fix, if one exists. Without
                // it, a dialog offers the permission settings page, and onActivityResult handles
                // the return from there.
                boolean granted = XXPermissions.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION);
                if (granted) {
                    BDLocation bdLocation = App.getInstance().bdLocation;
                    if (bdLocation != null) {
                        moveMapTo(bdLocation.getLatitude(), bdLocation.getLongitude());
                    }
                } else {
                    dialogFragment = AppDialogFragment.newInstance();
                    dialogFragment.setTitle("温馨提示");
                    dialogFragment.setMessage("定位权限已被禁止，如果您想定位当前所在位置，请打开定位权限");
                    dialogFragment.setPositiveButton("打开", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            XXPermissions.startPermissionActivity(activity, Manifest.permission.ACCESS_FINE_LOCATION);
                        }
                    });
                    dialogFragment.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    dialogFragment.show(getSupportFragmentManager(), "appDialog");
                }
                break;
            case R.id.open_door:
            case R.id.open_door_layout:
                dialogFragment = AppDialogFragment.newInstance();
                dialogFragment.setTitle("温馨提示");
                dialogFragment.setMessage("开锁前请确认您在车旁边");
                dialogFragment.setGravity(Gravity.LEFT);
                dialogFragment.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The value 1 marks opening. It is built only after the user confirms.
                        presenter.sendLockCommand(new CarNoBody(carNo, 1), bluetoothBean);
                    }
                });
                dialogFragment.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                dialogFragment.show(getSupportFragmentManager(), "appDialog");
                break;
            case R.id.return_car://还车
            // This return button and return_car_ below end in the same returnCar request with the
            // car type. Only the confirmation text differs, and the outcome arrives through
            // showResult.
            case R.id.return_car_layout:
                dialogFragment = AppDialogFragment.newInstance();
                dialogFragment.setTitle("还车前请确认以下事项");
                dialogFragment.setMessage("1、车辆是否已熄火\n2、车辆手刹是否已拉起\n3、车门、车窗是否已关闭");
                dialogFragment.setGravity(Gravity.LEFT);
                dialogFragment.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.returnCar(new CarNoBody(carNo, App.getInstance().carInfo.getCarType()));
                    }
                });
                dialogFragment.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                dialogFragment.show(getSupportFragmentManager(), "appDialog");
                break;
            case R.id.return_car_:
                dialogFragment = AppDialogFragment.newInstance();
                dialogFragment.setTitle("温馨提示");
                dialogFragment.setMessage("请确认车辆已归还至指定位置");
                dialogFragment.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.returnCar(new CarNoBody(carNo, App.getInstance().carInfo.getCarType()));
                    }
                });
                dialogFragment.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                dialogFragment.show(getSupportFragmentManager(), "appDialog");
                break;
        }
    }

    @Override
    public void showCarState(int status) {
        // A status of 0 shows the lock message, and any other value shows the unlock message. In
        // Bluetooth mode the status is also saved as a record.
        if (status == 0) {
            showMessage("闭锁成功");
        } else {
            showMessage("开锁成功");
        }
        if (presenter.isBluetoothMode()) {
            BTRecordBody body = new BTRecordBody(carNo, 0, TimeUtils.getNowTime(), "", status, TimeUtils.getNowTime());
            presenter.saveRecord(body);
        }
    }

    @Override
    public void setBluetoothConnected(boolean connected) {
        // The presenter's connected, disconnected and set-state callbacks all lead here, so the
        // label and icon logic lives only in updateBluetoothStatus.
        updateBluetoothStatus(connected);
    }

    @Override
    public void onBluetoothDisconnected() {
        updateBluetoothStatus(false);
    }

    @Override
    public void onBluetoothConnected() {
        updateBluetoothStatus(true);
    }

    private void readCarNo() {
        // Reads the extra that start puts in. It returns null when the screen was opened without
        // it.
        carNo = getIntent().getStringExtra("carNo");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
