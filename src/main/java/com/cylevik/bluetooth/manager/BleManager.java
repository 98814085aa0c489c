/*
 * Drives one BLE device at a time through the client library: startSearch scans by name, stores
 * the first match's address in macAddress and connects, and the connect, status, read and write
 * calls all target that stored address. Link-status pushes and search failures go to whichever
 * ConnectCallback startSearch or registerConnectStatus set last, and adapter on/off changes go to
 * the listener given to registerBluetoothStateListener. The client is built with the Application
 * stored by BluetoothApp.onCreate, so that hook must run before getInstance.
 */
package com.cylevik.bluetooth.manager;

import android.util.Log;

import app.bluetooth.callback.BooleanListener;
import app.bluetooth.callback.StringIntListener;
import app.bluetooth.search.SearchCallback;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.cylevik.bluetooth.BluetoothApp;

import java.util.UUID;

public class BleManager {
    private ConnectCallback connectCallback;
    /**
     * Built when the singleton is constructed, reading BluetoothApp's static Application at that
     * moment.
     */
    private BluetoothClient mClient = new BluetoothClient(BluetoothApp.getApplication());
    /**
     * Null until a name match in startSearch sets it.
     */
    private String macAddress;
    private String logTag = "BluetoothManager";
    private byte[] characterValue;
    private BluetoothStateListener stateListener;
    private static BleManager instance;
    /**
     * Connect and service discovery each get 3 retries, with 30000 ms and 20000 ms timeouts.
     */
    BleConnectOptions options = new BleConnectOptions.Builder()
            .setConnectRetry(3)
            .setConnectTimeout(30000)
            .setServiceDiscoverRetry(3)
            .setServiceDiscoverTimeout(20000)
            .build();


    /**
     * Reads connectCallback at call time, so the latest registered callback gets the events;
     * connected maps to onConnected, disconnected to onError with "断开连接" (disconnected), and other
     * statuses are ignored.
     */
    private final StringIntListener connectStatusListener = new StringIntListener() {
        @Override
        public void onResult(String device, int status) {
            // 16: 已连接, 32: 断开连接
            if (status == Constants.STATUS_CONNECTED) {
                if (connectCallback != null) connectCallback.onConnected();
            } else if (status == Constants.STATUS_DISCONNECTED) {
                if (connectCallback != null) connectCallback.onError("断开连接");
            }
        }
    };

    public static BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    public void closeBluetooth() {
        if (mClient != null) mClient.closeBluetooth();
    }

    /**
     * Uses the stored macAddress and options; success calls onConnected, any other code
     * onError("连接失败", connect failed). After startSearch the same callback can also get
     * onConnected from connectStatusListener.
     */
    public void connect(ConnectCallback callback) {
        if (mClient != null) {
            mClient.connect(macAddress, options, new BleConnectResponse() {
                @Override
                public void onResponse(int code, BleGattProfile data) {
                    if (code == Constants.REQUEST_SUCCESS) {
                        Log.d(logTag, "connect success");
                        callback.onConnected();
                    } else {
                        callback.onError("连接失败");
                    }
                }
            });
        }
    }

    public void disconnect(String macAddress) {
        if (mClient != null) mClient.disconnect(macAddress);
    }

    public void openBluetooth() {
        if (mClient != null) mClient.openBluetooth();
    }

    /**
     * registerBluetoothStateListener assigns stateListener before subscribing this relay, so it is
     * set when events arrive.
     */
    private final BooleanListener bluetoothStateListener = new BooleanListener() {
        @Override
        public void onEnabledChanged(boolean enabled) {
            stateListener.onStateChanged(enabled);
        }
    };

    /**
     * Replaces connectCallback and subscribes for the current macAddress, so startSearch must have
     * matched a device first.
     */
    public void registerConnectStatus(ConnectCallback callback) {
        this.connectCallback = callback;
        if (mClient != null) {
            mClient.registerConnectStatusListener(macAddress, connectStatusListener);
        }
    }

    /**
     * Unsubscribes only the current macAddress; a subscription made for an earlier address stays.
     */
    public void unregisterConnectStatus() {
        if (mClient != null) {
            mClient.unregisterConnectStatusListener(macAddress, connectStatusListener);
        }
    }

