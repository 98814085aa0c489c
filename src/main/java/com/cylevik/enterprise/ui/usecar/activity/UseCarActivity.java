/*
 * Screen shown before a car is used. It shows the car number and picture, the battery charge and
 * range, and polls the order status every three seconds through CarInfoPresenter. The presenter
 * reports back through the OrderContract.OrderView callbacks. showCarInfo fills the battery views,
 * showOrderStatus stores the latest order and then either enables the start button or closes the
 * page, and finishPage ends the page after a cancel. The order held by
 * App.getInstance().getOrderBean() is read with no null check from initScreen onward, so it must
 * be set before this activity starts.
 */
package com.cylevik.enterprise.ui.usecar.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylevik.enterprise.App;
import com.cylevik.enterprise.di.componet.ActivityComponentImpl;
import com.cylevik.enterprise.di.module.ActivityModule;
import com.cylevik.enterprise.manager.ImageLoader;
import com.cylevik.enterprise.manager.UserSession;
import com.cylevik.enterprise.model.bean.CarInfo;
import com.cylevik.enterprise.model.bean.OrderStatusBean;
import com.cylevik.enterprise.ui.usecar.presenter.CarInfoPresenter;
import com.cylevik.enterprise.widget.BatteryView;
import com.cylevik.enterprise.widget.dialog.AppDialogFragment;
import com.cylevik.frame.view.BaseActivity;
import com.cylevik.government.R;

import car.contract.OrderContract;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import util.common.CallUtils;

public class UseCarActivity extends BaseActivity<CarInfoPresenter> implements OrderContract.OrderView {

    @BindView(R.id.iv_car_iamge)
    ImageView ivCarIamge;
    @BindView(R.id.tv_electric)
    TextView tvElectric;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm; //开始使用
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.battery)
    BatteryView battery;


    /**
     * Passes no extras; everything the screen needs comes from the order held by App.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, UseCarActivity.class);
        context.startActivity(starter);
    }

    /**
     * The polling subscription, kept so onDestroy can dispose it. It stays null until startRefresh
     * runs.
     */
    private Disposable refreshDisposable;

    private void startRefresh() {

        // Car info is requested once per start; only the order status is polled.
        presenter.loadCarInfo(App.getInstance().getOrderBean().getCarNo(), App.getInstance().getOrderBean().getCarType());
        // interval(0, 3, SECONDS) fires at once and then every three seconds: ticks 0, 1, 2 come
        // at 0 s, 3 s, 6 s. observeOn moves each tick to the main thread before the presenter is
        // called. Without the dispose in onDestroy, the timer would keep calling the presenter
        // after the screen is gone.
        refreshDisposable = Observable.interval(0, 3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        presenter.refreshOrderStatus();
                    }
                });
    }

    /**
     * 弹出提示拨打客服
     */
    private void showCallServiceDialog() {
        // The number is read from UserSession each time the dialog opens. The same final value
        // serves as the message and as the number dialled by the listener.
        final String phone = UserSession.getInstance().getCustomerPhone(activity);
        AppDialogFragment dialogFragment = AppDialogFragment.newInstance();
        dialogFragment.setTitle("是否拔打客服热线");
        dialogFragment.setMessage(phone);
        dialogFragment.setPositiveButton("呼叫", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CallUtils.callPhone(activity, phone);

            }
        });

        // The negative button runs no code of its own.
        dialogFragment.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        dialogFragment.show(getSupportFragmentManager(), "appDialog");
    }


    /**
     * 弹出提示取消用车申请
     */
    private void showCancelDialog() {
        AppDialogFragment dialogFragment = AppDialogFragment.newInstance();
        dialogFragment.setTitle("温馨提示");
        dialogFragment.setMessage("是否取消用车申请");
        dialogFragment.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Requests status 4 for the current order's applyId with an empty first argument.
                // The screen stays open until finishPage, or a polled status of 0, closes it.
                presenter.updateOrderStatus("", 4, App.getInstance().getOrderBean().getApplyId());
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

        // The car number is shown from the stored order before the first poll; startRefresh then
        // fires the initial loads.
        refreshCarNo();
        startRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_car;
    }

    @Override
    protected void initInjector() {
        ActivityComponentImpl.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(App.getInstance().getAppComponent())
                .build()
                .injectUseCarActivity(this);
    }

    @Override
    public void initViews() {
        titleView.setText("开始用车");

    }

    @Override
    public void showCarInfo(CarInfo carInfo) {

        ImageLoader.getInstance().loadUrlWithPlaceholder(this,carInfo.getCarMainImg(),ivCarIamge,getResources().getDrawable(R.mipmap.default_nocar));
        // Without cached data from isTboxCache, the battery is drawn at 100 and the text reads
        // "--/--". Otherwise the SOC value drives both. The int cast truncates it, so 87.6 draws
        // as 87.
        if(!carInfo.isTboxCache()){
            battery.setPower(100);
            tvElectric.setText("--/--");

        }else {
            // The pattern has no grouping and up to eleven fraction digits, so 87.5 prints "87.5"
            // and 80.0 prints "80". The text then reads, for example, "87.5%/210km".
            DecimalFormat df = new DecimalFormat("###################.###########");
            battery.setPower((int) carInfo.getDbc_SOC());
            tvElectric.setText( df.format(carInfo.getDbc_SOC()) + "%/" + df.format(carInfo.getUsableKmBySOC()) + "km");
        }

    }

    @Override
    public void onUseStarted() {

    }

    @Override
    public void showOrderStatus(OrderStatusBean statusBean) {
        //存入orderBean
        App.getInstance().setOrderBean(statusBean);

        // Status 2 turns the confirm button into the start button and hides cancel, status 0
        // closes the page, and any other status leaves the views as they are. Because polling
        // repeats, the status-2 branch is applied again on every tick.
        if (statusBean.getOrderStatus() == 2) {

            tvConfirm.setText("开始使用");
            tvConfirm.setBackground(getResources().getDrawable(R.drawable.shape_update_app_now));
            tvCancle.setVisibility(View.GONE);
        } else if (statusBean.getOrderStatus() == 0) {
            finish();
        }

    }

    @Override
    public void finishPage() {
        showMessage("取消用车成功");
        // Marks the stored order as status 0 right away, so later reads of App's order see it
        // ended without waiting for a poll.
        App.getInstance().getOrderBean().setOrderStatus(0);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_call,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard is needed because refreshDisposable is assigned only in startRefresh.
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.menu_call){
            showCallServiceDialog();
        }
        // The call item opens the dialog, and the item is still passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.tv_confirm, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                //跳转控车
                if(App.getInstance().getOrderBean().getOrderStatus() == 2) {
                    // In status 2, startUsingCar is sent and ControlActivity opens at once,
                    // without waiting for the request's result.
                    presenter.startUsingCar(App.getInstance().getOrderBean().getApplyId());
                    ControlActivity.start(activity,App.getInstance().getOrderBean().getCarNo());
                }
                // finish runs in every case, so tapping confirm in any status other than 2 just
                // closes the screen.
                finish();
                break;
            case R.id.tv_cancle:
                //取消用车申请
                showCancelDialog();
                break;
        }
    }

    /**
     * Fills the car-number view from the order stored in App.
     */
    private void refreshCarNo() {

        tvCarNo.setText(App.getInstance().getOrderBean().getCarNo());
    }
}
