/*
 * Holds the id of one apply record. The constructor sets it once, and the class has no getter or
 * setter for it.
 */
package com.cylevik.enterprise.model.request;

import com.cylevik.http.BaseBody;

/**
 * The field takes whatever the constructor gets. A null id is stored as is.
 */
public class ApplyDetailBody extends BaseBody {

    private String id; //申请id


    public ApplyDetailBody(String id) {
        this.id = id;
    }
}
