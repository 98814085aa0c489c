/*
 * Carries one URL string in a public, non-final field set by the constructor.
 */
package com.cylevik.enterprise.model.event;

//版本更新
public class UpdateEvent {
    public String url;

    public UpdateEvent(String url) {
        this.url = url;
    }
}
