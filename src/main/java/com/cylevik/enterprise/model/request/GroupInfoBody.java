/*
 * Holds one phone number for a group lookup, fixed by the constructor.
 */
package com.cylevik.enterprise.model.request;

import com.cylevik.http.BaseBody;

public class GroupInfoBody extends BaseBody {
    private String phoneNo;

    public GroupInfoBody(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
