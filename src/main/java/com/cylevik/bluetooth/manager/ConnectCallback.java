/*
 * Connection outcome callback for both managers; errors come as message text.
 */
package com.cylevik.bluetooth.manager;

public interface ConnectCallback {
    void onConnected();

    void onError(String msg);

    void onDisconnected();
}
