/*
 * Bundles a verification code, a phone number and an int group type for a login request. The
 * constructor sets all three.
 */
package com.cylevik.enterprise.model.request;

import com.cylevik.http.BaseBody;

public class LoginBody extends BaseBody {

    private String code;
    private String phoneNo;
    private int groupType;

    /**
     * The code comes first and the phone second, both as Strings, so the compiler cannot catch a
     * swap.
     */
    public LoginBody(String code, String phoneNo, int groupType) {
        this.code = code;
        this.phoneNo = phoneNo;
        this.groupType = groupType;
    }
}
