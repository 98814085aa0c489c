/*
 * Mutable record for one managed car: identifiers, order times, battery and mileage readings,
 * location, image references and a cache flag, each behind a getter and setter that do no
 * validation. Unlike CarInfo, it is neither Parcelable nor Serializable. Most readings, including
 * the times and the state of charge, are held as text rather than numbers.
 */
package com.cylevik.enterprise.model.bean;

public class CarManagerBean {

    private String id;
    private String modelId;
    private String orderId;
    private String brandName;
    /**
     * Coordinates are doubles that default to 0.0 when never set, so this class alone cannot tell
     * 0.0 apart from a missing value.
     */
    private double longitude;
    private double latitude;
    /**
     * realtimeSoc and realtimeCarMileage are Strings, so any numeric use needs parsing by the
     * caller; a null or non-numeric value is not caught here.
     */
    private String realtimeSoc;
    private String realtimeCarMileage;
    private String vin;
    private String sideFigure;
    private String mainFigure;
    private String phoneNo;
    /**
     * Order start and end times are free text with no format or ordering check, so an end before
     * its start is stored as given.
     */
    private String orderStartTime;
    private String orderEndTime;
    /**
     * lostState and linkTime are also plain Strings, passed through with no parsing or range
     * check.
     */
    private String lostState;
    private String linkTime;
    /**
     * usableKm is a double while realtimeSoc is text, so these related readings use different
     * types and need different handling.
     */
    private double usableKm;
    private String subId;
    private String subName;
    /**
     * A plain boolean, so the getter is isTboxCache() and the setter setTboxCache(); it starts
     * false.
     */
    private boolean tboxCache;
    /**
     * vehiclePlateId and vehicleModelOriginId are separate from id and modelId; setting one never
     * updates the other.
     */
    private String vehiclePlateId;
    private String vehicleModelOriginId;
    private String modelName;

    public String getBrandName() {
        return brandName;
    }

    public String getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLinkTime() {
        return linkTime;
    }

    public double getLongitude() {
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

    public double getUsableKm() {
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

    public boolean isTboxCache() {
        return tboxCache;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLinkTime(String linkTime) {
        this.linkTime = linkTime;
    }

    public void setLongitude(double longitude) {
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

    public void setTboxCache(boolean tboxCache) {
        this.tboxCache = tboxCache;
    }

    public void setUsableKm(double usableKm) {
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
