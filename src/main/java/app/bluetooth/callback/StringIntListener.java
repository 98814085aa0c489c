/*
 * Adapts the library listener's varargs callback into a typed call, casting the first value to a
 * String and the second to an int.
 */
package app.bluetooth.callback;

import com.inuker.bluetooth.library.receiver.listener.BluetoothClientListener;

public abstract class StringIntListener extends BluetoothClientListener {

    @Override
    public void onSyncInvoke(Object... values) {
        onResult((String) values[0], (int) values[1]);
    }

    public abstract void onResult(String mac, int status);
}
