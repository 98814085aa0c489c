/*
 * Singleton facade over the classic Bluetooth adapter: init takes the default adapter and builds a
 * BluetoothReceiver that calls back into the DeviceListener methods here, which pass events on to
 * whichever adapter, discovery or connect listener was set last. Connecting and writing go through
 * the SocketService singleton, whose connected flag these handlers set and the write methods
 * check. init must run with a non-null Application before the other methods, and setDataListener
 * starts ServiceHolder to receive data.
 */
package com.cylevik.bluetooth.manager;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.cylevik.bluetooth.service.ServiceHolder;
import com.cylevik.bluetooth.service.SocketService;
import com.cylevik.bluetooth.utils.BluetoothConfig;
import com.cylevik.bluetooth.utils.LogUtil;

import listener.AdapterStateListener;
import listener.ConnectListener;
import listener.DataListener;
import listener.DeviceListener;
import listener.DiscoveryListener;
import listener.WriteCallback;
import receiver.BluetoothReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BluetoothManager implements DeviceListener {
    /**
     * Holder idiom: class loading creates the one instance on the first getInstance call, once
     * even across threads.
     */
    private static class InstanceHolder {
        private static final BluetoothManager instance = new BluetoothManager();
    }

    @Override
    public void onAdapterStateChanged(int state) {
        if (adapterStateListener == null) {
            return;
        }
        // Intermediate turning-on and turning-off states never reach the listener.
        if (state == BluetoothAdapter.STATE_ON) {
            adapterStateListener.onStateChanged(true);
        } else if (state == BluetoothAdapter.STATE_OFF) {
            adapterStateListener.onStateChanged(false);
        }
    }

    @Override
    public void onBondStateChanged(BluetoothDevice device) {
        if (discoveryListener == null) {
            return;
        }
        discoveryListener.onBondStateChanged(device);
    }

    @Override
    public void onPairingRequest(BluetoothDevice device) {
        if (discoveryListener == null) {
            return;
        }
        discoveryListener.onPairingRequest(device);
    }

    @Override
    public void onDeviceFound(BluetoothDevice device) {

        // With no listener set, found devices are neither reported nor recorded.
        if (discoveryListener == null) {
            return;
        }
        // Drops a device whose address is already in devices, so each address is reported once per
        // discovery; startDiscovery clears the list.
        for (int i = 0; i < devices.size(); i++) {
            if (device.getAddress().equals(devices.get(i).getAddress())) {
                return;
            }
        }
        discoveryListener.onDeviceFound(device);
        devices.add(device);
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        // Without a ConnectListener the event is dropped and SocketService.connected keeps its old
        // value; the same holds for disconnects.
        if (connectListener == null) {
            return;
        }
        SocketService.getInstance().connected = true;
        connectListener.onConnected(SocketService.getInstance().getSocket(), device);
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        if (connectListener == null) {
            return;
        }
        SocketService.getInstance().connected = false;
        connectListener.onDisconnected();
    }

    @Override
    public void onDiscoveryFinished() {
        if (discoveryListener == null) {
            return;
        }
        // Passes the devices field itself, so the next startDiscovery clears the list the listener
        // holds.
        discoveryListener.onDiscoveryFinished(devices);
    }

    public static BluetoothManager getInstance() {
        return InstanceHolder.instance;
    }

    private Application application;
    private BluetoothAdapter adapter;
    private List<BluetoothDevice> devices = new ArrayList<>();
    private BluetoothReceiver broadcastReceiver;
    private AdapterStateListener adapterStateListener;
    private DiscoveryListener discoveryListener;
    private ConnectListener connectListener;
    private DataListener dataListener;

    public BluetoothManager setDebug(boolean debug) {
        LogUtil.getInstance().setDebug(debug).setLogEnabled(debug);
        return this;
    }

    /**
     * Only the first call with a non-null Application takes effect; getDefaultAdapter returns null
     * on hardware without Bluetooth, which the adapter checks below allow for.
     */
    public BluetoothManager init(Application application) {
        if (this.application == null && application != null) {
            this.application = application;
            adapter = BluetoothAdapter.getDefaultAdapter();
            broadcastReceiver = new BluetoothReceiver(this.application, this);
        }
        return this;
    }

    public Context getContext() {
        return application;
    }

    public boolean isEnabled() {
        return adapter.isEnabled();
    }

    public List<BluetoothDevice> getBondedDevices() {
        Set<BluetoothDevice> set = adapter.getBondedDevices();
        return new ArrayList<>(set);
    }

    /**
     * Socket failures are logged and swallowed so the receiver registered by init is still
     * unregistered.
     */
    public void release() {
        try {
            SocketService.getInstance().disconnect();
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
        application.unregisterReceiver(broadcastReceiver);
    }

    public void stopService() {
        if (adapter == null) {
            return;
        }
        ServiceHolder.getInstance().stop();
    }

    /**
     * An adapter already on answers at once; otherwise enable() is requested and the answer
     * arrives later through onAdapterStateChanged.
     */
    public void enableAdapter(AdapterStateListener listener) {
        adapterStateListener = listener;
        if (adapter != null) {
            if (!adapter.isEnabled()) {
                adapter.enable();
            } else {
                adapterStateListener.onStateChanged(true);
            }
        }
    }

    public void disableAdapter(AdapterStateListener listener) {
        adapterStateListener = listener;

        // When the adapter is already off only the listener is stored and no callback follows.
        if (adapter != null && adapter.isEnabled()) {
            adapter.disable();
        }
    }

    public void startDiscovery(DiscoveryListener listener) {
        discoveryListener = listener;
        if (adapter != null) {
            // A running discovery is kept and the new listener gets no onDiscoveryStarted but
            // receives that discovery's later events.
            if (adapter.isDiscovering()) {
                return;
            }
            devices.clear();
            discoveryListener.onDiscoveryStarted(adapter.startDiscovery());
        }
    }

    public void connect(BluetoothDevice device, ConnectListener listener) {
        // Stored for the connected and disconnected broadcasts and also given to
        // SocketService.connect.
        connectListener = listener;
        if (adapter != null) {
            SocketService.getInstance().connect(adapter, device, listener);
        }
    }

    public void disconnect() {
        try {
            SocketService.getInstance().disconnect();
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
    }

    /**
     * 设置数据回调
     */
    public void setDataListener(DataListener listener) {
        dataListener = listener;
        if (adapter == null) {
            return;
        }
        // Starting ServiceHolder with the adapter hands it the listener; nothing starts without an
        // adapter.
        ServiceHolder.getInstance().start(adapter, listener);
    }

    /**
     * 發送byte數組數據
     */
    public void writeBytes(byte[] bytes, WriteCallback callback) {
        // SocketService writes lists, so one array is wrapped in a one-element list; when not
        // connected the callback gets "设备未连接" (device not connected) and nothing is sent.
        if (SocketService.getInstance().connected) {
            List<byte[]> list = new ArrayList<>();
            list.add(bytes);
            SocketService.getInstance().write(list, callback);
        } else {
            callback.onError(new Exception("设备未连接"));
        }
    }

    /**
     * 發送列表數據
     */
    public void writeList(List<byte[]> list, WriteCallback callback) {
        if (SocketService.getInstance().connected) {
            SocketService.getInstance().write(list, callback);
        } else {
            callback.onError(new Exception("设备未连接"));
        }
    }

    /**
     * 發送字符串數據
     */
    public void writeString(String str, String charsetName, WriteCallback callback) {
        if (SocketService.getInstance().connected) {
            try {
                // An unsupported charset name makes getBytes throw; the exception goes to the
                // callback and the log, not the caller.
                byte[] bytes = str.getBytes(charsetName);
                List<byte[]> list = new ArrayList<>();
                list.add(bytes);
                SocketService.getInstance().write(list, callback);
            } catch (Exception e) {
                callback.onError(e);
                LogUtil.error(e);
            }
        } else {
            callback.onError(new Exception("设备未连接"));
        }
    }

    /**
     * 設置服務名字
     */
    public BluetoothManager setServiceName(String serviceName) {
        // Sets a shared static in BluetoothConfig, so it applies to every user of that config.
        BluetoothConfig.serviceName = serviceName;
        return this;
    }

    /**
     * 設置 UUID
     */
    public BluetoothManager setUuid(String uuid) {
        // A malformed string makes UUID.fromString throw before anything is stored; constructing
        // ClassicManager overwrites this value.
        BluetoothConfig.uuid = UUID.fromString(uuid);
        return this;
    }

}
