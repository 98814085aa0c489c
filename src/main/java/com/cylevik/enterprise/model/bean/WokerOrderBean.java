/*
 * Holds a single boolean flag that is false until setWoker is called.
 */
package com.cylevik.enterprise.model.bean;

public class WokerOrderBean {
    private boolean isWoker;

    public boolean isWoker() {
        return isWoker;
    }

    public void setWoker(boolean woker) {
        isWoker = woker;
    }
}
