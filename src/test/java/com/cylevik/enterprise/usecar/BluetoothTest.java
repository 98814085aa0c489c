/*
 * Drives ControlActivity over Robolectric's Bluetooth shadows along two paths. On the BLE path, a
 * GATT connection interceptor and a canned scan result make the module appear. On the classic
 * path, adapter-state and discovery broadcasts lead to a bonded device and a socket. Each test
 * checks the exact bytes the app wrote, the label and connected flag it shows, and the records the
 * server kept. The helpers build on one another: controlLinkedOverBle sets up bleModuleInRange
 * before opening Control, and classicModuleLinked needs Control already open.
 */
package com.cylevik.enterprise.usecar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothSocket;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cylevik.bluetooth.service.SocketService;
import com.cylevik.enterprise.App;
import com.cylevik.enterprise.ui.usecar.activity.ControlActivity;
import com.cylevik.government.R;

import java.io.InputStream;
import java.time.Duration;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import preference.PreferenceHelper;

/** J41 connecting to the car's module, J42/J43 commands over it, J44 their results reported. */
public class BluetoothTest extends CarAppTest {
    /**
     * This address is shared by getRemoteDevice and notifyConnection, so the connection callback
     * refers to the device that was scanned.
     */
    private static final String MAC = "00:11:22:33:44:55";
    private static final UUID NUS = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    /**
     * The only characteristic offered is this writable one, under the NUS service.
     */
    private static final UUID NUS_RX = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");

    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Set by the GATT interceptor when the app connects; it stays null until then, so tests use it
     * only after a link exists.
     */
    private BluetoothGatt gatt;

    private static String label(ControlActivity control) {
        return text(control.findViewById(android.R.id.content), R.id.bluetooth_status);
    }

    private static void adapterTurns(int state) {
        // Tells the app's receivers that the adapter changed state, with the new state in the
        // extra.
        broadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
    }

    private static void broadcast(Intent intent) {
        // The broadcast is delivered on the main looper, so idling makes the receivers run before
        // the next step.
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle();
    }

