/*
 * onConnected hands over the open socket together with its remote device; failures arrive through
 * onConnectError.
 */
package listener;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

/**
 * Result of a classic socket connection.
 */
public interface ConnectListener {
    void onConnected(BluetoothSocket socket, BluetoothDevice device);

    void onDisconnected();

    void onConnectError(Throwable throwable);
}
