/*
 * Carries a car number plus, optionally, a car type or an int type. Unlike its neighbours, it has
 * getters and setters, so the values can change after construction.
 */
package com.cylevik.enterprise.model.request;

import com.cylevik.http.BaseBody;

/**
 * A field that no constructor sets keeps its default: null for carType and 0 for type.
 */
public class CarNoBody extends BaseBody {
    private String carNo;
    private int type;
    private String carType;

    public CarNoBody(String carNo) {
        this.carNo = carNo;
    }

    /**
     * Leaves type at 0.
     */
    public CarNoBody(String carNo, String carType) {
        this.carNo = carNo;
        this.carType = carType;
    }

    /**
     * Leaves carType null. A caller cannot tell a real type of 0 from an unset one.
     */
    public CarNoBody(String carNo, int type) {
        this.carNo = carNo;
        this.type = type;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getCarType() {
        return carType;
    }

    public int getType() {
        return type;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
