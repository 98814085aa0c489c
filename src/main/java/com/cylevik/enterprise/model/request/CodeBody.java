/*
 * Holds one phone number, set in the constructor and not readable through any accessor.
 */
package com.cylevik.enterprise.model.request;

import com.cylevik.http.BaseBody;

public class CodeBody extends BaseBody {

    private String phone_no;

    public CodeBody(String phone_no) {
        this.phone_no = phone_no;
    }
}
