/*
 * Holds one order number, set in the constructor.
 */
package com.cylevik.enterprise.model.request;

import com.cylevik.http.BaseBody;

public class OrderInfoBody extends BaseBody {

    private String orderNo;

    public OrderInfoBody(String orderNo) {
        this.orderNo = orderNo;
    }
}
