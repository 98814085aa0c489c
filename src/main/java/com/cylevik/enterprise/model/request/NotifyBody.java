/*
 * Holds one version number, set by the constructor.
 */
package com.cylevik.enterprise.model.request;

import com.cylevik.http.BaseBody;

public class NotifyBody extends BaseBody {

    private int version;

    public NotifyBody(int version) {
        this.version = version;
    }
}
