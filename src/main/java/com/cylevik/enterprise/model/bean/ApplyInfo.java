/*
 * Carries one application record, with user, car, approver, timing and state fields, between
 * Android components as a Parcelable. writeToParcel flattens all twenty fields into a Parcel in a
 * fixed sequence. CREATOR rebuilds an instance through the protected Parcel constructor, which
 * reads them back in that same sequence. The public no-argument constructor and the setters build
 * instances by hand. A Parcel stores no field names, so both sequences must be edited together
 * whenever a field is added, removed or moved.
 */
package com.cylevik.enterprise.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 申请单
 */
public class ApplyInfo implements Parcelable{

    /**
     * id and groupId are plain Strings that nothing here requires to be set, so a fresh instance
     * carries null for both.
     */
    private String id;
    private String carModelName;
    private String groupId;
    private String carUserId;
    private String carUserName;
    private String carUserPhone;
    private String carId;
    private String carNo;
    /**
     * The four time values are longs, copied through unchanged with no unit conversion in this
     * class; each reads 0 until set.
     */
    private long applyTime;
    private String applyReason;
    private long applyUseStartTime;
    private long applyUseEndTime;
    private String purpose;
    private String carApproverId;
    private String carApproverName;
    private long approveTime;
    /**
     * state and version are stored as given, with no range check, and both default to 0.
     */
    private int state;
    private int version;
    private String remark;
    private String destination;


    /**
     * Must read in exactly writeToParcel's order: 14 strings, 4 longs and 2 ints, interleaved as
     * written. One step out of place shifts every later field. For example, reading applyReason
     * before applyTime would take the string's bytes as the long and misalign everything after it.
     */
    protected ApplyInfo(Parcel in) {
        id = in.readString();
        carModelName = in.readString();
        groupId = in.readString();
        carUserId = in.readString();
        carUserName = in.readString();
        carUserPhone = in.readString();
        carId = in.readString();
        carNo = in.readString();
        applyTime = in.readLong();
        applyReason = in.readString();
        applyUseStartTime = in.readLong();
        applyUseEndTime = in.readLong();
        purpose = in.readString();
        carApproverId = in.readString();
        carApproverName = in.readString();
        approveTime = in.readLong();
        state = in.readInt();
        version = in.readInt();
        remark = in.readString();
        destination = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR field, which unmarshalling code uses to build
     * ApplyInfo objects and arrays.
     */
    public static final Creator<ApplyInfo> CREATOR = new Creator<ApplyInfo>() {
        @Override
        public ApplyInfo createFromParcel(Parcel in) {
            return new ApplyInfo(in);
        }

        @Override
        public ApplyInfo[] newArray(int size) {
            return new ApplyInfo[size];
        }
    };

    /**
     * Leaves every String null and every number 0 until the setters fill them.
     */
    public ApplyInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(carModelName);
        dest.writeString(groupId);
        dest.writeString(carUserId);
        dest.writeString(carUserName);
        dest.writeString(carUserPhone);
        dest.writeString(carId);
        dest.writeString(carNo);
        dest.writeLong(applyTime);
        dest.writeString(applyReason);
        dest.writeLong(applyUseStartTime);
        dest.writeLong(applyUseEndTime);
        dest.writeString(purpose);
        dest.writeString(carApproverId);
        dest.writeString(carApproverName);
        dest.writeLong(approveTime);
        dest.writeInt(state);
        dest.writeInt(version);
        dest.writeString(remark);
        dest.writeString(destination);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getApplyReason() {
        return applyReason;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public long getApplyUseEndTime() {
        return applyUseEndTime;
    }

    public long getApplyUseStartTime() {
        return applyUseStartTime;
    }

    public long getApproveTime() {
        return approveTime;
    }

    public String getCarApproverId() {
        return carApproverId;
    }

    public String getCarApproverName() {
        return carApproverName;
    }

    public String getCarId() {
        return carId;
    }

    public String getCarModelName() {
        return carModelName;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getCarUserId() {
        return carUserId;
    }

    public String getCarUserName() {
        return carUserName;
    }

    public String getCarUserPhone() {
        return carUserPhone;
    }

    public String getDestination() {
        return destination;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getRemark() {
        return remark;
    }

    public int getState() {
        return state;
    }

    public int getVersion() {
        return version;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public void setApplyUseEndTime(long applyUseEndTime) {
        this.applyUseEndTime = applyUseEndTime;
    }

    public void setApplyUseStartTime(long applyUseStartTime) {
        this.applyUseStartTime = applyUseStartTime;
    }

    public void setApproveTime(long approveTime) {
        this.approveTime = approveTime;
    }

    public void setCarApproverId(String carApproverId) {
        this.carApproverId = carApproverId;
    }

    public void setCarApproverName(String carApproverName) {
        this.carApproverName = carApproverName;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setCarModelName(String carModelName) {
        this.carModelName = carModelName;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setCarUserId(String carUserId) {
        this.carUserId = carUserId;
    }

    public void setCarUserName(String carUserName) {
        this.carUserName = carUserName;
    }

    public void setCarUserPhone(String carUserPhone) {
        this.carUserPhone = carUserPhone;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
