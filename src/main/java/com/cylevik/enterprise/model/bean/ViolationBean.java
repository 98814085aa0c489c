/*
 * Carries one violation record and can be written to and rebuilt from an Android Parcel.
 * writeToParcel writes the fields one by one, and the Parcel constructor, reached through CREATOR,
 * reads them back in exactly the same order. The two methods must change together: the Parcel
 * stores values positionally, so a field added, removed or reordered in only one of them shifts
 * every later value.
 */
package com.cylevik.enterprise.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ViolationBean implements Parcelable {

    private String groupSubId;
    private String groupSubName;
    private String groupSubPhone;
    private String violationInfoId;
    private String violationCarLic;
    /**
     * An int code kept alongside its text form, platformDealTypeDesc. Both are stored as given,
     * and nothing ties one to the other.
     */
    private int platformDeal;
    private String platformDealTypeDesc;
    private String violationResult;
    private String violationLocation;
    private String violationTime;
    /**
     * Doubles, so a record without deductions reads 0.0, not null.
     */
    private double violationDeducteScore;
    private double violationDeducteMoney;

    /**
     * This is the only constructor, so no implicit no-argument constructor exists, and in the code
     * shown instances come only from a Parcel.
     */
    protected ViolationBean(Parcel in) {
        groupSubId = in.readString();
        groupSubName = in.readString();
        groupSubPhone = in.readString();
        violationInfoId = in.readString();
        violationCarLic = in.readString();
        platformDeal = in.readInt();
        platformDealTypeDesc = in.readString();
        // Money is read before score, which is the reverse of the declaration order but matches
        // writeToParcel. If only one side swapped them, a record written with score 3.0 and money
        // 200.0 would come back with the two values exchanged.
        violationDeducteMoney = in.readDouble();
        violationDeducteScore = in.readDouble();
        violationResult = in.readString();
        violationLocation = in.readString();
        violationTime = in.readString();
    }

    /**
     * The flags argument is ignored, so every field is written the same way whatever the flags
     * are.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is the contract with the constructor: twelve values, with the int at position
        // six and the two doubles at positions eight and nine.
        dest.writeString(groupSubId);
        dest.writeString(groupSubName);
        dest.writeString(groupSubPhone);
        dest.writeString(violationInfoId);
        dest.writeString(violationCarLic);
        dest.writeInt(platformDeal);
        dest.writeString(platformDealTypeDesc);
        dest.writeDouble(violationDeducteMoney);
        dest.writeDouble(violationDeducteScore);
        dest.writeString(violationResult);
        dest.writeString(violationLocation);
        dest.writeString(violationTime);
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android unparcels through a public static field named CREATOR, so renaming or removing it
     * breaks rebuilding the bean from a Parcel.
     */
    public static final Creator<ViolationBean> CREATOR = new Creator<ViolationBean>() {
        @Override
        public ViolationBean createFromParcel(Parcel in) {
            return new ViolationBean(in);
        }

        @Override
        public ViolationBean[] newArray(int size) {
            return new ViolationBean[size];
        }
    };

    public String getGroupSubId() {
        return groupSubId;
    }

    public String getGroupSubName() {
        return groupSubName;
    }

    public String getGroupSubPhone() {
        return groupSubPhone;
    }

    public int getPlatformDeal() {
        return platformDeal;
    }

    public String getPlatformDealTypeDesc() {
        return platformDealTypeDesc;
    }

    public String getViolationCarLic() {
        return violationCarLic;
    }

    public double getViolationDeducteMoney() {
        return violationDeducteMoney;
    }

    public double getViolationDeducteScore() {
        return violationDeducteScore;
    }

    public String getViolationInfoId() {
        return violationInfoId;
    }

    public String getViolationLocation() {
        return violationLocation;
    }

    public String getViolationResult() {
        return violationResult;
    }

    public String getViolationTime() {
        return violationTime;
    }

    public void setGroupSubId(String groupSubId) {
        this.groupSubId = groupSubId;
    }

    public void setGroupSubName(String groupSubName) {
        this.groupSubName = groupSubName;
    }

    public void setGroupSubPhone(String groupSubPhone) {
        this.groupSubPhone = groupSubPhone;
    }

    public void setPlatformDeal(int platformDeal) {
        this.platformDeal = platformDeal;
    }

    public void setPlatformDealTypeDesc(String platformDealTypeDesc) {
        this.platformDealTypeDesc = platformDealTypeDesc;
    }

    public void setViolationCarLic(String violationCarLic) {
        this.violationCarLic = violationCarLic;
    }

    public void setViolationDeducteMoney(double violationDeducteMoney) {
        this.violationDeducteMoney = violationDeducteMoney;
    }

    public void setViolationDeducteScore(double violationDeducteScore) {
        this.violationDeducteScore = violationDeducteScore;
    }

    public void setViolationInfoId(String violationInfoId) {
        this.violationInfoId = violationInfoId;
    }

    public void setViolationLocation(String violationLocation) {
        this.violationLocation = violationLocation;
    }

    public void setViolationResult(String violationResult) {
        this.violationResult = violationResult;
    }

    public void setViolationTime(String violationTime) {
        this.violationTime = violationTime;
    }
}
