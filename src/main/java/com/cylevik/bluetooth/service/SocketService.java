/*
 * connect and write queue their work on one single-thread executor, so a connect and the writes
 * queued after it run in that order. The socket and the connected flag are set on the main thread,
 * together with the success callback. disconnect runs on the caller's thread and closes the socket
 * directly.
 */
package com.cylevik.bluetooth.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;

import com.cylevik.bluetooth.utils.BluetoothConfig;

import listener.ConnectListener;
import listener.WriteCallback;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Client side of the classic link: one RFCOMM socket to the service at BluetoothConfig.uuid.
 * Connecting and writing run in order on one worker thread; the results reach the listener and
 * the callbacks on the main looper.
 */
public class SocketService {
    private static final SocketService instance = new SocketService();

    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * With only one worker thread, tasks run strictly in the order they were submitted. Daemon
     * threads do not keep the process alive.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "bluetooth-socket");
        thread.setDaemon(true);
        return thread;
    });
    private BluetoothSocket socket;
    /**
     * Set to true only on the main thread after a successful connect, and cleared by disconnect.
     */
    public boolean connected;

    public static SocketService getInstance() {
        return instance;
    }

    public BluetoothSocket getSocket() {
        return socket;
    }

    public void connect(BluetoothAdapter adapter, BluetoothDevice device, ConnectListener listener) {
        // connect returns at once; the outcome arrives later through the listener.
        worker.execute(() -> {
            try {
                // A running discovery slows the connection down.
                adapter.cancelDiscovery();
                // BluetoothConfig.uuid has no initial value, so it must be assigned before
                // connect.
                BluetoothSocket s = device.createRfcommSocketToServiceRecord(BluetoothConfig.uuid);
                // Blocks this worker until the link is up or the attempt throws, which holds back
                // queued writes.
                s.connect();
                // socket and connected change on the main thread, in the same step as onConnected.
                main.post(() -> {
                    socket = s;
                    connected = true;
                    listener.onConnected(s, device);
                });
            } catch (Exception e) {
                // Any exception, including one from cancelDiscovery, goes to onConnectError, and
                // the socket field keeps its previous value.
                main.post(() -> listener.onConnectError(e));
            }
        });
    }

    public void disconnect() throws IOException {
        // The fields are cleared before close, so a later write sees null even if close throws.
        connected = false;
        BluetoothSocket s = socket;
        socket = null;
        if (s != null) {
            s.close();
        }
    }

    public void write(List<byte[]> list, WriteCallback callback) {
        // socket is read when write is called, not when the task runs. A write issued before
        // onConnected has fired therefore fails with the IOException below.
        BluetoothSocket s = socket;
        worker.execute(() -> {
            try {
                if (s == null) {
                    throw new IOException("设备未连接");
                }
                OutputStream out = s.getOutputStream();
                for (byte[] bytes : list) {
                    out.write(bytes);
                }
                // Flushing once after all chunks sends the whole list in order, and onSuccess
                // fires once per call, not per chunk.
                out.flush();
                main.post(callback::onSuccess);
            } catch (Exception e) {
                main.post(() -> callback.onError(e));
            }
        });
    }
}
