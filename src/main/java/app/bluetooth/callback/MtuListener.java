/*
 * Listener contract reporting the MTU value together with the status code of the change.
 */
package app.bluetooth.callback;

public interface MtuListener extends GattListener {
    void onMtuChanged(int mtu, int status);
}
