/*
 * Listener contract for a characteristic read result, giving the characteristic, status code and
 * bytes read.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothGattCharacteristic;

public interface CharacteristicReadListener extends GattListener {
    void onCharacteristicRead(BluetoothGattCharacteristic characteristic, int status, byte[] value);
}
