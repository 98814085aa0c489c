/*
 * Drives the apply-for-car form opened from Home's car list as the driver, and checks both the
 * form's texts and the order the backend stores. openForm logs in, waits for the cars and the
 * stored nickname, clicks the first car and waits for the address. The end-time picker then opens
 * by itself. Tests set its wheels, pick a purpose, submit, then check the next screen, App's order
 * and the record read back through myOrder. Others make the backend refuse the submit.
 */
package com.cylevik.enterprise.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.cylevik.enterprise.App;
import com.cylevik.enterprise.ui.login.LoginActivity;
import com.cylevik.enterprise.ui.main.activity.MainActivity;
import com.cylevik.enterprise.ui.mine.apply.ApplyCarActivity;
import com.cylevik.enterprise.ui.usecar.activity.UseCarActivity;
import com.cylevik.government.R;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import preference.PreferenceHelper;

/** J29 applying for a car from Home. */
public class ApplyCarTest extends ApplyAppTest {
    /**
     * The form's display format: month unpadded, day padded, two spaces before the hour.
     */
    private static final SimpleDateFormat SHOWN = new SimpleDateFormat("yyyy年M月dd日  HH点", Locale.CHINA);
    /**
     * The backend's times seen to the hour, so comparisons through it ignore minutes and seconds.
     */
    private static final SimpleDateFormat SENT = new SimpleDateFormat("yyyy-MM-dd HH:00:00", Locale.CHINA);
    /**
     * Taken just before the car click. The form's default start is this time and its default end
     * four hours later.
     */
    private long opened;

    /** From the app's start as the driver: Home's first rental car, 京AD10001, opens the form. */
    private ApplyCarActivity openForm() {
        loginAs(DRIVER);
        MainActivity main = (MainActivity) startApp();
        RecyclerView cars = main.findViewById(R.id.car_list_rv);
        // The applicant's name is the one Mine stored from the profile.
        waitFor(() -> cars.getAdapter() != null && cars.getAdapter().getItemCount() > 1
                && !PreferenceHelper.getInstance().getString("nickName").isEmpty());
        View car = row(cars, 0);
        assertEquals("京AD10001", text(car, R.id.tv_plate_number));
        opened = System.currentTimeMillis();
        car.performClick();
        waitFor(ApplyAppTest::started);
        ApplyCarActivity form = next();
        // The address row starts as its bare label and is filled later; the tests assert on it, so
        // they wait for it.
        waitFor(() -> !text(form, R.id.tv_address).equals("车辆地址: "));
        return form;
    }

