// Stand-in for inuker BluetoothKit, which isn't served: the result of BluetoothClient.read.
package com.inuker.bluetooth.library.connect.response;

public interface BleReadResponse {
    /** code is Constants.REQUEST_SUCCESS with the value the device sent, or REQUEST_FAILED with null. */
    void onResponse(int code, byte[] data);
}
