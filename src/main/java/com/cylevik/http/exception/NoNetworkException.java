/*
 * Unchecked exception with a fixed message asking the user to check the network.
 */
package com.cylevik.http.exception;

public class NoNetworkException extends RuntimeException{
    public NoNetworkException() {
        super("网络连接失败，请检查网络");
    }
}
