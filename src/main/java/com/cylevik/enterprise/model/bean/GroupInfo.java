/*
 * Mutable holder for an enterprise's name, phone, image reference and message, all four Strings
 * declared together and each read and written through a plain getter and setter.
 */
package com.cylevik.enterprise.model.bean;

public class GroupInfo {
    /**
     * The accessor names copy these underscored field names exactly, such as getEnterprise_phone,
     * so renaming a field means renaming both of its accessors.
     */
    private String enterprise_name, enterprise_phone,enterprise_image,enterprise_msg;

    public String getEnterprise_image() {
        return enterprise_image;
    }

    public String getEnterprise_msg() {
        return enterprise_msg;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public String getEnterprise_phone() {
        return enterprise_phone;
    }

    public void setEnterprise_image(String enterprise_image) {
        this.enterprise_image = enterprise_image;
    }

    public void setEnterprise_msg(String enterprise_msg) {
        this.enterprise_msg = enterprise_msg;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public void setEnterprise_phone(String enterprise_phone) {
        this.enterprise_phone = enterprise_phone;
    }
}
