/*
 * Runs a name-based classic Bluetooth flow over BluetoothManager: searchAndConnect starts
 * discovery, bonds the named device through reflection, answers its pairing request with a fixed
 * PIN and connects once bonded, reporting to a ConnectCallback. connectDevice and sendBytes turn
 * ConnectListener and WriteCallback results into ConnectCallback and SendCallback calls carrying
 * message strings. Building the singleton overwrites the shared BluetoothConfig.uuid.
 */
package com.cylevik.bluetooth.manager;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.cylevik.bluetooth.utils.BluetoothConfig;

import listener.ConnectListener;
import listener.DiscoveryListener;
import listener.WriteCallback;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

public class ClassicManager {
    private static final String TAG = "ClassicManager";
    private static ClassicManager instance;

    public ClassicManager() {
        // Runs on every construction, replacing any UUID given earlier through
        // BluetoothManager.setUuid.
        BluetoothConfig.uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    }

    /**
     * Lazily creates the instance on first call, which also sets the UUID.
     */
    public static ClassicManager getInstance() {
        if (instance == null) {
            instance = new ClassicManager();
        }
        return instance;
    }

    /**
     * 关闭蓝牙
     */
    public void disableBluetooth() {
        // The listener passed is a no-op, so the caller learns nothing about the result;
        // enableBluetooth does the same.
        BluetoothManager.getInstance().disableAdapter(ClassicManager::onAdapterDisabled);
    }

    /**
     * 打开蓝牙
     */
    public void enableBluetooth() {
        BluetoothManager.getInstance().enableAdapter(ClassicManager::onAdapterEnabled);
    }

    private static void onAdapterEnabled(boolean enabled) {
    }

    private static void onAdapterDisabled(boolean enabled) {
    }

    /**
     * Reflectively calls the public createBond on the device; lookup or invocation errors
     * propagate to the caller.
     */
    public static boolean createBond(Class<?> cls, BluetoothDevice device) throws Exception {
        Method createBondMethod = cls.getMethod("createBond");
        return (Boolean) createBondMethod.invoke(device);
    }


    /**
     * Errors are printed and passed to the caller. The method returns true once setPin ran,
     * whatever it returned.
     */
    public static boolean setPin(Class<? extends BluetoothDevice> btClass, BluetoothDevice btDevice,
                                 String pin) throws Exception {
        try {
            // getDeclaredMethod looks only at methods declared by btClass itself, not inherited
            // ones.
            Method setPinMethod = btClass.getDeclaredMethod("setPin", new Class[]{byte[].class});
            // The PIN string is encoded with the platform default charset.
            Boolean returnValue = (Boolean) setPinMethod.invoke(btDevice, new Object[]{pin.getBytes()});
            Log.e("returnValue", "" + returnValue);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return true;
    }

    /**
     * Maps each ConnectListener event to the matching ConnectCallback method; errors pass on the
     * throwable's message, which may be null.
     */
    public void connectDevice(BluetoothDevice device, ConnectCallback callback) {
        BluetoothManager.getInstance().connect(device,
                new ConnectListener() {
                    @Override
                    public void onConnectError(Throwable throwable) {
                        Log.d(TAG, "connectError" + throwable.getMessage());
                        callback.onError(throwable.getMessage());
                    }

                    @Override
                    public void onConnected(BluetoothSocket bluetoothSocket, BluetoothDevice bluetoothDevice) {
                        Log.d(TAG, "connectSuccess");
                        callback.onConnected();
                    }

                    @Override
                    public void onDisconnected() {
                        // Disconnect arrives via BluetoothManager.onDeviceDisconnected, which also
                        // clears SocketService.connected.
                        callback.onDisconnected();
                    }
                });
    }

    /**
     * An unbonded match starts bonding and a bonded match connects. onDiscoveryFinished connects
     * only a bonded match that this search did not find.
     */
    public void searchAndConnect(String name, ConnectCallback callback) {
        BluetoothManager.getInstance().startDiscovery(new DiscoveryListener() {
            @Override
            public void onPairingRequest(BluetoothDevice device) {
                // Pairing requests from other devices are ignored; a failure while setting the PIN
                // is reported as "配对失败" (pairing failed).
                if (!name.equals(device.getName())) return;
                try {
                    setPin(device.getClass(), device, "1234");
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError("配对失败");
                }
            }

            @Override
            public void onBondStateChanged(BluetoothDevice device) {
                // Only the named device counts. A drop to BOND_NONE means its pairing was refused or
                // failed, which is reported rather than asked for again.
                if (!name.equals(device.getName())) return;
                if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                    callback.onError("配对失败");
                } else if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    // Connecting from the bond change covers a device bonded during this
                    // discovery.
                    connectDevice(device, callback);
                }
            }

            @Override
            public void onDiscoveryFinished(List<BluetoothDevice> list) {
                // Only bonded devices are searched here. A named device that was found but never
                // finished bonding still reports "未搜索到设备". One found in this search was
                // already bonded or connected by onDeviceFound and onBondStateChanged.
                boolean hasDevice = false;
                List<BluetoothDevice> bondedDevices = BluetoothManager.getInstance().getBondedDevices();
                // Stops at the first bonded device with the name, so further devices sharing that
                // name are not tried.
                for (BluetoothDevice device : bondedDevices) {
                    if (name.equals(device.getName())) {
                        hasDevice = true;
                        if (device.getBondState() == BluetoothDevice.BOND_BONDED && !list.contains(device)) {
                            connectDevice(device, callback);
                        }
                        break;
                    }
                }
                // Any bonded device with the name counts as found, even when it is skipped above
                // because this search saw it.
                if (!hasDevice) callback.onError("未搜索到设备");
            }

            @Override
            public void onDeviceFound(BluetoothDevice device) {
                if (name.equals(device.getName())) {
                    // A device found while already bonding is left to onBondStateChanged, which
                    // connects when bonding completes.
                    if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                        try {
                            // createBond's boolean result is ignored; only an exception counts as
                            // failure.
                            createBond(device.getClass(), device);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onError("配对失败");
                        }
                    } else if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                        connectDevice(device, callback);
                    }
                }
            }

            // The start result is not checked, so a refused discovery reports nothing here.
            @Override
            public void onDiscoveryStarted(boolean isSuccess) {
            }
        });

    }

    /**
     * Goes through BluetoothManager.writeBytes, so an unconnected socket arrives as onError with
     * "设备未连接" (device not connected).
     */
    public void sendBytes(byte[] bytes, SendCallback callback) {
        BluetoothManager.getInstance().writeBytes(bytes, new WriteCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "sendSuccess");
                callback.onSuccess();
            }

            @Override
            public void onError(Throwable throwable) {
                Log.d(TAG, String.valueOf(throwable.getMessage()));
                callback.onError(throwable.getMessage());
            }
        });
    }

}
