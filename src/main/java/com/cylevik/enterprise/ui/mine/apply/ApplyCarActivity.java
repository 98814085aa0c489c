/*
 * Collects a car-use application for one group car and submits it through ApplyStatusPresenter.
 * launch passes the car and a type string as extras. initScreen then reads them, fills the
 * applicant and car rows, computes the start hour and default end hour, opens the end-time picker,
 * attaches the reason-length hint and asks the presenter for usage options. The view callbacks
 * close the loop: showOptions fills the usage picker, showInsertResult branches on the response
 * code, and showOrderStatus stores the order and car on App before moving to UseCarActivity. Start
 * and end times travel as 'yyyy-MM-dd HH:00:00' strings held in startHour and endHour.
 */
package com.cylevik.enterprise.ui.mine.apply;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import util.common.CallUtils;
import util.common.ToastUtils;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cylevik.enterprise.App;
import com.cylevik.enterprise.di.componet.ActivityComponentImpl;
import com.cylevik.enterprise.di.module.ActivityModule;
import com.cylevik.enterprise.manager.UserSession;
import com.cylevik.enterprise.model.bean.GroupCarBean;
import com.cylevik.enterprise.model.bean.OrderStatusBean;
import com.cylevik.enterprise.ui.login.LoginActivity;
import com.cylevik.enterprise.ui.mine.apply.presenter.ApplyStatusPresenter;
import com.cylevik.enterprise.ui.usecar.activity.UseCarActivity;
import com.cylevik.enterprise.widget.datepicker.DatePicker;
import com.cylevik.enterprise.widget.datepicker.DateUtils;
import com.cylevik.frame.view.BaseActivity;
import com.cylevik.government.R;
import com.cylevik.http.HttpResponse;

import contract.ApplyStatusContract;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 用车申请
 */
