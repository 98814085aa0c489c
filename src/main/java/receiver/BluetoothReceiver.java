/*
 * Bridges classic Bluetooth system broadcasts to a DeviceListener. The constructor registers the
 * receiver with the given context, so it receives broadcasts as soon as it is built, until
 * unregisterReceiver is called on that same context. onReceive reads the device extra once, then
 * dispatches by action.
 */
package receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import listener.DeviceListener;

/**
 * Registers itself for the adapter and device broadcasts of classic Bluetooth and forwards each
 * to the DeviceListener. The owner unregisters it.
 */
public class BluetoothReceiver extends BroadcastReceiver {
    private final DeviceListener listener;

    public BluetoothReceiver(Context context, DeviceListener listener) {
        // The listener is set before registerReceiver so the first broadcast already finds it.
        this.listener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Read for every action; ACTION_STATE_CHANGED and ACTION_DISCOVERY_FINISHED carry no
        // device, so it is null there and goes unused.
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // String.valueOf turns a null action into "null", which matches no case, whereas switching
        // on a null String would throw a NullPointerException.
        switch (String.valueOf(intent.getAction())) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // When the extra is missing, the listener receives BluetoothAdapter.ERROR instead
                // of a real state.
                listener.onAdapterStateChanged(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR));
                break;
            case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                listener.onDiscoveryFinished();
                break;
            case BluetoothDevice.ACTION_FOUND:
                listener.onDeviceFound(device);
                break;
            case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                listener.onBondStateChanged(device);
                break;
            case BluetoothDevice.ACTION_PAIRING_REQUEST:
                listener.onPairingRequest(device);
                break;
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                listener.onDeviceConnected(device);
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                listener.onDeviceDisconnected(device);
                break;
        }
    }
}
