package app.bluetooth.callback;

/**
 * Marker base of the single-purpose GATT listeners (CharacteristicReadListener, MtuListener, ...),
 * so one field or parameter can hold any of them.
 */
public interface GattListener {
}
