/*
 * Listener contract for a descriptor write, reporting only the descriptor and status code, with no
 * value bytes.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothGattDescriptor;

public interface DescriptorWriteListener extends GattListener {
    void onDescriptorWrite(BluetoothGattDescriptor descriptor, int status);
}
