/*
 * Static settings that SocketService and ServiceHolder read when they open sockets.
 */
package com.cylevik.bluetooth.utils;

import java.util.UUID;

/**
 * Name and UUID of the classic RFCOMM service, shared by the client and the listening side.
 */
public class BluetoothConfig {
    public static String serviceName = "BluetoothService";
    /**
     * Null until assigned.
     */
    public static UUID uuid;
}
