/*
 * Supplies the car tests' shared setup. Before each test, the Bluetooth singletons are rebound to
 * the current application. apply and decide create an order through the server's API. openControl
 * chains apply, decide, openUseCar, a tap on the confirm button and next() to arrive at a loaded
 * ControlActivity. The static helpers find the tagged dialog, click and tap while idling the
 * looper, and read text from views.
 */
package com.cylevik.enterprise.usecar;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.cylevik.bluetooth.manager.BleManager;
import com.cylevik.bluetooth.manager.BluetoothManager;
import com.cylevik.bluetooth.service.SocketService;
import com.cylevik.enterprise.App;
import com.cylevik.enterprise.testing.AppTest;
import com.cylevik.enterprise.ui.usecar.activity.ControlActivity;
import com.cylevik.enterprise.ui.usecar.activity.UseCarActivity;
import com.cylevik.government.R;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** The driver's order set up through the backend's API, and the app started on it. */
abstract class CarAppTest extends AppTest {
    static final String DRIVER = "13800000002";
    static final String APPROVER = "13800000001";
    /** Car 201, rental, BLE module "HL-AD10001" of type 恒领. */
    static final String BLE_CAR = "京AD10001";

    /**
     * Both tokens are set by apply(); they are null until it runs.
     */
    String driverToken;
    String approverToken;

    /**
     * The Bluetooth singletons outlive a test's application in this JVM; on a phone each start is
     * a new process. Start them afresh on this test's application, as BluetoothApp would.
     */
    @Before
    public void freshBluetoothSingletons() throws Exception {
        // The instance field is cleared, so the BleManager in use is not the one left from the
        // previous test.
        Field ble = BleManager.class.getDeclaredField("instance");
        ble.setAccessible(true);
        ble.set(null, null);
        Field application = BluetoothManager.class.getDeclaredField("application");
        application.setAccessible(true);
        // application and discoveryListener are cleared, so init below binds the manager to this
        // test's App.
        application.set(BluetoothManager.getInstance(), null);
        Field discovery = BluetoothManager.class.getDeclaredField("discoveryListener");
        discovery.setAccessible(true);
        discovery.set(BluetoothManager.getInstance(), null);
        BluetoothManager.getInstance().init(App.getInstance());
        // Drops any socket left connected by the previous test.
        SocketService.getInstance().disconnect();
    }

    /** The driver applies for the car; the app's session is the driver's. Returns the application's id. */
    String apply(String carNo, String carType) {
        // The driver logs in last, so the preferences hold the driver's session.
        approverToken = loginAs(APPROVER);
        driverToken = loginAs(DRIVER);
        // Times are truncated to the hour. At 10:25, start is "…11:00:00" and end is "…13:00:00",
        // in the default time zone.
        SimpleDateFormat hour = new SimpleDateFormat("yyyy-MM-dd HH:00:00", Locale.CHINA);
        long now = System.currentTimeMillis();
        call(driverToken, "groupCarApi/apply/insertApply", "{\"carNo\":\"" + carNo + "\",\"carType\":\"" + carType
                + "\",\"applyUseStartTime\":\"" + hour.format(new Date(now + 3600_000)) + "\",\"applyUseEndTime\":\""
                + hour.format(new Date(now + 3 * 3600_000)) + "\",\"applyReason\":\"出差\",\"version\":2}");
        // The application's id comes from the driver's order status, not from the insert answer.
        return call(driverToken, "groupCarApi/apply/getOrderStatus", "{}").getAsJsonObject("data").get("applyId").getAsString();
    }

    /**
     * Returns the server's answer; the state number is sent unchanged.
     */
    JsonObject decide(String applyId, String token, int state) {
        return call(token, "groupCarApi/apply/updateStateApply",
                "{\"id\":\"" + applyId + "\",\"state\":" + state + ",\"remark\":\"\",\"version\":2}");
    }

    /** Starts the app, whose main screen leads on to the open order's UseCar screen. */
    UseCarActivity openUseCar() {
        startApp();
        // The main screen starts UseCar only after its own requests answer, and next() asserts
        // that an intent is already queued.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next();
    }

    /** The driver's approved order on the car, followed from the app's start to the control screen. */
    ControlActivity openControl(String carNo, String carType) {
        decide(apply(carNo, carType), approverToken, 3);
        UseCarActivity useCar = openUseCar();
        // Both the button text and App's enterpriseBean must be loaded before the tap starts
        // Control.
        waitFor(() -> "开始使用".equals(text(useCar.findViewById(android.R.id.content), R.id.tv_confirm))
                && App.getInstance().enterpriseBean != null);
        tap(useCar, R.id.tv_confirm);
        ControlActivity control = next();
        // car_name is filled from an asynchronous answer, so an empty name means Control is not
        // ready yet.
        waitFor(() -> !text(control.findViewById(android.R.id.content), R.id.car_name).isEmpty());
        return control;
    }

    static DialogFragment dialog(FragmentActivity activity, String tag) {
        // Idling first commits pending fragment transactions, so a dialog that was just shown can
        // be found by its tag.
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, dialog);
        return dialog;
    }

    /** Clicks the view; the looper then runs, as between two taps (ButterKnife drops a second click in one frame). */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(DialogFragment dialog, int id) {
        // The text is read from the dialog's own window, not from the activity's views.
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    static void click(DialogFragment dialog, int button) {
        dialog.getDialog().findViewById(button).performClick();
        idle();
    }

    /**
     * Searches under the given root, such as the content view or the toolbar.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String message(FragmentActivity activity) {
        return text(dialog(activity, "appDialog"), R.id.dialog_message);
    }
}