public class ApplyCarActivity extends BaseActivity<ApplyStatusPresenter> implements ApplyStatusContract.View {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vehicle)
    TextView tvVehicle;
    @BindView(R.id.tv_plate_number)
    TextView tvPlateNumber;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_st_time)
    TextView tvStTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_car_use)
    TextView tvCarUse;
    @BindView(R.id.tv_vehicle_use)
    TextView tvVehicleUse;
    @BindView(R.id.et_approval_content)
    EditText etApprovalContent;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.frame_start)
    FrameLayout frameStart;
    @BindView(R.id.frame_end)
    FrameLayout frameEnd;
    @BindView(R.id.frame_use)
    FrameLayout frameUse;
    @BindView(R.id.et_destination)
    EditText etDestination;
    
    /**
     * Created once in initDatePicker; after setup, its selection callback is the only place that
     * rewrites endHour and tvEndTime.
     */
    private DatePicker datePicker;
    //当前时间
    private String startTime;//yyyy-MM-dd HH:mm
    private String beginTime;
    //默认展示结束时间 开始时间加4小时
    private String defaultEndTime;
    //最大结束时间 默认结束时间+1个月
    private String maxEndTime;
    
    private String startHour;//yyyy-MM-dd HH:00:00
    private String endHour;//yyyy-MM-dd HH:00:00
    
    //集团 车辆信息
    private GroupCarBean carInfo;
    /**
     * Filled by showOptions from the presenter; while it is empty, the usage picker stays closed.
     */
    private List<String> vehicleUseOptions = new ArrayList<>();
    private String carType;
    /**
     * Vehicle address sent with the application. It stays empty when the car has no coordinates,
     * when reverse geocoding fails or returns no text, or when confirm is tapped before the
     * geocode reply arrives.
     */
    private String address = "";
    
    /**
     * carInfo must be non-null, since showCarInfo and the confirm branch dereference it without a
     * check.
     */
    public static void launch(Context context, GroupCarBean carInfoBean, String carType) {
        Intent intent = new Intent(context, ApplyCarActivity.class);
        intent.putExtra("carInfo", carInfoBean);
        intent.putExtra("carType", carType);
        context.startActivity(intent);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_car;
    }
    
    @Override
    protected void initScreen() {
        // Order matters: the extras must be read before showCarInfo uses carInfo, and
        // initTimeRange (called inside initDatePicker) fills startHour and endHour before any
        // confirm tap.
        readIntentExtras();
        showCarInfo();
        initDatePicker();
        initApprovalLimit();
        loadInitialData();
    }
    
    private void readIntentExtras() {
        Intent intentExtras = getIntent();
        if (intentExtras != null) {
            carInfo = (GroupCarBean) intentExtras.getSerializableExtra("carInfo");
            carType = intentExtras.getStringExtra("carType");
        }
    }
    
    @Override
    public void initViews() {
        titleView.setText("用车申请");
    }
    
    private void initDatePicker() {
        initTimeRange();
        datePicker = new DatePicker(this, new DatePicker.OnDateSelectListener() {
            @Override
            public void onDateSelected(long time) {
                // Minutes are dropped and ':00:00' is appended, so a pick of 18:45 on day D is
                // sent as 'D 18:00:00'.
                endHour = new SimpleDateFormat("yyyy-MM-dd HH").format(time) + ":00:00";
                tvEndTime.setText(DateUtils.format(time, "yyyy年M月dd日  HH点"));
            }
        }, defaultEndTime, maxEndTime);
        
        datePicker.setCancelable(true);
        datePicker.setCyclic(true);
        datePicker.setShowSecond(false);
        datePicker.setShowHour(true);
        // The picker opens right away during initScreen, so the end time is offered as soon as the
        // form appears.
        datePicker.show();
    }
    
    /**
     * Worked example: opened at 14:37 on day D, startHour is 'D 14:00:00' and startTime is 'D
     * 14:37'. The end calendar becomes 18:37, so endHour is 'D 18:00:00' and defaultEndTime is 'D
     * 18:37'. maxEndTime is one calendar month after that. Adding 4 hours after 20:00 carries into
     * the next day.
     */
    private void initTimeRange() {
        SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(System.currentTimeMillis());
        //默认开始时间 当前时间的整点
        startHour = new SimpleDateFormat("yyyy-MM-dd HH").format(date) + ":00:00";
        startTime = minuteFormat.format(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        //默认结束时间 开始时间加4个小时
        //默认展示结束时间
        Calendar endCalendar = (Calendar) calendar.clone();
        endCalendar.add(Calendar.HOUR, 4);
        tvEndTime.setText(new SimpleDateFormat("yyyy年M月dd日  HH点").format(endCalendar.getTime()));
        endHour = new SimpleDateFormat("yyyy-MM-dd HH").format(endCalendar.getTime()) + ":00:00";
        defaultEndTime = minuteFormat.format(endCalendar.getTime());
        //结束时间+1个月
        endCalendar.add(Calendar.MONTH, 1);
        maxEndTime = minuteFormat.format(endCalendar.getTime());
    }
    
    /**
     * 展示车辆、申请人信息
     */
    private void showCarInfo() {
        tvName.setText("申请人: " + UserSession.getInstance().getNickName(this));
        tvVehicle.setText("车型: " + carInfo.getModelName());
        tvPlateNumber.setText("车牌: " + carInfo.getCarNo());
        // The displayed start shows only the current hour, which matches the whole-hour startHour
        // that is submitted.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年M月dd日  HH点");
        String time = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        tvStartTime.setText(time);
        // Exact zero for both coordinates counts as no position, so the geocode call is skipped.
        if (carInfo.getLongitude() == 0 && carInfo.getLatitude() == 0) {
            tvAddress.setText("车辆地址: 暂无数据");
        } else {
            //逆地理编码
            CallUtils.reverseGeoCode(carInfo.getLongitude(), carInfo.getLatitude(), new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                }
                
                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    // A null result or any error code resets address to empty, so no partial value
                    // is submitted.
                    if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                        tvAddress.setText("车辆地址: 暂无数据");
                        address = "";
                        return;
                    }
                    // An empty address text leaves both the label and address as they were.
                    if (!TextUtils.isEmpty(reverseGeoCodeResult.getAddress())) {
                        address = "";
                        address = reverseGeoCodeResult.getAddress();
                        tvAddress.setText("车辆地址: " + reverseGeoCodeResult.getAddress());
                    }
                }
            });
        }
        
    }
    
    
    @OnClick({R.id.frame_start, R.id.frame_end, R.id.frame_use, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // frame_start is bound to this handler but has no case, so a tap on it does nothing here.
        switch (view.getId()) {
            case R.id.frame_end:
                datePicker.setDefaultTime(defaultEndTime);
                break;
            case R.id.frame_use:
                // The options arrive asynchronously in showOptions. Until then, taps on this
                // row do nothing.
                if (vehicleUseOptions.size() > 0) {
                    showVehicleUsePicker();
                }
                break;
            case R.id.tv_confirm:
                if (TextUtils.isEmpty(endHour)) {
                    ToastUtils.show("请选择结束时间");
                    return;
                }
                // If no usage was picked, the placeholder prompt is still showing; it is sent as
                // an empty string instead of the prompt text.
                String vehicleUse = tvVehicleUse.getText().toString().contains("请选择车辆用途") ? "" : tvVehicleUse.getText().toString();
                // In this call endHour comes before startHour. The reason and destination are
                // trimmed, and address may be empty.
                presenter.insertApply(etApprovalContent.getText().toString().trim(),
                        endHour, startHour, carInfo.getCarNo(), carInfo.getModelName()
                        , address, vehicleUse, etDestination.getText().toString().trim(), carType);
                break;
        }
    }
    
    /**
     * 选择车辆用途
     */
    private void showVehicleUsePicker() {
        OptionsPickerView pickerView = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The text turns black once a real option is chosen. options1 indexes
                // vehicleUseOptions because only one picker column is set.
                tvVehicleUse.setTextColor(getResources().getColor(com.cylevik.http.R.color._000000));
                tvVehicleUse.setText(vehicleUseOptions.get(options1));
            }
        }).build();
        pickerView.setPicker(vehicleUseOptions);
        pickerView.show();
    }
    
    private void initApprovalLimit() {
        etApprovalContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // Fires only when the length is exactly 30; the watcher shows a hint and does not
                // shorten the text.
                if (s.length() == 30) {
                    ToastUtils.show("长度30汉字以内");
                }
            }
        });
    }
    
    
    private void loadInitialData() {
        presenter.loadOptions();
    }
    
    @Override
    public void showInsertResult(HttpResponse<String> response) {
        // Branches on the string in the response data. '0' loads the order status, which leads to
        // showOrderStatus. '2' opens login and clears the session. '1', '3' and any other value
        // show the message and close the screen.
        if ("0".equals(response.getData())) {
            presenter.loadOrderStatus();
        } else if ("1".equals(response.getData()) || "3".equals(response.getData())) {
            ToastUtils.show(response.getMsg());
            finish();
        } else if ("2".equals(response.getData())) {
            ToastUtils.show(response.getMsg());
            LoginActivity.start(activity);
            UserSession.getInstance().logout();
        } else {
            ToastUtils.show(response.getMsg());
            finish();
        }
    }
    
    @Override
    protected void initInjector() {
        ActivityComponentImpl.builder().
                activityModule(new ActivityModule(this)).
                appComponent(App.getInstance().getAppComponent()).
                build().injectApplyCarActivity(this);
    }
    
    @Override
    public void showOrderStatus(OrderStatusBean orderStatusBean) {
        // The status and the car are stored globally before UseCarActivity starts.
        App.getInstance().setOrderBean(orderStatusBean);
        App.getInstance().carInfo = carInfo;
        UseCarActivity.start(this);
        // Finishing takes the form off the back stack, so going back from UseCarActivity does not
        // show it again.
        finish();
    }
    
    @Override
    public void showOptions(List<String> options) {
        // Appends rather than replaces; taps on frame_use start opening the picker once this list
        // is non-empty.
        vehicleUseOptions.addAll(options);
    }
}
