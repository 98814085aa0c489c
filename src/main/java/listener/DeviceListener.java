/*
 * One method per broadcast action; device methods get the device from the intent's extra, and
 * onAdapterStateChanged gets the raw BluetoothAdapter state int.
 */
package listener;

import android.bluetooth.BluetoothDevice;

/**
 * The adapter and device broadcasts BluetoothReceiver forwards.
 */
public interface DeviceListener {
    void onAdapterStateChanged(int state);

    void onBondStateChanged(BluetoothDevice device);

    void onPairingRequest(BluetoothDevice device);

    void onDeviceFound(BluetoothDevice device);

    void onDeviceConnected(BluetoothDevice device);

    void onDeviceDisconnected(BluetoothDevice device);

    void onDiscoveryFinished();
}
