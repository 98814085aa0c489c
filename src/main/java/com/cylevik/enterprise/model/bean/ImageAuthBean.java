/*
 * Holds two public string fields, token and p, with no methods.
 */
package com.cylevik.enterprise.model.bean;

public class ImageAuthBean {

    public String token;
    public String p;
}
