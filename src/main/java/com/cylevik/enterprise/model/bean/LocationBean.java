/*
 * Carries one vehicle's telemetry snapshot: position, charge and range, power, GPS, online and
 * driving flags, trip time and distance, and display images. The single constructor sets all 28
 * fields once, and after that they are only read through getters, since the class has no setters.
 * It implements Serializable, and every field is a primitive, a boxed number or a String, so the
 * snapshot serializes as one object. Flags kept as boxed Integer or Float may be null, while the
 * primitive int ones always hold a number.
 */
package com.cylevik.enterprise.model.bean;

import java.io.Serializable;

public class LocationBean implements Serializable {

    private Float altitude;                        //海拔
    private int batterystate;                    //电池状态1:在充的状态及充满的状态0:不在充电  表情牌
    private String carno;                           //车牌号
    private String carMainImg;                  //车主视图
    private String carModelName;                     //车型名称
    private String carSideImg;                       // 车侧视图
    private double dbc_CURRENTMILEAGE;            // 剩余电量公里
    private double dbc_SOC;                       //剩余电量百分比
    private Integer direction;                       //航向 表情牌
    private Integer fence_STATE;                   //1:在电子围栏外   0:在电子围栏内
    private Float gprssignalstrength;            //gprs信号强度（仅供参考）
    private int iscanhasdata;                      //是否CAN上有数据
    private Integer isdriving;                       // 是否在行驶
    private Integer isgpsposition;                   //是否有GPS信号
    private int ismainpowerexists;                 //是否正常供电
    private Integer isonline;
    private boolean isTboxCache;
    /**
     * A float keeps about seven significant digits, so a coordinate like 116.397428 is held as
     * roughly 116.39743. OrderDetail stores coordinates as double instead.
     */
    private float latitude;                              //纬度
    private String link_TIME;                      //最后回传位置时间点
    private float longitude;                              //经度
    private String traveltime;                      //行程时间
    private double mileage;                           //行程里程
    /**
     * Kept as a String here, while OrderDetail stores its msgState as an int.
     */
    private String msgState;                            //消息状态
    private String rent_MODEL_STATE;             //0:没出租中系统定的订单   1:出租中系统定的订单
    private Integer sleepmode;                       //是否休眠
    private double speed;                             //速度  表情牌
    private String usableKmBySOC;              //最大可用续航里程
    private String vehiclePlateId;

    /**
     * The parameters come in an order unlike the field order, and many neighbours share a type:
     * latitude and longitude are both float, six arguments are Integer and most of the rest are
     * String. Two swapped arguments therefore still compile and silently land in the wrong fields,
     * so callers must match this exact sequence.
     */
    public LocationBean(String carSideImg, String carMainImg,
                        String carModelName, String usableKmBySOC,
                        boolean isTboxCache, String vehiclePlateId, String msgState,
                        float latitude, float longitude,
                        double dbc_CURRENTMILEAGE, String link_TIME,
                        int speed, int dbc_SOC, int mileage,
                        String traveltime, int ismainpowerexists,
                        Integer fence_STATE, String carno,
                        Integer isonline, Integer isdriving,
                        Integer isgpsposition, Integer sleepmode,
                        int iscanhasdata, Float altitude,
                        Integer direction, Float gprssignalstrength,
                        int batterystate, String rent_MODEL_STATE) {
        this.carSideImg = carSideImg;
        this.carMainImg = carMainImg;
        this.carModelName = carModelName;
        this.usableKmBySOC = usableKmBySOC;
        this.isTboxCache = isTboxCache;
        this.vehiclePlateId = vehiclePlateId;
        this.msgState = msgState;
        this.latitude = latitude;
        this.longitude = longitude;
        this.dbc_CURRENTMILEAGE = dbc_CURRENTMILEAGE;
        this.link_TIME = link_TIME;
        // speed, dbc_SOC and mileage arrive as int and are widened into double fields.
        this.speed = speed;
        // Because the parameter is an int, only whole values arrive. A caller holding an SOC of
        // 87.6 must narrow it first, and a cast stores 87.0 here.
        this.dbc_SOC = dbc_SOC;
        this.mileage = mileage;
        this.traveltime = traveltime;
        this.ismainpowerexists = ismainpowerexists;
        this.fence_STATE = fence_STATE;
        this.carno = carno;
        this.isonline = isonline;
        this.isdriving = isdriving;
        this.isgpsposition = isgpsposition;
        this.sleepmode = sleepmode;
        this.iscanhasdata = iscanhasdata;
        this.altitude = altitude;
        this.direction = direction;
        this.gprssignalstrength = gprssignalstrength;
        this.batterystate = batterystate;
        this.rent_MODEL_STATE = rent_MODEL_STATE;
    }

    /**
     * Returns the boxed value, which may be null. Assigning a null result to a float unboxes it
     * and throws NullPointerException.
     */
    public Float getAltitude() {
        return altitude;
    }

    public int getBatterystate() {
        return batterystate;
    }

    public String getCarMainImg() {
        return carMainImg;
    }

    public String getCarModelName() {
        return carModelName;
    }

    public String getCarSideImg() {
        return carSideImg;
    }

    public String getCarno() {
        return carno;
    }

    public double getDbc_CURRENTMILEAGE() {
        return dbc_CURRENTMILEAGE;
    }

    public double getDbc_SOC() {
        return dbc_SOC;
    }

    public Integer getDirection() {
        return direction;
    }

    /**
     * May return null like the other Integer getters, so check for null before unboxing to int.
     */
    public Integer getFence_STATE() {
        return fence_STATE;
    }

    public Float getGprssignalstrength() {
        return gprssignalstrength;
    }

    public int getIscanhasdata() {
        return iscanhasdata;
    }

    public Integer getIsdriving() {
        return isdriving;
    }

    public Integer getIsgpsposition() {
        return isgpsposition;
    }

    public int getIsmainpowerexists() {
        return ismainpowerexists;
    }

    public Integer getIsonline() {
        return isonline;
    }

    public float getLatitude() {
        return latitude;
    }

    public String getLink_TIME() {
        return link_TIME;
    }

    public float getLongitude() {
        return longitude;
    }

    public double getMileage() {
        return mileage;
    }

    public String getMsgState() {
        return msgState;
    }

    public String getRent_MODEL_STATE() {
        return rent_MODEL_STATE;
    }

    public Integer getSleepmode() {
        return sleepmode;
    }

    public double getSpeed() {
        return speed;
    }

    public String getTraveltime() {
        return traveltime;
    }

    public String getUsableKmBySOC() {
        return usableKmBySOC;
    }

    public String getVehiclePlateId() {
        return vehiclePlateId;
    }

    /**
     * This is a boolean getter in the is-form, so JavaBeans introspection reports a property named
     * tboxCache.
     */
    public boolean isTboxCache() {
        return isTboxCache;
    }
}
