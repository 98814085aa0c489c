/*
 * Carries an order's status code, car number, apply id and car type, and implements Parcelable so
 * it can travel in an Android Intent or Bundle. writeToParcel flattens the four fields, and
 * CREATOR rebuilds an instance through the Parcel constructor. The four-argument constructor, or
 * the no-arg one followed by the setters, builds an instance directly.
 */
package com.cylevik.enterprise.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderStatusBean implements Parcelable {

    private int orderStatus;
    private String carNo;
    private String applyId;
    private String carType;

    public OrderStatusBean(int orderStatus, String carNo, String applyId, String carType) {
        this.orderStatus = orderStatus;
        this.carNo = carNo;
        this.applyId = applyId;
        this.carType = carType;
    }

    /**
     * The write order here (orderStatus, carNo, applyId, carType) must match the read order in the
     * Parcel constructor exactly. Reordering only one side shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderStatus);
        // Parcel.writeString accepts null and readString gives it back as null, so unset strings
        // round-trip.
        dest.writeString(this.carNo);
        dest.writeString(this.applyId);
        dest.writeString(this.carType);
    }

    public OrderStatusBean() {
    }

    /**
     * Reads the fields back in the same order writeToParcel wrote them.
     */
    protected OrderStatusBean(Parcel in) {
        this.orderStatus = in.readInt();
        this.carNo = in.readString();
        this.applyId = in.readString();
        this.carType = in.readString();
    }

    /**
     * Android looks this field up by the exact name CREATOR when unparcelling, so renaming it or
     * making it non-static stops instances from being read back.
     */
    public static final Creator<OrderStatusBean> CREATOR = new Creator<OrderStatusBean>() {
        @Override
        public OrderStatusBean createFromParcel(Parcel source) {
            return new OrderStatusBean(source);
        }

        @Override
        public OrderStatusBean[] newArray(int size) {
            return new OrderStatusBean[size];
        }
    };

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, the only case that needs
        // CONTENTS_FILE_DESCRIPTOR.
        return 0;
    }
}
