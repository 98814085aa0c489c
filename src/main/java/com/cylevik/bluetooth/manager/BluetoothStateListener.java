/*
 * Adapter on/off callback that BleManager relays from the client library.
 */
package com.cylevik.bluetooth.manager;

public interface BluetoothStateListener  {
    void onStateChanged(boolean enabled);
}
