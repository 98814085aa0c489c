/*
 * onDiscoveryStarted reports whether starting worked; onDeviceFound reports each device as it
 * appears, and onDiscoveryFinished delivers all of them as one list.
 */
package listener;

import android.bluetooth.BluetoothDevice;

import java.util.List;

/**
 * Events of one classic discovery.
 */
public interface DiscoveryListener {
    void onDiscoveryStarted(boolean isSuccess);

    void onDeviceFound(BluetoothDevice device);

    void onDiscoveryFinished(List<BluetoothDevice> devices);

    void onBondStateChanged(BluetoothDevice device);

    void onPairingRequest(BluetoothDevice device);
}
