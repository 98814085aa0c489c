/*
 * No constructor or setter sets the fields, so a fresh ApplyList has total 0 and null records.
 */
package com.cylevik.enterprise.model.bean;

import java.util.List;

/**
 * One page of applications and the number of them in all.
 */
public class ApplyList {

    private int total;
    private List<ApplyInfo> records;

    public List<ApplyInfo> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
