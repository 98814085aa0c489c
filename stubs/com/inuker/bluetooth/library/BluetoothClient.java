// Stand-in for inuker BluetoothKit, which isn't served: a small BLE client over android.bluetooth.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.bluetooth.search.SearchCallback;

import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.receiver.listener.BluetoothClientListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Scans with the adapter's BluetoothLeScanner, connects with BluetoothDevice.connectGatt, then
 * discovers services, and runs one read or write at a time per device. Every answer comes from
 * the adapter, the GATT callbacks or the adapter's ACTION_STATE_CHANGED broadcast, and reaches
 * the caller on the main looper. Methods are meant to be called on the main thread.
 */
public class BluetoothClient {
    private static final int REQUEST_READ = 1;
    private static final int REQUEST_TIMEOUT = 10000;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Device> devices = new HashMap<>();
    private final Map<String, List<BluetoothClientListener>> statusListeners = new HashMap<>();
    private final List<BluetoothClientListener> stateListeners = new ArrayList<>();
    private BroadcastReceiver stateReceiver;
    private Search search;

    public BluetoothClient(Context context) {
        this.context = context;
    }

    // ---- adapter ----

    public boolean isBluetoothOpened() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean openBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.enable();
    }

    public boolean closeBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.disable();
    }

    /** The listener gets (Boolean) true on STATE_ON and false on STATE_OFF broadcasts. */
    public void registerBluetoothStateListener(BluetoothClientListener listener) {
        if (!stateListeners.contains(listener)) stateListeners.add(listener);
        if (stateReceiver != null) return;
        stateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                if (state != BluetoothAdapter.STATE_ON && state != BluetoothAdapter.STATE_OFF) return;
                for (BluetoothClientListener l : new ArrayList<>(stateListeners)) {
                    l.onSyncInvoke(state == BluetoothAdapter.STATE_ON);
                }
            }
        };
        context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public void unregisterBluetoothStateListener(BluetoothClientListener listener) {
        stateListeners.remove(listener);
        if (stateListeners.isEmpty() && stateReceiver != null) {
            context.unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }
    }

    // ---- search ----

    /**
     * Scans for the request's duration. onSearchStarted, then onDeviceFound per scan result, then
     * onSearchStopped; stopSearch ends it with onSearchCanceled. With Bluetooth off only
     * onSearchStopped comes.
     */
    public void search(SearchRequest request, SearchCallback callback) {
        stopSearch();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            main.post(callback::onSearchStopped);
            return;
        }
        Search s = new Search(scanner, callback);
        search = s;
        main.post(callback::onSearchStarted);
        // Only a BLE scan runs here, while BluetoothKit's search can also run classic Bluetooth
        // discovery when the request asks for it.
        scanner.startScan(s);
        main.postDelayed(s.end, request.getDuration());
    }

    public void stopSearch() {
        if (search != null) endSearch(search, true);
    }

    private void endSearch(Search s, boolean canceled) {
        if (search != s) return;
        search = null;
        main.removeCallbacks(s.end);
        s.scanner.stopScan(s);
        main.post(canceled ? s.callback::onSearchCanceled : s.callback::onSearchStopped);
    }

    private class Search extends ScanCallback {
        final BluetoothLeScanner scanner;
        final SearchCallback callback;
        final Runnable end = () -> endSearch(this, false);

        Search(BluetoothLeScanner scanner, SearchCallback callback) {
            this.scanner = scanner;
            this.callback = callback;
        }

        @Override
        public void onScanResult(int callbackType, ScanResult r) {
            byte[] record = r.getScanRecord() == null ? null : r.getScanRecord().getBytes();
            SearchResult result = new SearchResult(r.getDevice(), r.getRssi(), record);
            main.post(() -> {
                if (search == this) callback.onDeviceFound(result);
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            main.post(() -> endSearch(this, false));
        }
    }

    // ---- connection ----

    /** Connects (with the options' retries and timeouts) and discovers the services. */
    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        Device d = devices.get(mac);
        if (d == null) {
            d = new Device(mac);
            devices.put(mac, d);
        }
        if (d.status == Constants.STATUS_DEVICE_CONNECTED) {
            BleGattProfile profile = d.profile;
            main.post(() -> response.onResponse(Constants.REQUEST_SUCCESS, profile));
            return;
        }
        if (d.status == Constants.STATUS_DEVICE_CONNECTING) {
            d.connectResponses.add(response);
            return;
        }
        if (!isBluetoothOpened() || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            main.post(() -> response.onResponse(Constants.REQUEST_FAILED, null));
            return;
        }
        d.options = options;
        d.connectResponses.add(response);
        d.connectTries = 0;
        d.status = Constants.STATUS_DEVICE_CONNECTING;
        openGatt(d);
    }

    public void disconnect(String mac) {
        Device d = devices.get(mac);
        if (d == null) return;
        int old = d.status;
        closeGatt(d);
        if (old == Constants.STATUS_DEVICE_CONNECTING) finishConnect(d, Constants.REQUEST_FAILED);
        if (old == Constants.STATUS_DEVICE_CONNECTED) lost(d);
    }

    /** Constants.STATUS_DEVICE_DISCONNECTED, _CONNECTING or _CONNECTED. */
    public int getConnectStatus(String mac) {
        Device d = devices.get(mac);
        return d == null ? Constants.STATUS_DEVICE_DISCONNECTED : d.status;
    }

    /** The listener gets (mac, Constants.STATUS_CONNECTED) and (mac, STATUS_DISCONNECTED). */
    public void registerConnectStatusListener(String mac, BluetoothClientListener listener) {
        List<BluetoothClientListener> list = statusListeners.get(mac);
        if (list == null) {
            list = new ArrayList<>();
            statusListeners.put(mac, list);
        }
        if (!list.contains(listener)) list.add(listener);
    }

    public void unregisterConnectStatusListener(String mac, BluetoothClientListener listener) {
        List<BluetoothClientListener> list = statusListeners.get(mac);
        if (list != null) list.remove(listener);
    }

    private void openGatt(Device d) {
        d.discoverTries = 0;
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(d.mac);
        d.gatt = device.connectGatt(context, false, new GattCallback(d), BluetoothDevice.TRANSPORT_LE);
        arm(d, d.options.getConnectTimeout(), () -> connectFailed(d));
    }

    private void discover(Device d) {
        if (d.gatt.discoverServices()) {
            arm(d, d.options.getServiceDiscoverTimeout(), () -> discoverFailed(d));
        } else {
            main.post(() -> discoverFailed(d));
        }
    }

    private void onConnectionState(Device d, BluetoothGatt gatt, int status, int newState) {
        if (gatt != d.gatt) return;
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            if (d.status == Constants.STATUS_DEVICE_CONNECTING) {
                disarm(d);
                discover(d);
            }
        } else if (status != BluetoothGatt.GATT_SUCCESS || newState == BluetoothProfile.STATE_DISCONNECTED) {
            if (d.status == Constants.STATUS_DEVICE_CONNECTING) {
                connectFailed(d);
            } else if (d.status == Constants.STATUS_DEVICE_CONNECTED) {
                closeGatt(d);
                lost(d);
            }
        }
    }

    private void onServicesDiscovered(Device d, BluetoothGatt gatt, int status) {
        if (gatt != d.gatt || d.status != Constants.STATUS_DEVICE_CONNECTING) return;
        if (status != BluetoothGatt.GATT_SUCCESS) {
            discoverFailed(d);
            return;
        }
        disarm(d);
        d.profile = new BleGattProfile(gatt.getServices());
        finishConnect(d, Constants.REQUEST_SUCCESS);
        notifyStatus(d.mac, Constants.STATUS_CONNECTED);
    }

    private void connectFailed(Device d) {
        if (d.status != Constants.STATUS_DEVICE_CONNECTING) return;
        closeGatt(d);
        if (d.connectTries++ < d.options.getConnectRetry() && isBluetoothOpened()) {
            d.status = Constants.STATUS_DEVICE_CONNECTING;
            openGatt(d);
        } else {
            finishConnect(d, Constants.REQUEST_FAILED);
        }
    }

    private void discoverFailed(Device d) {
        if (d.status != Constants.STATUS_DEVICE_CONNECTING) return;
        disarm(d);
        if (d.discoverTries++ < d.options.getServiceDiscoverRetry()) {
            discover(d);
        } else {
            closeGatt(d);
            finishConnect(d, Constants.REQUEST_FAILED);
        }
    }

    private void finishConnect(Device d, int code) {
        boolean ok = code == Constants.REQUEST_SUCCESS;
        d.status = ok ? Constants.STATUS_DEVICE_CONNECTED : Constants.STATUS_DEVICE_DISCONNECTED;
        BleGattProfile profile = ok ? d.profile : null;
        for (BleConnectResponse response : d.connectResponses) {
            main.post(() -> response.onResponse(code, profile));
        }
        d.connectResponses.clear();
    }

    /** An established connection ended: pending requests fail and listeners hear of it. */
    private void lost(Device d) {
        d.status = Constants.STATUS_DEVICE_DISCONNECTED;
        d.profile = null;
        if (d.current != null) d.queue.addFirst(d.current);
        d.current = null;
        for (Request r : d.queue) fail(r);
        d.queue.clear();
        notifyStatus(d.mac, Constants.STATUS_DISCONNECTED);
    }

    private void closeGatt(Device d) {
        disarm(d);
        d.status = Constants.STATUS_DEVICE_DISCONNECTED;
        if (d.gatt == null) return;
        BluetoothGatt gatt = d.gatt;
        d.gatt = null;
        gatt.disconnect();
        gatt.close();
    }

    private void notifyStatus(String mac, int status) {
        List<BluetoothClientListener> list = statusListeners.get(mac);
        if (list == null) return;
        for (BluetoothClientListener l : new ArrayList<>(list)) {
            main.post(() -> l.onSyncInvoke(mac, status));
        }
    }

    // ---- requests ----

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        enqueue(mac, new Request(Constants.REQUEST_WRITE, service, character, value,
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, response, null));
    }

    public void writeNoRsp(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        enqueue(mac, new Request(Constants.REQUEST_WRITE, service, character, value,
                BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, response, null));
    }

    public void read(String mac, UUID service, UUID character, BleReadResponse response) {
        enqueue(mac, new Request(REQUEST_READ, service, character, null, 0, null, response));
    }

    /** Drops the requests still waiting (not the running one) of that type, or all for 0. */
    public void clearRequest(String mac, int clearType) {
        Device d = devices.get(mac);
        if (d != null) d.queue.removeIf(r -> clearType == 0 || r.type == clearType);
    }

    private void enqueue(String mac, Request r) {
        Device d = devices.get(mac);
        if (d == null || d.status != Constants.STATUS_DEVICE_CONNECTED) {
            fail(r);
            return;
        }
        d.queue.add(r);
        next(d);
    }

    private void next(Device d) {
        while (d.current == null && !d.queue.isEmpty()) {
            Request r = d.queue.poll();
            BluetoothGattService service = d.gatt.getService(r.service);
            BluetoothGattCharacteristic c = service == null ? null : service.getCharacteristic(r.character);
            if (c != null && (r.type == REQUEST_READ ? d.gatt.readCharacteristic(c) : write(d.gatt, c, r))) {
                d.current = r;
                arm(d, REQUEST_TIMEOUT, () -> finishRequest(d, d.gatt, BluetoothGatt.GATT_FAILURE, null));
            } else {
                fail(r);
            }
        }
    }

    private boolean write(BluetoothGatt gatt, BluetoothGattCharacteristic c, Request r) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return gatt.writeCharacteristic(c, r.data, r.writeType) == BluetoothStatusCodes.SUCCESS;
        }
        c.setWriteType(r.writeType);
        c.setValue(r.data);
        return gatt.writeCharacteristic(c);
    }

    private void finishRequest(Device d, BluetoothGatt gatt, int status, byte[] value) {
        if (gatt != d.gatt || d.current == null) return;
        disarm(d);
        Request r = d.current;
        d.current = null;
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (r.writeResponse != null) r.writeResponse.onResponse(Constants.REQUEST_SUCCESS);
            if (r.readResponse != null) r.readResponse.onResponse(Constants.REQUEST_SUCCESS, value);
        } else {
            fail(r);
        }
        next(d);
    }

    private void fail(Request r) {
        main.post(() -> {
            if (r.writeResponse != null) r.writeResponse.onResponse(Constants.REQUEST_FAILED);
            if (r.readResponse != null) r.readResponse.onResponse(Constants.REQUEST_FAILED, null);
        });
    }

    private void arm(Device d, int millis, Runnable action) {
        disarm(d);
        d.timer = action;
        main.postDelayed(action, millis);
    }

    private void disarm(Device d) {
        if (d.timer != null) main.removeCallbacks(d.timer);
        d.timer = null;
    }

    private static class Device {
        final String mac;
        final LinkedList<Request> queue = new LinkedList<>();
        int status = Constants.STATUS_DEVICE_DISCONNECTED;
        BluetoothGatt gatt;
        BleConnectOptions options;
        final List<BleConnectResponse> connectResponses = new ArrayList<>();
        BleGattProfile profile;
        int connectTries;
        int discoverTries;
        Request current;
        Runnable timer;

        Device(String mac) {
            this.mac = mac;
        }
    }

    private static class Request {
        final int type;
        final UUID service;
        final UUID character;
        final byte[] data;
        final int writeType;
        final BleWriteResponse writeResponse;
        final BleReadResponse readResponse;

        Request(int type, UUID service, UUID character, byte[] data, int writeType,
                BleWriteResponse writeResponse, BleReadResponse readResponse) {
            this.type = type;
            this.service = service;
            this.character = character;
            this.data = data;
            this.writeType = writeType;
            this.writeResponse = writeResponse;
            this.readResponse = readResponse;
        }
    }

    /** Hands every GATT event to the main looper, where the device's state lives. */
    private class GattCallback extends BluetoothGattCallback {
        private final Device d;

        GattCallback(Device d) {
            this.d = d;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            main.post(() -> onConnectionState(d, gatt, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            main.post(() -> BluetoothClient.this.onServicesDiscovered(d, gatt, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, byte[] value, int status) {
            byte[] copy = value == null ? null : value.clone();
            main.post(() -> finishRequest(d, gatt, status, copy));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            onCharacteristicRead(gatt, c, c.getValue(), status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            main.post(() -> finishRequest(d, gatt, status, null));
        }
    }
}
