/*
 * Parcelable snapshot of one car: identifiers, image references, battery-related figures,
 * coordinates, a state code, a cache flag and an order number. writeToParcel writes the twelve
 * fields in a fixed sequence. The protected Parcel constructor, called by CREATOR, reads them back
 * in exactly that sequence, so the two must change together. The no-argument constructor plus
 * setters builds instances directly.
 */
package com.cylevik.enterprise.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CarInfo implements Parcelable {

    private String carNo;
    private String modelName;
    private String carId;
    private String carSideImg;
    private String carMainImg;
    private double usableKmBySOC;
    private double dbc_SOC;
    private double longitude;
    private double latitude;
    private int carState;
    /**
     * The field is named isTboxCache, so its accessors are isTboxCache() and setTboxCache(). The
     * setter assigns without this. because the parameter name differs.
     */
    private boolean isTboxCache;
    private String orderNo;


    /**
     * Mirrors writeToParcel step for step: five strings, four doubles, an int, a byte, then
     * orderNo. The byte becomes a boolean through != 0, so 1 gives true and 0 gives false.
     */
    protected CarInfo(Parcel in) {
        carNo = in.readString();
        modelName = in.readString();
        carId = in.readString();
        carSideImg = in.readString();
        carMainImg = in.readString();
        usableKmBySOC = in.readDouble();
        dbc_SOC = in.readDouble();
        longitude = in.readDouble();
        latitude = in.readDouble();
        carState = in.readInt();
        isTboxCache = in.readByte() != 0;
        orderNo = in.readString();
    }

    public static final Creator<CarInfo> CREATOR = new Creator<CarInfo>() {
        @Override
        public CarInfo createFromParcel(Parcel in) {
            return new CarInfo(in);
        }

        @Override
        public CarInfo[] newArray(int size) {
            return new CarInfo[size];
        }
    };

    public CarInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(carNo);
        dest.writeString(modelName);
        dest.writeString(carId);
        dest.writeString(carSideImg);
        dest.writeString(carMainImg);
        dest.writeDouble(usableKmBySOC);
        dest.writeDouble(dbc_SOC);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeInt(carState);
        // The flag goes out as one byte, 1 for true or 0 for false, which the constructor's != 0
        // test turns back into the same boolean.
        dest.writeByte((byte) (isTboxCache ? 1 : 0));
        dest.writeString(orderNo);
    }

    @Override
    public int describeContents() {
        // 0 means none of the fields is a file descriptor.
        return 0;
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

    public double getDbc_SOC() {
        return dbc_SOC;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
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

    public void setDbc_SOC(double dbc_SOC) {
        this.dbc_SOC = dbc_SOC;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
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
