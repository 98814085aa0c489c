/*
 * MainActivity stores getCustomerPhone under the "customer" preference, where
 * UserSession.getCustomerPhone reads it.
 */
package com.cylevik.enterprise.model.bean;

/**
 * The system configuration the main screen loads; it keeps the customer-service number.
 */
public class SysConfigBean {
    private String customerPhone;

    public String getCustomerPhone() {
        return customerPhone;
    }
}
