/*
 * Holds one phone number, fixed at construction.
 */
package com.cylevik.enterprise.model.request;

import com.cylevik.http.BaseBody;

public class PhoneBody extends BaseBody {
    private String phoneNo;

    public PhoneBody(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
