// Stand-in for inuker BluetoothKit, which isn't served: base of the listeners BluetoothClient calls.
package com.inuker.bluetooth.library.receiver.listener;

public abstract class BluetoothClientListener {
    /**
     * Called on the main looper. Connect-status listeners get (String mac, Integer status), with
     * Constants.STATUS_CONNECTED or STATUS_DISCONNECTED; Bluetooth-state listeners get (Boolean on).
     */
    public abstract void onSyncInvoke(Object... args);
}
