/*
 * Runs an RFCOMM server. start replaces any earlier server socket, and a daemon thread then
 * accepts clients one at a time. Each client's bytes are copied and posted to the DataListener on
 * the main thread. stop closes the server socket, which makes the blocking accept throw and ends
 * the thread.
 */
package com.cylevik.bluetooth.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;

import com.cylevik.bluetooth.utils.BluetoothConfig;
import com.cylevik.bluetooth.utils.LogUtil;

import listener.DataListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Listening side of the classic link: an RFCOMM server socket under BluetoothConfig's name and
 * UUID. One client at a time is read on a worker thread; its data reaches the listener on the
 * main looper.
 */
public class ServiceHolder {
    /**
     * Eagerly created singleton, so every caller shares one serverSocket.
     */
    private static final ServiceHolder instance = new ServiceHolder();

    /**
     * Handler on the main looper, so listener calls posted from the worker thread run on the UI
     * thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothServerSocket serverSocket;

    public static ServiceHolder getInstance() {
        return instance;
    }

    public void start(BluetoothAdapter adapter, DataListener listener) {
        // Closing any previous server first ends the old accept loop, so a second start never
        // leaves two servers listening.
        stop();
        final BluetoothServerSocket server;
        try {
            server = adapter.listenUsingRfcommWithServiceRecord(BluetoothConfig.serviceName, BluetoothConfig.uuid);
        } catch (IOException e) {
            LogUtil.error(e);
            // On failure, serverSocket stays null because stop cleared it, and no thread starts.
            return;
        }
        serverSocket = server;
        Thread thread = new Thread(() -> {
            // Ends when stop() closes the server socket.
            try {
                while (true) {
                    // read blocks until that client's stream ends, so a second client is accepted
                    // only after the first disconnects.
                    read(server.accept(), listener);
                }
            } catch (IOException e) {
                LogUtil.error(e.getMessage());
            }
        }, "bluetooth-server");
        // Daemon, so the thread does not keep the process alive on its own.
        thread.setDaemon(true);
        thread.start();
    }

    private void read(BluetoothSocket client, DataListener listener) {
        byte[] buffer = new byte[1024];
        try (InputStream in = client.getInputStream()) {
            int n;
            // The loop ends when read returns -1 at end of stream; try-with-resources then closes
            // the input stream.
            while ((n = in.read(buffer)) > 0) {
                // The copy is needed because the next read reuses buffer before the posted
                // runnable runs. For example, a 10-byte read posts its own 10-byte array.
                byte[] data = Arrays.copyOf(buffer, n);
                main.post(() -> listener.onDataReceived(data));
            }
        } catch (IOException e) {
            LogUtil.error(e.getMessage());
        }
    }

    public void stop() {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                LogUtil.error(e);
            }
            serverSocket = null;
        }
    }
}
