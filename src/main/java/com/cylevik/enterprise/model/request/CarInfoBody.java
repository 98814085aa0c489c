/*
 * Carries a car number and a car type, both set once in the constructor.
 */
package com.cylevik.enterprise.model.request;

import com.cylevik.http.BaseBody;

public class CarInfoBody extends BaseBody {
    private String carNo;
    private String carType;

    public CarInfoBody(String carNo, String carType) {
        this.carNo = carNo;
        this.carType = carType;
    }
}
