// Stand-in for inuker BluetoothKit, which isn't served: the codes BluetoothClient reports.
package com.inuker.bluetooth.library;

public class Constants {
    /** Response codes. */
    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_FAILED = -1;

    /** Request type for clearRequest: pending write and writeNoRsp requests. */
    public static final int REQUEST_WRITE = 2;

    /** Sent to connect-status listeners. */
    public static final int STATUS_CONNECTED = 0x10;
    public static final int STATUS_DISCONNECTED = 0x20;

    /** Returned by getConnectStatus. */
    public static final int STATUS_DEVICE_DISCONNECTED = 0;
    public static final int STATUS_DEVICE_CONNECTING = 1;
    public static final int STATUS_DEVICE_CONNECTED = 2;
}
