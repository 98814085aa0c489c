/*
 * Listener contract for a descriptor read, delivering the descriptor, status code and bytes read.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothGattDescriptor;

public interface DescriptorReadListener extends GattListener {
    void onDescriptorRead(BluetoothGattDescriptor descriptor, int status, byte[] value);
}
