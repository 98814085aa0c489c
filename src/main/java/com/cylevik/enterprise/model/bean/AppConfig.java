/*
 * Server configuration bean; the customer-service phone is readable only through its getter.
 */
package com.cylevik.enterprise.model.bean;

/**
 * The app's configuration from the server.
 */
public class AppConfig {
    private String customerPhone;

    public String getCustomerPhone() {
        return customerPhone;
    }
}
