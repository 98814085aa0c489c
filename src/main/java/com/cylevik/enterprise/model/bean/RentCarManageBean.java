/*
 * Holds one vehicle and order record as 26 private fields, each with a plain getter and setter and
 * no validation, conversion or defaults. Every field is a reference type, so each reads null until
 * its setter runs, the Integer and Boolean ones included. Most values, numeric-looking ones too,
 * are kept as raw Strings, so parsing and formatting are left to whoever reads them.
 */
package com.cylevik.enterprise.model.bean;

public class RentCarManageBean {

    /**
     * Kept as one String despite the name; nothing here parses it into a map.
     */
    private String groupMap;
    /**
     * Boxed Integer, so it is null when unset, and unboxing it into an int then throws
     * NullPointerException.
     */
    private Integer allGroupState;
    private String id;
    private String mainFigure;
    private String subId;
    private String phoneNo;
    private String modelName;
    private String vehicleModelOriginId;
    /**
     * Start and end times are raw Strings with no format enforced, so comparing or sorting them
     * needs parsing first.
     */
    private String orderEndTime;
    /**
     * Coordinates are Strings; Double.parseDouble on an unset value throws NullPointerException,
     * and on a non-numeric value NumberFormatException.
     */
    private String latitude;
    private String linkTime;
    private String modelId;
    private String lostState;
    private String sideFigure;
    private String carType;
    private String orderId;
    private String vehiclePlateId;
    private String orderStartTime;
    /**
     * Integer, while realtimeCarMileage is a String, so the two cannot be compared without
     * converting one of them.
     */
    private Integer usableKm;
    private String vin;
    private String realtimeSoc;
    private String brandName;
    private String subName;
    /**
     * Three states: null, true or false. A test such as if (getTboxCache()) throws
     * NullPointerException while unset, whereas Boolean.TRUE.equals(getTboxCache()) treats null as
     * false.
     */
    private Boolean tboxCache;
    /**
     * A String like realtimeSoc, unlike the Integer usableKm.
     */
    private String realtimeCarMileage;
    private String longitude;

    public Integer getAllGroupState() {
        return allGroupState;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCarType() {
        return carType;
    }

    public String getGroupMap() {
        return groupMap;
    }

    public String getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLinkTime() {
        return linkTime;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLostState() {
        return lostState;
    }

    public String getMainFigure() {
        return mainFigure;
    }

    public String getModelId() {
        return modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public String getOrderEndTime() {
        return orderEndTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStartTime() {
        return orderStartTime;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getRealtimeCarMileage() {
        return realtimeCarMileage;
    }

    public String getRealtimeSoc() {
        return realtimeSoc;
    }

    public String getSideFigure() {
        return sideFigure;
    }

    public String getSubId() {
        return subId;
    }

    public String getSubName() {
        return subName;
    }

    public Boolean getTboxCache() {
        return tboxCache;
    }

    public Integer getUsableKm() {
        return usableKm;
    }

    public String getVehicleModelOriginId() {
        return vehicleModelOriginId;
    }

    public String getVehiclePlateId() {
        return vehiclePlateId;
    }

    public String getVin() {
        return vin;
    }

    public void setAllGroupState(Integer allGroupState) {
        this.allGroupState = allGroupState;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setGroupMap(String groupMap) {
        this.groupMap = groupMap;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLinkTime(String linkTime) {
        this.linkTime = linkTime;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLostState(String lostState) {
        this.lostState = lostState;
    }

    public void setMainFigure(String mainFigure) {
        this.mainFigure = mainFigure;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setOrderEndTime(String orderEndTime) {
        this.orderEndTime = orderEndTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStartTime(String orderStartTime) {
        this.orderStartTime = orderStartTime;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setRealtimeCarMileage(String realtimeCarMileage) {
        this.realtimeCarMileage = realtimeCarMileage;
    }

    public void setRealtimeSoc(String realtimeSoc) {
        this.realtimeSoc = realtimeSoc;
    }

    public void setSideFigure(String sideFigure) {
        this.sideFigure = sideFigure;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setTboxCache(Boolean tboxCache) {
        this.tboxCache = tboxCache;
    }

    public void setUsableKm(Integer usableKm) {
        this.usableKm = usableKm;
    }

    public void setVehicleModelOriginId(String vehicleModelOriginId) {
        this.vehicleModelOriginId = vehicleModelOriginId;
    }

    public void setVehiclePlateId(String vehiclePlateId) {
        this.vehiclePlateId = vehiclePlateId;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
