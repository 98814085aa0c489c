/*
 * Wraps one vehicle query result: a total count and a list of VehicleRecordBean.
 */
package com.cylevik.enterprise.model.bean;

import java.util.List;

public class VehicleResponse {

    /**
     * Set separately from records, so it can differ from records.size(); it is 0 until set.
     */
    private int total;
    private List<VehicleRecordBean> records;

    public List<VehicleRecordBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public void setRecords(List<VehicleRecordBean> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
