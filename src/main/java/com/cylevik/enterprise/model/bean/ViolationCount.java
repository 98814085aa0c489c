/*
 * MainActivity shows context as HTML in its reminder dialog and skips null or empty text.
 */
package com.cylevik.enterprise.model.bean;

/**
 * The daily violation reminder; context is the HTML text shown, empty when there is nothing to
 * remind of.
 */
public class ViolationCount {
    private String context;

    public String getContext() {
        return context;
    }
}
