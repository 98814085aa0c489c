/*
 * Reports a single write: onSuccess, or onError with the cause.
 */
package listener;

/**
 * Result of one write to the socket.
 */
public interface WriteCallback {
    void onSuccess();

    void onError(Throwable throwable);
}
