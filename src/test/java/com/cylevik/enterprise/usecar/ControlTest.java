/*
 * Tests ControlActivity against the server. It checks the car and order shown and the unbinding
 * notice when the server ends the order, and that lock commands go through the server. It also
 * covers refusals, returning the car, the location service and map centring, the once-a-day
 * violation reminder, the offline message and releasing the compass sensor. Most tests open
 * Control through openControl. Tests that must catch intents or controllers along the way repeat
 * its steps by hand. Server-side changes are made with the driver's token through call().
 */
package com.cylevik.enterprise.usecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.cylevik.enterprise.App;
import com.cylevik.enterprise.manager.UserSession;
import com.cylevik.enterprise.service.LocationService;
import com.cylevik.enterprise.ui.main.activity.MainActivity;
import com.cylevik.enterprise.ui.usecar.activity.ControlActivity;
import com.cylevik.enterprise.ui.usecar.activity.UseCarActivity;
import com.cylevik.enterprise.widget.dialog.ViolationDialogFragment;
import com.cylevik.government.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import util.common.TimeUtils;

/** J40 watching the car and the order, J42/J43 through the server, J45 returning, J46 the map, J04, J17's copy. */
public class ControlTest extends CarAppTest {

    private static BaiduMap map(Activity control) {
        return ((MapView) control.findViewById(R.id.mapView)).getMap();
    }

