/*
 * Describes one group member (ids, name, phone, subDriving, bound car, bind state and the
 * isApprover value) plus an isChoose flag, and implements Parcelable so a member can pass between
 * Android components. writeToParcel writes isChoose first and then the other eleven fields, and
 * the Parcel constructor reads them back in exactly that sequence. Adding or moving a field
 * therefore means changing both methods in step.
 */
package com.cylevik.enterprise.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonBean implements Parcelable {

    /**
     * bindState : 2:未绑定；3：同步中；4：绑定失败；5：解绑中；6：解绑失败；7：已绑定
     * orderId : 绑定失败，同步中，解绑中，解绑失败才有
     */

    private String id;
    private String groupId;
    private String subId;
    private String createTime;
    /**
     * A bean that is never given a state reads 0, which is none of the listed codes.
     */
    private int bindState;
    private String orderId;
    private String carNo;
    private String subName;
    private String subPhone;
    private String subDriving;
    private int isApprover;
    /**
     * Starts false and is written into the parcel, so a selection survives being passed to another
     * component.
     */
    private boolean isChoose = false;

    /**
     * Leaves every string null and both ints at 0, so the member must be filled through the
     * setters.
     */
    public PersonBean() {
    }

    public void setBindState(int bindState) {
        this.bindState = bindState;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean travels as a byte, 1 for true and 0 for false. The reader treats any nonzero
        // byte as true.
        dest.writeByte(this.isChoose ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
        dest.writeString(this.groupId);
        dest.writeString(this.subId);
        dest.writeString(this.createTime);
        dest.writeInt(this.bindState);
        dest.writeString(this.orderId);
        dest.writeString(this.carNo);
        dest.writeString(this.subName);
        dest.writeString(this.subPhone);
        dest.writeString(this.subDriving);
        dest.writeInt(this.isApprover);
    }

    protected PersonBean(Parcel in) {
        this.isChoose = in.readByte() != 0;
        this.id = in.readString();
        this.groupId = in.readString();
        this.subId = in.readString();
        this.createTime = in.readString();
        this.bindState = in.readInt();
        this.orderId = in.readString();
        this.carNo = in.readString();
        this.subName = in.readString();
        this.subPhone = in.readString();
        this.subDriving = in.readString();
        this.isApprover = in.readInt();
    }

    /**
     * Android looks this up by the exact name CREATOR. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Creator<PersonBean> CREATOR = new Creator<PersonBean>() {
        @Override
        public PersonBean createFromParcel(Parcel source) {
            return new PersonBean(source);
        }

        @Override
        public PersonBean[] newArray(int size) {
            return new PersonBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getSubId() {
        return subId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getBindState() {
        return bindState;
    }

    public Object getOrderId() {
        return orderId;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getSubPhone() {
        return subPhone;
    }

    public void setSubPhone(String subPhone) {
        this.subPhone = subPhone;
    }

    public String getSubDriving() {
        return subDriving;
    }

    public void setSubDriving(String subDriving) {
        this.subDriving = subDriving;
    }

    public int getIsApprover() {
        return isApprover;
    }

    public void setIsApprover(int isApprover) {
        this.isApprover = isApprover;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