    private static Intent about(String action, BluetoothDevice device) {
        return new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device);
    }

    /** The classic module, bonded: Control's search finds it once the driver turns Bluetooth on. */
    private BluetoothDevice classicModuleLinked(ControlActivity control) {
        // Waits until Control has stored a non-empty "bluetooth" preference before the adapter is
        // touched.
        waitFor(() -> !PreferenceHelper.getInstance().getString("bluetooth").isEmpty());
        // This device is separate from the BLE module at MAC; it is found through discovery by its
        // name.
        BluetoothDevice module = adapter.getRemoteDevice("66:77:88:99:AA:BB");
        shadowOf(module).setName("SL-BD20001");
        // The device is already bonded, so no pairing step is involved.
        shadowOf(module).setBondState(BluetoothDevice.BOND_BONDED);
        // The tap on the status label comes first; discovery is only expected once the adapter is
        // reported on.
        tap(control, R.id.bluetooth_status);
        adapterTurns(BluetoothAdapter.STATE_ON);
        assertTrue(adapter.isDiscovering());
        broadcast(about(BluetoothDevice.ACTION_FOUND, module));
        // Finding the device leads the app to connect on its own; no further tap is needed.
        waitFor(() -> App.getInstance().isBluetoothConnected());
        return module;
    }

    private static void unlock(ControlActivity control) {
        tap(control, R.id.open_door);
        // Unlocking asks for confirmation first; the test accepts the dialog and then waits for
        // the success toast.
        click(dialog(control, "appDialog"), R.id.dialog_positive);
        waitFor(() -> "开锁成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The car's BLE module: advertises its name and serves the NUS write characteristic. */
    private void bleModuleInRange(String name) {
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName(name);
        BluetoothGattService service = new BluetoothGattService(NUS, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(NUS_RX,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        // Runs when the app calls connectGatt. It keeps the GATT object for later checks, adds the
        // service so discovery finds it, and reports the connection.
        shadowOf(device).setGattConnectionInterceptor(g -> {
            gatt = g;
            shadowOf(g).addDiscoverableService(service);
            shadowOf(g).notifyConnection(MAC);
        });
        // The BLE scanner will return this device with an RSSI of -50 and timestamp 0.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -50, 0L));
    }

    /** With Bluetooth on and the module advertising, Control searches for it and links as it opens. */
    private ControlActivity controlLinkedOverBle() {
        // Bluetooth is enabled before Control opens, so the search runs as the screen starts.
        shadowOf(adapter).setEnabled(true);
        bleModuleInRange("HL-AD10001");
        ControlActivity control = openControl(BLE_CAR, "1");
        waitFor(() -> App.getInstance().isBluetoothConnected());
        return control;
    }

    private String lastRecord(String field) {
        // Reads the newest record. With an empty list the index is -1 and get throws, so callers
        // first wait for the expected count.
        return ((Map<?, ?>) server().bluetoothRecords().get(server().bluetoothRecords().size() - 1)).get(field).toString();
    }

    @Test
    public void withBluetoothOnATapOnTheIconSearchesAgainAndTheLabelFollowsTheLink() {
        shadowOf(adapter).setEnabled(true);
        ControlActivity control = openControl(BLE_CAR, "1");
        waitFor(() -> !PreferenceHelper.getInstance().getString("bluetooth").isEmpty());
        // Advancing the clock by five seconds lets Control's first search end with nothing found.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(App.getInstance().isBluetoothConnected());

        // The module starts advertising only after the first search has ended, so only the tap on
        // the icon can find it.
        bleModuleInRange("HL-AD10001");
        tap(control, R.id.iv_bluetooth);
        waitFor(() -> App.getInstance().isBluetoothConnected());
        // The label is checked only after a tap on location_car, and its text is then awaited.
        tap(control, R.id.location_car);
        waitFor(() -> "蓝牙已连接".equals(label(control)));

        // The label and flag are asserted without waiting, so the state-off receiver must update
        // them within the broadcast's idle.
        adapterTurns(BluetoothAdapter.STATE_OFF);
        assertEquals("蓝牙未连接", label(control));
        assertFalse(App.getInstance().isBluetoothConnected());
    }

    @Test
    public void overBleUnlockAndLockWriteTheProfilesBytesAndAreReported() {
        ControlActivity control = controlLinkedOverBle();

        // Unlocking through open_door_layout also shows the confirm dialog.
        tap(control, R.id.open_door_layout);
        click(dialog(control, "appDialog"), R.id.dialog_positive);
        waitFor(() -> "开锁成功".equals(ShadowToast.getTextOfLatestToast()));
        // The test expects these exact bytes as the latest value written to the GATT connection.
        assertArrayEquals(new byte[]{(byte) 0xA5, 0x01, 0x01}, shadowOf(gatt).getLatestWrittenBytes());
        // Records reach the server asynchronously, so the test waits for the count before reading
        // the fields.
        waitFor(() -> server().bluetoothRecords().size() == 1);
        assertEquals(BLE_CAR, lastRecord("carNo"));
        assertEquals("1", lastRecord("instructionType"));

        // Locking shows no confirm dialog; the toast is awaited directly.
        tap(control, R.id.close_door);
        waitFor(() -> "闭锁成功".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(new byte[]{(byte) 0xA5, 0x01, 0x00}, shadowOf(gatt).getLatestWrittenBytes());
        waitFor(() -> server().bluetoothRecords().size() == 2);
        assertEquals("0", lastRecord("instructionType"));
    }

    @Test
    public void aFailedBleWriteIsReportedAndShowsTheLinkDown() {
        ControlActivity control = controlLinkedOverBle();
        // From here on, every characteristic write on the connection reports failure.
        shadowOf(gatt).setWriteCharacteristicResult(BluetoothGatt.GATT_FAILURE);

        tap(control, R.id.close_door);
        waitFor(() -> "蓝牙未连接".equals(label(control)));
        waitFor(() -> server().bluetoothRecords().size() == 1);
        assertEquals("0", lastRecord("instructionType"));
        // A failed write shows no dialog, yet the server still receives the lock record.
        assertEquals(null, control.getSupportFragmentManager().findFragmentByTag("appDialog"));
    }

    @Test
    public void aClassicModuleIsFoundByNameAndGetsTheCommandOverItsSocket() throws Exception {
        // This car number, with type "2", puts the classic module path in use.
        ControlActivity control = openControl("京BD20001", "2");
        classicModuleLinked(control);

        unlock(control);
        // The shadow socket exposes what the app wrote as an input stream.
        InputStream sink = shadowOf(SocketService.getInstance().getSocket()).getOutputStreamSink();
        byte[] sent = new byte[4];
        // A result of 4 shows that all four command bytes were waiting in the stream.
        assertEquals(4, sink.read(sent));
        assertArrayEquals(new byte[]{(byte) 0xAA, 0x55, 0x01, 0x01}, sent);
        waitFor(() -> server().bluetoothRecords().size() == 1);
        assertEquals("1", lastRecord("instructionType"));
    }

    @Test
    public void theEndOfTheSearchStartsNoSecondLinkToTheModule() {
        ControlActivity control = openControl("京BD20001", "2");
        BluetoothDevice module = classicModuleLinked(control);
        // The module is now also in the adapter's bonded set when the search-finished broadcast
        // arrives.
        shadowOf(adapter).setBondedDevices(Set.of(module));
        // The module takes one link at a time: a second connect would wait, and the commands behind it.
        BluetoothSocket link = SocketService.getInstance().getSocket();
        // Any further connect on this socket now blocks; a second link would stall the unlock, and
        // waitFor would time out.
        shadowOf(link).blockConnect();
        try {
            // Connecting cancelled the search, and the phone reports it finished.
            broadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
            unlock(control);
        } finally {
            // The socket is unblocked in finally, so a failing test leaves no connect thread
            // stuck.
            shadowOf(link).unblockConnect();
        }
    }

    @Test
    public void onlyTheModuleIsPairedAndARefusalIsNotAskedAgain() {
        ControlActivity control = openControl("京BD20001", "2");
        waitFor(() -> !PreferenceHelper.getInstance().getString("bluetooth").isEmpty());
        BluetoothDevice module = adapter.getRemoteDevice("66:77:88:99:AA:BB");
        shadowOf(module).setName("SL-BD20001");
        BluetoothDevice headset = adapter.getRemoteDevice("12:34:56:78:9A:BC");
        shadowOf(headset).setName("Headset");
        tap(control, R.id.bluetooth_status);
        adapterTurns(BluetoothAdapter.STATE_ON);
        broadcast(about(BluetoothDevice.ACTION_FOUND, module));

        // The driver refuses the pairing and unpairs a headset; a new bond request would now be taken at once.
        shadowOf(module).setCreatedBond(true);
        shadowOf(headset).setCreatedBond(true);
        broadcast(about(BluetoothDevice.ACTION_BOND_STATE_CHANGED, module));
        broadcast(about(BluetoothDevice.ACTION_BOND_STATE_CHANGED, headset));
        assertEquals(BluetoothDevice.BOND_NONE, module.getBondState());
        assertEquals(BluetoothDevice.BOND_NONE, headset.getBondState());
    }

    @Test
    public void aBondChangeBeforeAnySearchIsLeftAlone() {
        // No Control screen is open. The test passes as long as the broadcasts below are handled
        // without throwing.
        startApp();
        BluetoothDevice headset = adapter.getRemoteDevice("12:34:56:78:9A:BC");
        shadowOf(headset).setBondState(BluetoothDevice.BOND_BONDED);
        broadcast(about(BluetoothDevice.ACTION_BOND_STATE_CHANGED, headset));
        broadcast(about(BluetoothDevice.ACTION_PAIRING_REQUEST, headset));
    }

    @Test
    public void afterTheBleLinkDropsCommandsGoToTheServer() {
        ControlActivity control = controlLinkedOverBle();
        // The GATT connection reports a drop, and the app's flag must clear.
        shadowOf(gatt).notifyDisconnection(MAC);
        waitFor(() -> !App.getInstance().isBluetoothConnected());

        tap(control, R.id.close_door);
        waitFor(() -> "闭锁成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the drop, the lock goes through the server, and no Bluetooth record is made.
        assertTrue(server().bluetoothRecords().isEmpty());
    }

    @Test
    public void aControlScreenLeftIsToldNothingOfTheLinkLater() {
        ControlActivity control = controlLinkedOverBle();
        // A second Control is built from the same intent and destroyed, while the first stays
        // open. The drop that follows must not throw on the destroyed screen.
        ActivityController<ControlActivity> again = Robolectric.buildActivity(ControlActivity.class, control.getIntent());
        start(again);
        again.pause().stop().destroy();
        shadowOf(gatt).notifyDisconnection(MAC);
        idle();
    }
}
