/*
 * Single callback for Bluetooth adapter on and off changes.
 */
package listener;

/**
 * Called with the adapter's new state, where true means it is on.
 */
public interface AdapterStateListener {
    void onStateChanged(boolean enabled);
}