    public boolean isBluetoothOpened() {
        return mClient.isBluetoothOpened();
    }

    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        this.stateListener = listener;
        mClient.registerBluetoothStateListener(bluetoothStateListener);

    }

    public void unregisterBluetoothStateListener() {
        mClient.unregisterBluetoothStateListener(bluetoothStateListener);

    }

    /**
     * Devices match by exact name. The first match stores its address, has its link status
     * reported to the connect callback, stops the search and connects. Every result is logged,
     * whether it matches or not.
     */
    public void startSearch(String name, ConnectCallback callback) {
        this.connectCallback = callback;
        SearchRequest request = new SearchRequest.Builder().searchBluetoothLeDevice(5000).build();
        mClient.search(request, new SearchCallback() {
            @Override
            public void onDeviceFound(SearchResult result) {
                // name.equals copes with a device that has no name (getName() null), but name
                // itself must not be null.
                if (name.equals(result.device.getName())) {
                    macAddress = result.device.getAddress();
                    // Subscribed before connecting so connectStatusListener catches the connected
                    // event for this address.
                    mClient.registerConnectStatusListener(macAddress, connectStatusListener);
                    stopSearch();
                    connect(callback);
                }
                Log.d(logTag, result.getName() + "   address" + "--->" + result.getAddress() + "\n");
            }

            @Override
            public void onSearchStopped() {
                Log.d(logTag, "onSearchStopped");
                // Reports "未搜索到设备" (device not found) unless the stored address is connecting or
                // connected; with no match it is still null or left from an earlier search.
                if (mClient.getConnectStatus(macAddress) != Constants.STATUS_DEVICE_CONNECTING && mClient.getConnectStatus(macAddress) != Constants.STATUS_DEVICE_CONNECTED) {
                    callback.onError("未搜索到设备");
                }
            }

            @Override
            public void onSearchStarted() {
                Log.d(logTag, "onSearchStarted");
            }

            @Override
            public void onSearchCanceled() {
                Log.d(logTag, "onSearchCanceled");
            }
        });
    }

    public void stopSearch() {
        if (mClient != null) mClient.stopSearch();
    }

    /**
     * Write without response to a fixed service/characteristic UUID pair; only success is logged
     * and the caller gets no result.
     */
    public void writeBytes(byte[] data) {
        if (mClient != null) {
            mClient.writeNoRsp(macAddress, UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e"), UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e"), data, new BleWriteResponse() {
                @Override
                public void onResponse(int code) {
                    if (code == Constants.REQUEST_SUCCESS) {
                        Log.d(logTag, "write success");
                    }
                }
            });
        }
    }

    /**
     * Clears the client's pending write requests for the device, then writes with response; the
     * callback gets onSuccess or onError("发送失败", send failed). serviceId and id must be UUID
     * strings or UUID.fromString throws.
     */
    public void writeToCharacteristic(byte[] data, String serviceId, String id, SendCallback callback) {
        mClient.clearRequest(macAddress, Constants.REQUEST_WRITE);

        if (mClient != null) {
            mClient.write(macAddress, UUID.fromString(serviceId), UUID.fromString(String.valueOf(id)), data, new BleWriteResponse() {
                @Override
                public void onResponse(int code) {
                    if (code == Constants.REQUEST_SUCCESS) {
                        Log.d(logTag, "write success");
                        callback.onSuccess();
                    } else callback.onError("发送失败");
                }
            });
        }
    }

    /**
     * Only a successful read stores the bytes in characterValue and writes them straight back to
     * the same characteristic via writeRequest; a failed read produces nothing.
     */
    public void readCharacteristic(String serviceId, String characterId) {
        mClient.read(macAddress, UUID.fromString(serviceId), UUID.fromString(characterId), new BleReadResponse() {
            @Override
            public void onResponse(int code, byte[] data) {
                if (code == Constants.REQUEST_SUCCESS) {
                    Log.d(logTag, "characterId:" + data);
                    characterValue = data;
                    writeRequest(serviceId, characterId, data);
                }
            }
        });
    }

    /**
     * Outcome is only logged on success; nothing reports to the caller.
     */
    public void writeRequest(String serviceId, String id, byte[] data) {
        mClient.write(macAddress, UUID.fromString(serviceId), UUID.fromString(id), data, new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
                if (code == Constants.REQUEST_SUCCESS) {
                    Log.d(logTag, "REQUEST_SUCCESS");
                }
            }
        });
    }
}
