/*
 * Mutable holder of eight String values named after Bluetooth device properties, exposed only
 * through getters and setters that do no validation; every field starts null and stays null until
 * its setter runs.
 */
package com.cylevik.enterprise.model.bean;

public class BluetoothBean {

    /**
     * blueClose and blueOpen are Strings, not booleans, so whatever text the caller supplies
     * passes through as is.
     */
    private String blueClose;
    private String blueOpen;
    private String blueName;
    private String deviceType;
    /**
     * Accessor names copy the field spellings exactly, such as getBlueSuppt, so renaming a field
     * means renaming its getter and setter too.
     */
    private String blueFind;
    private String blueSuppt;
    private String blueType;
    private String blueKey;

    public String getBlueClose() {
        return blueClose;
    }

    public String getBlueOpen() {
        return blueOpen;
    }

    public String getBlueName() {
        return blueName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getBlueFind() {
        return blueFind;
    }

    public String getBlueSuppt() {
        return blueSuppt;
    }

    public String getBlueType() {
        return blueType;
    }

    public String getBlueKey() {
        return blueKey;
    }

    public void setBlueClose(String blueClose) {
        this.blueClose = blueClose;
    }

    public void setBlueOpen(String blueOpen) {
        this.blueOpen = blueOpen;
    }

    public void setBlueName(String blueName) {
        this.blueName = blueName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setBlueFind(String blueFind) {
        this.blueFind = blueFind;
    }

    public void setBlueSuppt(String blueSuppt) {
        this.blueSuppt = blueSuppt;
    }

    public void setBlueType(String blueType) {
        this.blueType = blueType;
    }

    public void setBlueKey(String blueKey) {
        this.blueKey = blueKey;
    }
}
