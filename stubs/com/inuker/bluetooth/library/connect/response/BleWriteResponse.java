// Stand-in for inuker BluetoothKit, which isn't served: the result of BluetoothClient.write and writeNoRsp.
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse {
    /** code is Constants.REQUEST_SUCCESS or REQUEST_FAILED. */
    void onResponse(int code);
}
