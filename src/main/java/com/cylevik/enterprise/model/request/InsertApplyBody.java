/*
 * Gathers every value of a new apply record: reason, use period, car, place, purpose, destination,
 * version, phone and car type. The constructor fills all eleven fields in one call, and no
 * accessor reads them back.
 */
package com.cylevik.enterprise.model.request;

import com.cylevik.http.BaseBody;

public class InsertApplyBody extends BaseBody {

    private String applyReason;
    /**
     * The start and end times are free-form strings. No check here ensures that the end follows
     * the start.
     */
    private String applyUseEndTime;
    private String applyUseStartTime;
    private String carNo;
    private String carModelName;
    private String location;
    private String purpose;
    private String destination;
    private int version;
    private String subPhone;
    private String carType;

    /**
     * The end time comes before the start time in the parameter list. Since both are Strings,
     * swapping them at a call site still compiles and silently reverses the period.
     */
    public InsertApplyBody(String applyReason, String applyUseEndTime,
                           String applyUseStartTime, String carNo,
                           String carModelName, String location, String purpose,
                           String destination, int version, String subPhone, String carType) {
        this.applyReason = applyReason;
        this.applyUseEndTime = applyUseEndTime;
        this.applyUseStartTime = applyUseStartTime;
        this.carNo = carNo;
        this.carModelName = carModelName;
        this.location = location;
        this.purpose = purpose;
        this.destination = destination;
        this.version = version;
        this.subPhone = subPhone;
        this.carType = carType;
    }
}
