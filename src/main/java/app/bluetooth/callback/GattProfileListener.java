/*
 * Listener contract receiving a result code together with a BleGattProfile.
 */
package app.bluetooth.callback;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface GattProfileListener extends GattListener {
    void onGattProfile(int code, BleGattProfile data);
}
