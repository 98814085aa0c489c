/*
 * Carries a remark, an int state, an apply id and a version for changing an existing apply record.
 * All four are set once by the constructor.
 */
package com.cylevik.enterprise.model.request;

import com.cylevik.http.BaseBody;

public class updateApplyBody extends BaseBody {

    private String remark;
    private int state;
    private String id;
    private int version;

    /**
     * The remark comes first and the id third, both Strings, so their order at call sites must be
     * kept by hand.
     */
    public updateApplyBody(String remark, int state, String id, int version) {
        this.remark = remark;
        this.state = state;
        this.id = id;
        this.version = version;
    }
}
