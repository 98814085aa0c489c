/*
 * Callback receiving each block of bytes read from a connection.
 */
package listener;

/**
 * Receives the bytes a connected client sends to the listening side.
 */
public interface DataListener {
    void onDataReceived(byte[] data);
}
