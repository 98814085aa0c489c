/*
 * Single callback contract gathering every GATT event in one interface: connection status,
 * characteristic and descriptor reads and writes, MTU changes, notifications and request
 * completion. Unlike the per-operation listeners, it does not extend GattListener.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

public interface GattCallback {
    void onConnectStatus(int status);

    void onCharacteristicRead(BluetoothGattCharacteristic characteristic, int status, byte[] value);

    void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, int status, byte[] value);

    void onDescriptorRead(BluetoothGattDescriptor descriptor, int status, byte[] value);

    void onDescriptorWrite(BluetoothGattDescriptor descriptor, int status);

    void onMtuChanged(int mtu, int status);

    void onNotify(BluetoothGattCharacteristic characteristic, byte[] value);

    void onRequestComplete(int type, int status);
}
