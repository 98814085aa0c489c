/*
 * Listener contract with a single no-argument callback signalling that an operation completed.
 */
package app.bluetooth.callback;

public interface CompleteListener extends GattListener {
    void onComplete();
}
