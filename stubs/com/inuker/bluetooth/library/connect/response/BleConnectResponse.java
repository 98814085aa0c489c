// Stand-in for inuker BluetoothKit, which isn't served: the result of BluetoothClient.connect.
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface BleConnectResponse {
    /** code is Constants.REQUEST_SUCCESS with the discovered profile, or REQUEST_FAILED with null. */
    void onResponse(int code, BleGattProfile data);
}
