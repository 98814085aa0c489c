/*
 * Holds one employee's identity card number, phone number, id and name as four strings with plain
 * getters and setters. Nothing is checked or trimmed, and a field that is never set reads null.
 */
package com.cylevik.enterprise.model.bean;

public class GroupUserInfo {

    /**
     * idCard :  身份证号
     * phoneNo : 手机号
     * subId : 员工id
     * subName : 员工名称
     */

    private String idCard;
    private String phoneNo;
    private String subId;
    private String subName;

    public String getIdCard() {
        return idCard;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getSubId() {
        return subId;
    }

    public String getSubName() {
        return subName;
    }

    /**
     * Stores the value unchanged, null included.
     */
    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }
}
