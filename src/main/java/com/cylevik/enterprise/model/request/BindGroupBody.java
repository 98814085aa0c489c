/*
 * Packs two ids and an int state, all fixed by the constructor and never exposed through
 * accessors.
 */
package com.cylevik.enterprise.model.request;

import com.cylevik.http.BaseBody;

public class BindGroupBody extends BaseBody {

    private String gsId;
    private int state;
    private String subId;

    /**
     * The two String ids sit on either side of the int state, so the compiler catches swapped ids
     * only by type, not by meaning.
     */
    public BindGroupBody(String gsId, int state, String subId) {
        this.gsId = gsId;
        this.state = state;
        this.subId = subId;
    }
}
