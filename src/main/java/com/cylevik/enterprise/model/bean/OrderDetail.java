/*
 * Carries the vehicle and trip details shown for one order as a mutable bean. Each of the 30
 * fields has its own getter and setter, none of which validates or converts, and a new instance
 * starts with numbers at 0, the boolean false and strings null. Many fields repeat LocationBean's
 * telemetry with different types. Coordinates are double here; altitude, direction, GPS signal
 * strength and several 0/1 flags are String; msgState and usableKmBySOC are numbers. Copying
 * between the two classes therefore needs explicit conversion.
 */
package com.cylevik.enterprise.model.bean;

/**
 * 订单详情
 **/
public class OrderDetail {
    private String carno;     //车牌号
    private String carModelName; //车名
    private String carSideImg;  //侧面图片
    private String carMainImg;    //正面图片
    private String link_TIME;   //回传时间
    private double dbc_SOC;   //SOC
    /**
     * A double here, whereas LocationBean keeps this value as a String and OwnCarManageBean as an
     * int.
     */
    private double usableKmBySOC;   //最大可用电量
    private double dbc_CURRENTMILEAGE; //里程
    private double latitude;//纬度
    private double longitude;//经度
    /**
     * Stored and returned independently of latitude. No method here derives one from the other, so
     * both must be set separately.
     */
    private double offset_LAT;
    private double offset_LNG;
    private String altitude;//海拔
    /**
     * A bean whose msgState is never set reads 0, the same code the note gives for an online
     * vehicle. A missing value therefore cannot be told apart from online.
     */
    private int msgState;  //消息状态 0:车辆在线，2:miniTbox保存数据，3:车辆离线，4：查询不到
    private int isonline;     //0->到车端的连接断开，1->到车端的连接正常
    /**
     * Held as text, so a check must compare strings, for example "1".equals(getIsdriving()). That
     * form also returns false rather than failing when the field was never set and is null.
     */
    private String isdriving;    //0->车辆静止，1->车辆行驶
    private int ismainpowerexists; //0->主供电断开，1->主供电正常
    private int batterystate;  //1->在充电状态或充满，0->不充电
    private String direction; //航向
    private String isgpsposition; //是否有GPS信号，0->无GPS信号，1->有GPS信号
    private String fence_STATE;  //0->电子围栏内，1->电子围栏外
    private String gprssignalstrength; //gprs信号强度（仅供参考）
    private String sleepmode;  //休眠模式 0->正常工作模式，1->休眠模式
    private String traveltime;    //行程时间
    private double mileage; //行程里程
    /**
     * A long, so values above 2147483647, the int maximum, fit without overflow.
     */
    private long useTime; //用车时间
    private int iscanhasdata; //是否CAN上有数据，0->正常，1->为有数据
    private String rent_MODEL_STATE; //租用模式，0->集团提前订车的普通订单时，1->到达目的地订车
    private double speed;     //速度
    private boolean isTboxCache; //是否为缓存

    public String getCarno() {
        return carno;
    }

    public String getCarModelName() {
        return carModelName;
    }

    public String getCarSideImg() {
        return carSideImg;
    }

    public String getCarMainImg() {
        return carMainImg;
    }

    public String getLink_TIME() {
        return link_TIME;
    }

    /**
     * A plain double. When unset it reads 0.0, which cannot be told apart from a real reading of
     * zero.
     */
    public double getDbc_SOC() {
        return dbc_SOC;
    }

    public double getUsableKmBySOC() {
        return usableKmBySOC;
    }

    public double getDbc_CURRENTMILEAGE() {
        return dbc_CURRENTMILEAGE;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAltitude() {
        return altitude;
    }

    public int getMsgState() {
        return msgState;
    }

    public int getIsonline() {
        return isonline;
    }

    public String getIsdriving() {
        return isdriving;
    }

    public int getIsmainpowerexists() {
        return ismainpowerexists;
    }

    public int getBatterystate() {
        return batterystate;
    }

    public String getDirection() {
        return direction;
    }

    public String getIsgpsposition() {
        return isgpsposition;
    }

    public String getFence_STATE() {
        return fence_STATE;
    }

    public String getGprssignalstrength() {
        return gprssignalstrength;
    }

    public String getSleepmode() {
        return sleepmode;
    }

    public String getTraveltime() {
        return traveltime;
    }

    public double getMileage() {
        return mileage;
    }

    public long getUseTime() {
        return useTime;
    }

    public int getIscanhasdata() {
        return iscanhasdata;
    }

    public String getRent_MODEL_STATE() {
        return rent_MODEL_STATE;
    }

    public double getSpeed() {
        return speed;
    }

    public boolean isTboxCache() {
        return isTboxCache;
    }

    public double getOffset_LAT() {
        return offset_LAT;
    }

    public double getOffset_LNG() {
        return offset_LNG;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    public void setCarModelName(String carModelName) {
        this.carModelName = carModelName;
    }

    public void setCarSideImg(String carSideImg) {
        this.carSideImg = carSideImg;
    }

    public void setCarMainImg(String carMainImg) {
        this.carMainImg = carMainImg;
    }

    public void setLink_TIME(String link_TIME) {
        this.link_TIME = link_TIME;
    }

    public void setDbc_SOC(double dbc_SOC) {
        this.dbc_SOC = dbc_SOC;
    }

    public void setUsableKmBySOC(double usableKmBySOC) {
        this.usableKmBySOC = usableKmBySOC;
    }

    public void setDbc_CURRENTMILEAGE(double dbc_CURRENTMILEAGE) {
        this.dbc_CURRENTMILEAGE = dbc_CURRENTMILEAGE;
    }

    /**
     * Stores any double without a range check, so a value outside -90 to 90 is kept as given.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public void setMsgState(int msgState) {
        this.msgState = msgState;
    }

    public void setIsonline(int isonline) {
        this.isonline = isonline;
    }

    public void setIsdriving(String isdriving) {
        this.isdriving = isdriving;
    }

    public void setIsmainpowerexists(int ismainpowerexists) {
        this.ismainpowerexists = ismainpowerexists;
    }

    public void setBatterystate(int batterystate) {
        this.batterystate = batterystate;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setIsgpsposition(String isgpsposition) {
        this.isgpsposition = isgpsposition;
    }

    public void setFence_STATE(String fence_STATE) {
        this.fence_STATE = fence_STATE;
    }

    public void setGprssignalstrength(String gprssignalstrength) {
        this.gprssignalstrength = gprssignalstrength;
    }

    public void setSleepmode(String sleepmode) {
        this.sleepmode = sleepmode;
    }

    public void setTraveltime(String traveltime) {
        this.traveltime = traveltime;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public void setIscanhasdata(int iscanhasdata) {
        this.iscanhasdata = iscanhasdata;
    }

    public void setRent_MODEL_STATE(String rent_MODEL_STATE) {
        this.rent_MODEL_STATE = rent_MODEL_STATE;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    /**
     * Together with isTboxCache() this forms the JavaBeans boolean pair, so introspection sees a
     * property named tboxCache. The parameter name differs from the field, which is why no this.
     * prefix is needed.
     */
    public void setTboxCache(boolean tboxCache) {
        isTboxCache = tboxCache;
    }

    public void setOffset_LAT(double offset_LAT) {
        this.offset_LAT = offset_LAT;
    }

    public void setOffset_LNG(double offset_LNG) {
        this.offset_LNG = offset_LNG;
    }
}
