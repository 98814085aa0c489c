/*
 * Listener contract for a characteristic write outcome, reporting the characteristic, status code
 * and value bytes.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothGattCharacteristic;

public interface CharacteristicWriteListener extends GattListener {
    void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, int status, byte[] value);
}
