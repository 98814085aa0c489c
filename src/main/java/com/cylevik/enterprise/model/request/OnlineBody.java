/*
 * Carries an int id and an int online state. It is the only class here that extends no base class.
 */
package com.cylevik.enterprise.model.request;

public class OnlineBody {

    private int gsId;
    private int onlineState;

    public OnlineBody(int gsId, int onlineState) {
        this.gsId = gsId;
        this.onlineState = onlineState;
    }

}
