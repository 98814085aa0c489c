/*
 * Immutable pair of car counts, fixed in the constructor with no setters. It is Serializable so
 * Java object serialization can write and restore it.
 */
package com.cylevik.enterprise.model.bean;

import java.io.Serializable;

public class CarCountBean implements Serializable {
    // 租赁车
    private int rentCarCount;
    // 自有车
    private int ownCarCount;

    public CarCountBean(int rentCarCount, int ownCarCount) {
        this.rentCarCount = rentCarCount;
        this.ownCarCount = ownCarCount;
    }

    public int getOwnCarCount() {
        return ownCarCount;
    }
    public int getRentCarCount() {
        return rentCarCount;
    }
}
