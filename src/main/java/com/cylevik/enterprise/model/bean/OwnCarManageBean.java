/*
 * Holds one company car's identity, model, business and car state, order link, images, position
 * and charge. The 19-argument constructor sets these once, and they are then read through getters
 * only, as there are no setters. Position, SOC and carState are boxed and may be null, while
 * usableKmBySOC and dbc_CURRENTMILEAGE are primitives that always hold a number.
 */
package com.cylevik.enterprise.model.bean;

public class OwnCarManageBean {
    private String carNo;                                        //车牌
    private String carVin;
    private String carBizState;
    private String orderNo;
    private String carId;
    private String modelId;
    private String carType;
    private String modelName;
    private String carSideImg;
    private String carMainImg;
    private Integer carState;
    private boolean isTboxCache;
    private String createTime;
    private String currentTime;
    private Float latitude;                              //纬度
    private Float longitude;                              //经度
    private Float dbc_SOC;                       //剩余电量百分比
    private int usableKmBySOC;              //最大可用续航里程
    private double dbc_CURRENTMILEAGE;            // 剩余电量公里

    /**
     * Twelve of the arguments are String, and many sit side by side (carNo, carVin, carBizState,
     * modelName, carType, carId). Swapped arguments still compile and fill the wrong fields, so
     * callers must follow this parameter order, which differs from the field order.
     */
    public OwnCarManageBean(String carNo, String carVin,
                            String carBizState, String modelName,
                            String carType, String carId,
                            String carSideImg, String carMainImg,
                            Integer carState, boolean isTboxCache,
                            String modelId, Integer usableKmBySOC,
                            String orderNo, Float dbc_SOC,
                            Float latitude, Float longitude,
                            double dbc_CURRENTMILEAGE,
                            String createTime, String currentTime) {
        this.carNo = carNo;
        this.carVin = carVin;
        this.carBizState = carBizState;
        this.modelName = modelName;
        this.carType = carType;
        this.carId = carId;
        this.carSideImg = carSideImg;
        this.carMainImg = carMainImg;
        this.carState = carState;
        this.isTboxCache = isTboxCache;
        this.modelId = modelId;
        // Auto-unboxing the Integer argument into the int field throws NullPointerException when
        // null is passed. A null range is therefore rejected at construction instead of being
        // stored.
        this.usableKmBySOC = usableKmBySOC;
        this.orderNo = orderNo;
        this.dbc_SOC = dbc_SOC;
        this.latitude = latitude;
        this.longitude = longitude;
        this.dbc_CURRENTMILEAGE = dbc_CURRENTMILEAGE;
        this.createTime = createTime;
        this.currentTime = currentTime;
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

    public Integer getCarState() {
        return carState;
    }

    public String getCarType() {
        return carType;
    }

    public String getCarVin() {
        return carVin;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public double getDbc_CURRENTMILEAGE() {
        return dbc_CURRENTMILEAGE;
    }

    /**
     * May return null, and unboxing a null result into a float at the call site throws
     * NullPointerException.
     */
    public Float getDbc_SOC() {
        return dbc_SOC;
    }

    public Float getLatitude() {
        return latitude;
    }

    public Float getLongitude() {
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

    public int getUsableKmBySOC() {
        return usableKmBySOC;
    }

    public boolean isTboxCache() {
        return isTboxCache;
    }
}
