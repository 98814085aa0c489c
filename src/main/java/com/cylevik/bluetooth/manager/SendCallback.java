/*
 * Write outcome callback; failures come as a message string.
 */
package com.cylevik.bluetooth.manager;

public interface SendCallback {
    void onSuccess();
    void onError(String msg);
}