    private static Intent nextService() {
        // Consumes the next recorded service intent; returns null when none was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    /**
     * Ends the order on the server, outside the app, with the driver's token, and returns the
     * server's "msg".
     */
    private String returnCarOnServer(String carNo, String carType) {
        return call(driverToken, "groupCarApi/car/returnCar", "{\"carNo\":\"" + carNo + "\",\"carType\":\"" + carType + "\"}")
                .get("msg").getAsString();
    }

    @Test
    public void showsTheCarAndTheOrderUntilTheServerEndsIt() {
        ControlActivity control = openControl(BLE_CAR, "1");
        View root = control.findViewById(android.R.id.content);
        assertEquals(BLE_CAR, text(control.findViewById(R.id.toolbar), R.id.toolbar_title));
        assertEquals("纯电轿车 A1", text(root, R.id.car_name));
        // Two digits each for month, day, hour and minute.
        assertTrue(text(root, R.id.car_use_time).matches("\\d\\d月\\d\\d日 \\d\\d:\\d\\d"));
        assertEquals("80.0%", text(root, R.id.car_power));
        assertEquals("320.0Km", text(root, R.id.car_distance));
        assertEquals(View.VISIBLE, control.findViewById(R.id.control_layout).getVisibility());
        assertEquals(View.GONE, control.findViewById(R.id.return_car_).getVisibility());
        // The map starts centred on the car's coordinates, within 1e-6.
        assertEquals(39.915119, map(control).getMapStatus().target.latitude, 1e-6);
        assertEquals(116.403963, map(control).getMapStatus().target.longitude, 1e-6);
        assertEquals("用车请提前申请，用毕及时还车。", text(root, R.id.tip));

        // The order is ended on the server; the next tap on location_car is what finds this out.
        returnCarOnServer(BLE_CAR, "1");
        tap(control, R.id.location_car);
        waitFor(() -> control.getSupportFragmentManager().findFragmentByTag("appDialog") != null);
        DialogFragment notice = dialog(control, "appDialog");
        assertEquals("您的车辆已被解绑，请重新申请/预约", text(notice, R.id.dialog_message));
        // The notice cannot be cancelled, so only its button closes it; that button finishes
        // Control and opens MainActivity.
        assertFalse(notice.isCancelable());
        click(notice, R.id.dialog_positive);
        assertTrue(control.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutBluetoothUnlockIsConfirmedFirstAndBothCommandsGoToTheServer() {
        ControlActivity control = openControl(BLE_CAR, "1");
        // Only unlocking asks for confirmation; the lock below through close_door_layout is
        // awaited directly.
        tap(control, R.id.open_door);
        DialogFragment confirm = dialog(control, "appDialog");
        assertEquals("开锁前请确认您在车旁边", text(confirm, R.id.dialog_message));
        click(confirm, R.id.dialog_positive);
        waitFor(() -> "开锁成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(control, R.id.close_door_layout);
        waitFor(() -> "闭锁成功".equals(ShadowToast.getTextOfLatestToast()));
        // With no Bluetooth link, no command is recorded as Bluetooth.
        assertTrue(server().bluetoothRecords().isEmpty());
    }

    @Test
    public void commandsTheServerRefusesShowItsMessage() {
        ControlActivity control = openControl(BLE_CAR, "1");
        // Once the order has ended on the server, both the lock and the return are refused.
        returnCarOnServer(BLE_CAR, "1");

        tap(control, R.id.close_door);
        waitFor(() -> control.getSupportFragmentManager().findFragmentByTag("appDialog") != null);
        assertEquals("无权操作该车辆", message(control));
        click(dialog(control, "appDialog"), R.id.dialog_positive);

        tap(control, R.id.return_car_layout);
        click(dialog(control, "appDialog"), R.id.dialog_positive);
        waitFor(() -> control.getSupportFragmentManager().findFragmentByTag("appDialog") != null);
        assertEquals("您没有该车辆的用车订单", message(control));
        // A refused return leaves Control open.
        assertFalse(control.isFinishing());
    }

    @Test
    public void returningTheCarAfterTheChecklistEndsTheOrderAndGoesBackToMain() {
        ControlActivity control = openControl(BLE_CAR, "1");
        tap(control, R.id.return_car);
        DialogFragment checklist = dialog(control, "appDialog");
        assertEquals("1、车辆是否已熄火\n2、车辆手刹是否已拉起\n3、车门、车窗是否已关闭", text(checklist, R.id.dialog_message));
        click(checklist, R.id.dialog_positive);
        // The return answers asynchronously, and Control finishes only after it succeeds.
        waitFor(control::isFinishing);
        assertEquals("还车成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // After the return, the driver's order status reads 0.
        assertEquals(0, call(driverToken, "groupCarApi/apply/getOrderStatus", "{}")
                .getAsJsonObject("data").get("orderStatus").getAsInt());
    }

    @Test
    public void withLocationAllowedTheServiceKeepsMyPlaceAndTheMapCentresOnMeOrTheCar() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission and last known GPS fix are set before Control opens, so the service is
        // started as Control starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.3);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        ControlActivity control = openControl(BLE_CAR, "1");

        Intent started = nextService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records service intents, so the service is built from the captured
        // intent; create and idle let it read the fix.
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, started).create();
        idle();
        assertEquals(39.9, App.getInstance().bdLocation.getLatitude(), 1e-6);

        tap(control, R.id.location);
        assertEquals(39.9, map(control).getMapStatus().target.latitude, 1e-6);
        assertEquals(116.3, map(control).getMapStatus().target.longitude, 1e-6);
        // Centring on the user sets zoom to exactly 19.
        assertEquals(19f, map(control).getMapStatus().zoom, 0f);

        tap(control, R.id.location_car);
        // Centring on the car is awaited, since the car's position comes back asynchronously.
        waitFor(() -> Math.abs(map(control).getMapStatus().target.latitude - 39.915119) < 1e-6);
        // The service is destroyed by hand, since AppTest only closes activities.
        service.destroy();
    }

    @Test
    public void withLocationRefusedTheButtonOffersTheSettingsAndAGrantThereStartsTheService() {
        ControlActivity control = openControl(BLE_CAR, "1");
        // Without permission, no service is started when Control opens.
        assertNull(nextService());
        tap(control, R.id.location);
        DialogFragment refused = dialog(control, "appDialog");
        assertEquals("定位权限已被禁止，如果您想定位当前所在位置，请打开定位权限", text(refused, R.id.dialog_message));
        click(refused, R.id.dialog_positive);
        org.robolectric.shadows.ShadowActivity.IntentForResult settings = shadowOf(control).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(1025, settings.requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // RESULT_CANCELED still starts the service, so the grant itself is what counts, not the
        // result code.
        shadowOf(control).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(LocationService.class.getName(), nextService().getComponent().getClassName());
    }

    @Test
    public void theViolationReminderShowsOnceADay() {
        decide(apply(BLE_CAR, "1"), approverToken, 3);
        UseCarActivity useCar = openUseCar();
        // The key is per driver, so each driver's reminder is tracked separately.
        String key = "kViolationDayKey" + DRIVER;
        String today = TimeUtils.formatDate(TimeUtils.DATE_FORMAT);
        // UseCar has already marked today; the key is then set back to an earlier day so that
        // Control shows the reminder again.
        waitFor(() -> today.equals(UserSession.getInstance().getPreference(key)));
        UserSession.getInstance().putPreference(key, "2000-01-01");
        waitFor(() -> "开始使用".equals(text(useCar.findViewById(android.R.id.content), R.id.tv_confirm)));
        tap(useCar, R.id.tv_confirm);
        // peek keeps the intent, so a second Control can later be built from it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        ControlActivity control = next();

        waitFor(() -> control.getSupportFragmentManager().findFragmentByTag("appDialog") instanceof ViolationDialogFragment);
        assertEquals("您有1条违章未处理", message(control));
        // Showing the reminder stores today's date again.
        assertEquals(today, UserSession.getInstance().getPreference(key));

        // A second Control on the same day finds today stored and shows no dialog.
        ControlActivity again = start(Robolectric.buildActivity(ControlActivity.class, intent));
        waitFor(() -> !text(again.findViewById(android.R.id.content), R.id.car_name).isEmpty());
        assertNull(again.getSupportFragmentManager().findFragmentByTag("appDialog"));
    }

    @Test
    public void withoutNetworkLocatingTheCarSaysSoAndLeavesNoLoadingShown() {
        ControlActivity control = openControl(BLE_CAR, "1");
        // A null active network means offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tap(control, R.id.location_car);
        waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog shown for the request must be hidden again after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavingControlStopsItsCompass() {
        decide(apply(BLE_CAR, "1"), approverToken, 3);
        UseCarActivity useCar = openUseCar();
        waitFor(() -> "开始使用".equals(text(useCar.findViewById(android.R.id.content), R.id.tv_confirm)));
        tap(useCar, R.id.tv_confirm);
        // Built by hand to keep the controller, so the test can pause, stop and destroy it itself.
        ActivityController<ControlActivity> control = Robolectric.buildActivity(ControlActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        start(control);
        SensorManager sensors = control.get().getSystemService(SensorManager.class);
        // The activity itself is the registered sensor listener.
        assertTrue(shadowOf(sensors).hasListener(control.get()));

        control.pause().stop().destroy();
        // Destroying Control must unregister it.
        assertFalse(shadowOf(sensors).hasListener(control.get()));
    }
}
