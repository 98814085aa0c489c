/*
 * Adapts the library listener's varargs callback into one typed call, passing its first value to
 * subclasses unboxed as a boolean.
 */
package app.bluetooth.callback;

import com.inuker.bluetooth.library.receiver.listener.BluetoothClientListener;

public abstract class BooleanListener extends BluetoothClientListener {

    @Override
    public void onSyncInvoke(Object... values) {
        onEnabledChanged((boolean) values[0]);
    }

    public abstract void onEnabledChanged(boolean enabled);
}
