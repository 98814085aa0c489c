/*
 * onCreate stores the instance behind the static getInstance and builds the AppComponent once. The
 * remaining members are plain fields and accessors that screens use to share the current order,
 * sub id, enterprise name, car, location and Bluetooth state.
 */
package com.cylevik.enterprise;

import com.baidu.location.BDLocation;
import com.cylevik.enterprise.di.componet.AppComponent;
import com.cylevik.enterprise.di.componet.AppComponentImpl;
import com.cylevik.enterprise.di.module.ApiFactoryModule;
import com.cylevik.enterprise.model.bean.EnterpriseBean;
import com.cylevik.enterprise.model.bean.GroupCarBean;
import com.cylevik.enterprise.model.bean.OrderStatusBean;
import com.cylevik.frame.BaseApplication;

/**
 * The application: builds the one AppComponent (and so the one ApiFactory) and keeps the session
 * state that screens hand on to each other.
 */
public class App extends BaseApplication {
    /**
     * Null until onCreate runs.
     */
    private static App instance;

    private AppComponent appComponent;

    /** The user's enterprise as the server last reported it. */
    public EnterpriseBean enterpriseBean;
    /** The car of the current order. */
    public GroupCarBean carInfo;
    /** The phone's last location, kept by LocationService. */
    public BDLocation bdLocation;

    private OrderStatusBean orderStatusBean;
    /**
     * Starts as an empty string, so getSubId returns "" rather than null until setSubId is called.
     * enterpriseName starts as null.
     */
    private String subId = "";
    private String enterpriseName;
    /**
     * False until a screen calls setBluetoothConnected(true).
     */
    private boolean bluetoothConnected;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // getAppComponent returns null until this line has run.
        appComponent = AppComponentImpl.builder().apiFactoryModule(new ApiFactoryModule()).build();
    }

    public static App getInstance() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Null until setOrderBean is called; MainActivity stores each loaded order status here.
     */
    public OrderStatusBean getOrderBean() {
        return orderStatusBean;
    }

    public void setOrderBean(OrderStatusBean orderStatusBean) {
        this.orderStatusBean = orderStatusBean;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public boolean isBluetoothConnected() {
        return bluetoothConnected;
    }

    public void setBluetoothConnected(boolean bluetoothConnected) {
        this.bluetoothConnected = bluetoothConnected;
    }
}
