/*
 * Mutable holder for group-related details: identifiers, display texts, logo and banner
 * references, approver and super-group flags, and three int codes. Values are only stored and
 * returned; nothing here checks them or derives one from another.
 */
package com.cylevik.enterprise.model.bean;

public class EnterpriseBean {

    private String phoneNo;
    private String orderId;
    private String groupId;
    private String groupNotice;
    private String groupAppName;
    private String name;
    private String carNo;
    private String groupLogo;
    private String groupType;

    /**
     * isApprover has two getters, getIsApprover() and isApprover(), and two setters, setApprover()
     * and setIsApprover(). All four touch this same field, so either pair can be used and the two
     * getters always agree.
     */
    private boolean isApprover;
    /**
     * subid and bannerImg share one declaration and both start null.
     */
    private String subid,bannerImg;
    private boolean isSuperGroup ;
    /**
     * Three ints share one declaration and all start at 0. Nothing in this class interprets their
     * codes.
     */
    private int onlineState , userAddType,gsId;

    public String getBannerImg() {
        return bannerImg;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getGroupAppName() {
        return groupAppName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupLogo() {
        return groupLogo;
    }

    public String getGroupNotice() {
        return groupNotice;
    }

    public String getGroupType() {
        return groupType;
    }

    public int getGsId() {
        return gsId;
    }

    public boolean getIsApprover() {
        return isApprover;
    }

    public String getName() {
        return name;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getSubid() {
        return subid;
    }

    public int getUserAddType() {
        return userAddType;
    }

    public boolean isApprover() {
        return isApprover;
    }

    public boolean isSuperGroup() {
        return isSuperGroup;
    }

    public void setApprover(boolean approver) {
        isApprover = approver;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setGroupAppName(String groupAppName) {
        this.groupAppName = groupAppName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupLogo(String groupLogo) {
        this.groupLogo = groupLogo;
    }

    public void setGroupNotice(String groupNotice) {
        this.groupNotice = groupNotice;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setGsId(int gsId) {
        this.gsId = gsId;
    }

    public void setIsApprover(boolean isApprover) {
        this.isApprover = isApprover;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlineState(int onlineState) {
        this.onlineState = onlineState;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setSubid(String subid) {
        this.subid = subid;
    }

    /**
     * Writes isSuperGroup directly; the parameter name differs, so no this. is needed.
     */
    public void setSuperGroup(boolean superGroup) {
        isSuperGroup = superGroup;
    }

    public void setUserAddType(int userAddType) {
        this.userAddType = userAddType;
    }
}
