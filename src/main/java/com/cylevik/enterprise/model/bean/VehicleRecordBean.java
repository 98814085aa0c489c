/*
 * Read-only bean for one use of a car: ids and names, start and end times, and the driving time.
 */
package com.cylevik.enterprise.model.bean;

/**
 * One vehicle-use record. entTime is "" and entTimeLong 0 while the car is still in use;
 * drivingTime is in milliseconds.
 */
public class VehicleRecordBean {

    private String carId;
    private String carNo;
    private String vin;
    private String subName;
    private long startTimeLong;
    private String entTime;
    private long entTimeLong;
    /**
     * In milliseconds, so divide by 60000 for minutes; for example, 5400000 gives 90.
     */
    private long drivingTime;

    public String getCarId() {
        return carId;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getVin() {
        return vin;
    }

    public String getSubName() {
        return subName;
    }

    public long getStartTimeLong() {
        return startTimeLong;
    }

    public String getEntTime() {
        return entTime;
    }

    public long getEntTimeLong() {
        return entTimeLong;
    }

    public long getDrivingTime() {
        return drivingTime;
    }
}
