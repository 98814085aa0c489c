/*
 * Serializable record for one car in a group, created only through its seventeen-argument
 * constructor, since there is no no-argument constructor. Every field is readable through a getter
 * and also has a setter, so values can still change after construction.
 */
package com.cylevik.enterprise.model.bean;

import java.io.Serializable;

public class GroupCarBean implements Serializable {
    // 车辆类型
    private String carType;

    private boolean isTboxCache;
    private String carNo;
    private double longitude;
    private String modelName;
    private int carState;
    private double dbc_SOC;
    private double latitude;
    /**
     * These six Strings share one declaration, but the constructor takes them in a different
     * order: carId, orderNo, carVin, carSideImg, modelId, carMainImg. Pass arguments in the
     * constructor's order, not this one.
     */
    private String carId, orderNo, modelId, carSideImg, carMainImg, carVin;
    /**
     * A boxed Double, unlike the other numbers. The constructor and the setter both take a
     * primitive double and box it, so through them it is never null, and getDbc_CURRENTMILEAGE
     * unboxes it back.
     */
    private Double dbc_CURRENTMILEAGE;
    private double usableKmBySOC;
    private String carBizState;

    /**
     * Seventeen positional arguments, several of the same type, so mixing up the two coordinates
     * or usableKmBySOC and dbc_CURRENTMILEAGE compiles but stores wrong values. For example, after
     * carState the arguments (31, 30.5) put 31 into dbc_SOC and 30.5 into latitude.
     */
    public GroupCarBean(String carType, boolean isTboxCache, String carNo, double longitude, String modelName, int carState,
                        int dbc_SOC, double latitude, String carId, String orderNo, double usableKmBySOC ,double dbc_CURRENTMILEAGE, String carVin, String carSideImg,
                        String modelId, String carMainImg, String carBizState) {
        this.carType = carType;
        this.isTboxCache = isTboxCache;
        this.carNo = carNo;
        // dbc_SOC arrives as int and widens to double, so 31 is stored as 31.0.
        this.longitude = longitude;
        this.modelName = modelName;
        this.carState = carState;
        this.dbc_SOC = dbc_SOC;
        this.latitude = latitude;
        this.carId = carId;
        this.orderNo = orderNo;
        this.usableKmBySOC = usableKmBySOC;
        this.dbc_CURRENTMILEAGE = dbc_CURRENTMILEAGE;
        this.carVin = carVin;
        this.carSideImg = carSideImg;
        this.modelId = modelId;
        this.carMainImg = carMainImg;
        this.carBizState = carBizState;
    }

    public String getCarBizState() {
        return carBizState;
    }

    public String getCarId() {
        return carId;
    }

    public String getCarMainImg() {
        return carMainImg;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getCarSideImg() {
        return carSideImg;
    }

    public int getCarState() {
        return carState;
    }

    public String getCarType() {
        return carType;
    }

    public String getCarVin() {
        return carVin;
    }

    public double getDbc_CURRENTMILEAGE() {
        return dbc_CURRENTMILEAGE;
    }

    public double getDbc_SOC() {
        return dbc_SOC;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getModelId() {
        return modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getUsableKmBySOC() {
        return usableKmBySOC;
    }

    public boolean isTboxCache() {
        return isTboxCache;
    }

    public void setCarBizState(String carBizState) {
        this.carBizState = carBizState;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setCarMainImg(String carMainImg) {
        this.carMainImg = carMainImg;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setCarSideImg(String carSideImg) {
        this.carSideImg = carSideImg;
    }

    public void setCarState(int carState) {
        this.carState = carState;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCarVin(String carVin) {
        this.carVin = carVin;
    }

    public void setDbc_CURRENTMILEAGE(double dbc_CURRENTMILEAGE) {
        this.dbc_CURRENTMILEAGE = dbc_CURRENTMILEAGE;
    }

    /**
     * setDbc_SOC takes a full double, so a fraction such as 31.5 can be stored later even though
     * the constructor accepts only whole numbers.
     */
    public void setDbc_SOC(double dbc_SOC) {
        this.dbc_SOC = dbc_SOC;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setTboxCache(boolean tboxCache) {
        isTboxCache = tboxCache;
    }

    public void setUsableKmBySOC(double usableKmBySOC) {
        this.usableKmBySOC = usableKmBySOC;
    }
}
