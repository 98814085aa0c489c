/*
 * Holds three pending-item counts for the current user and their group as ints with plain
 * accessors. A count that is never set reads 0, and the setters store any int unchanged, negatives
 * included. A 0 may therefore mean either that nothing is pending or that the count was never
 * filled in.
 */
package com.cylevik.enterprise.model.bean;

public class NotifyBean {

    /**
     * companyCarApplying : 企业车辆申请中的数量
     * myCurrentViolation : 当前用户日账单待确认数
     * groupCurrentViolation : 集团下所有用户日账单待确认总数
     */

    private int companyCarApplying;
    private int myCurrentViolation;
    private int groupCurrentViolation;

    public int getCompanyCarApplying() {
        return companyCarApplying;
    }

    public int getMyCurrentViolation() {
        return myCurrentViolation;
    }

    public int getGroupCurrentViolation() {
        return groupCurrentViolation;
    }

    public void setCompanyCarApplying(int companyCarApplying) {
        this.companyCarApplying = companyCarApplying;
    }

    public void setMyCurrentViolation(int myCurrentViolation) {
        this.myCurrentViolation = myCurrentViolation;
    }

    public void setGroupCurrentViolation(int groupCurrentViolation) {
        this.groupCurrentViolation = groupCurrentViolation;
    }
}