    /** The date picker's dialog on screen and its wheels. */
    private static AlertDialog picker() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only a showing dialog that holds a NumberPicker counts, so other dialogs are passed
            // over.
            if (d.isShowing() && find(d.getWindow().getDecorView(), NumberPicker.class) != null) {
                return (AlertDialog) d;
            }
        }
        throw new AssertionError("no date picker");
    }

    private static ViewGroup wheels(AlertDialog picker) {
        // The wheels share one parent. As the tests use them, child 0 adds days to the default
        // end, child 1 sets the hour and child 2 the minute.
        return (ViewGroup) find(picker.getWindow().getDecorView(), NumberPicker.class).getParent();
    }

    private static void confirm(AlertDialog picker) {
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Depth-first: the first match in child order, or null.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void submit(ApplyCarActivity form) {
        form.findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    private static JsonObject myOrder() {
        // The token that login stored, so the query runs as the form's user.
        String token = PreferenceHelper.getInstance().getString("token");
        JsonObject status = call(token, "groupCarApi/apply/getOrderStatus", "{}").getAsJsonObject("data");
        // The status gives only the application id; the full record comes from detail.
        return detail(token, status.get("applyId").getAsString());
    }

    @Test
    public void applyFromHomeOpensTheNewOrder() {
        ApplyCarActivity form = openForm();
        assertEquals("申请人: 李司机", text(form, R.id.tv_name));
        assertEquals("车牌: 京AD10001", text(form, R.id.tv_plate_number));
        assertEquals(SHOWN.format(opened), text(form, R.id.tv_start_time));
        assertEquals(SHOWN.format(opened + 4 * 3600_000), text(form, R.id.tv_end_time));
        assertEquals("车辆地址: 暂无数据", text(form, R.id.tv_address));

        // The end-time picker is open at once, with day, hour and minute: one day later.
        AlertDialog picker = picker();
        // Three wheels: day, hour and minute.
        assertEquals(3, wheels(picker).getChildCount());
        ((NumberPicker) wheels(picker).getChildAt(0)).setValue(1);
        // Day wheel 1 moves the end one day past its default. The Calendar below rebuilds that:
        // opened plus 4 h, plus one day.
        confirm(picker);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(opened + 4 * 3600_000);
        end.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(SHOWN.format(end.getTime()), text(form, R.id.tv_end_time));

        form.findViewById(R.id.frame_use).performClick();
        // The purpose list lives in the latest dialog. Idling lets it lay out its rows before
        // getChildAt is used.
        ListView purposes = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        idle();
        assertEquals(4, purposes.getCount());
        // Picking item 2 of the four puts that purpose into the form's purpose text.
        purposes.performItemClick(purposes.getChildAt(2), 2, 2);
        assertEquals("会议", text(form, R.id.tv_vehicle_use));
        ((EditText) form.findViewById(R.id.et_approval_content)).setText("出差");
        ((EditText) form.findViewById(R.id.et_destination)).setText(" 机场 ");
        // The destination was typed with surrounding spaces; the stored value below has them
        // trimmed.
        submit(form);

        // A successful submit finishes the form and starts UseCarActivity. App then holds the new
        // order with status 1 and its car.
        waitFor(ApplyAppTest::started);
        assertTrue(next() instanceof UseCarActivity);
        assertTrue(form.isFinishing());
        assertEquals("京AD10001", App.getInstance().getOrderBean().getCarNo());
        assertEquals("京AD10001", App.getInstance().carInfo.getCarNo());
        assertEquals(1, App.getInstance().getOrderBean().getOrderStatus());
        JsonObject order = myOrder();
        assertEquals(1, order.get("state").getAsInt());
        assertEquals("出差", order.get("applyReason").getAsString());
        assertEquals("会议", order.get("purpose").getAsString());
        assertEquals("机场", order.get("destination").getAsString());
        // Compared to the hour, because the form sends whole hours.
        assertEquals(SENT.format(opened), SENT.format(order.get("applyUseStartTime").getAsLong()));
        assertEquals(SENT.format(end.getTime()), SENT.format(order.get("applyUseEndTime").getAsLong()));
    }

    @Test
    public void theEndTimeIsPickedToTheHour() {
        ApplyCarActivity form = openForm();
        AlertDialog picker = picker();
        ((NumberPicker) wheels(picker).getChildAt(0)).setValue(1);
        ((NumberPicker) wheels(picker).getChildAt(1)).setValue(9);
        confirm(picker);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(opened + 4 * 3600_000);
        end.add(Calendar.DAY_OF_MONTH, 1);
        // Hour wheel 9 sets the hour of the day and keeps the day chosen on the day wheel.
        end.set(Calendar.HOUR_OF_DAY, 9);
        assertEquals(SHOWN.format(end.getTime()), text(form, R.id.tv_end_time));
        submit(form);
        waitFor(ApplyAppTest::started);
        assertEquals(SENT.format(end.getTime()), SENT.format(myOrder().get("applyUseEndTime").getAsLong()));
    }

    @Test
    public void endRowPutsThePickerBackAtTheDefaultAndNoPurposeSendsNone() {
        ApplyCarActivity form = openForm();
        AlertDialog picker = picker();
        ((NumberPicker) wheels(picker).getChildAt(0)).setValue(3);
        confirm(picker);
        // Confirming closes the picker.
        assertFalse(picker.isShowing());

        form.findViewById(R.id.frame_end).performClick();
        AlertDialog again = picker();
        // Reopening from the end row puts the day wheel back at 0, not the 3 chosen before.
        // Confirming then gives back the default end.
        assertEquals(0, ((NumberPicker) wheels(again).getChildAt(0)).getValue());
        confirm(again);
        assertEquals(SHOWN.format(opened + 4 * 3600_000), text(form, R.id.tv_end_time));

        submit(form);
        waitFor(ApplyAppTest::started);
        JsonObject order = myOrder();
        // With no purpose picked, the stored purpose is an empty text.
        assertEquals("", order.get("purpose").getAsString());
        assertEquals(SENT.format(opened + 4 * 3600_000), SENT.format(order.get("applyUseEndTime").getAsLong()));
    }

    @Test
    public void refusedApplicationShowsWhyAndCloses() {
        ApplyCarActivity form = openForm();
        // An application made through the API just before the submit leaves the user with an open
        // one. The form's submit is then refused with a toast, the form closes and no screen
        // starts.
        apply(PreferenceHelper.getInstance().getString("token"), "京BD20001");
        submit(form);
        waitFor(() -> "您已有进行中的用车申请".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());
        assertFalse(started());
    }

    @Test
    public void applicantNoLongerInTheEnterpriseIsLoggedOut() {
        String approver = loginAs(APPROVER);
        ApplyCarActivity form = openForm();
        // The approver's bindGroupSub call with state 0 for the applicant makes the submit fail.
        // The app then toasts, clears the stored token and opens LoginActivity.
        call(approver, "groupCarApi/groupsubscriber/bindGroupSub", "{\"gsId\":2,\"subId\":\"10002\",\"state\":0}");
        submit(form);
        waitFor(ApplyAppTest::started);
        assertEquals("您已不是该企业成员，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(next() instanceof LoginActivity);
        assertEquals("", PreferenceHelper.getInstance().getString("token"));
    }
}
