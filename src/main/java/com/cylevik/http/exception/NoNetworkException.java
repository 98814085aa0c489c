package com.cylevik.http.exception;

/**
 * Unchecked, so interceptors can throw it without declaring it.
 */
public class NoNetworkException extends RuntimeException{
}
