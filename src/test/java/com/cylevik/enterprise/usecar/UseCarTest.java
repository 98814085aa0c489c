/*
 * Robolectric tests for UseCarActivity that drive a real order through the helpers of CarAppTest.
 * Each test files an application with apply, may have it decided with decide, opens the screen,
 * and then waits for the views to reflect the server's answer. Views that depend on a server reply
 * are checked through waitFor. The effects of a tap, such as finishing or starting another
 * activity, are asserted at once. Toasts, started intents and dialogs are read back through
 * Robolectric's shadows.
 */
package com.cylevik.enterprise.usecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.cylevik.enterprise.App;
import com.cylevik.enterprise.model.bean.OrderStatusBean;
import com.cylevik.enterprise.ui.usecar.activity.ControlActivity;
import com.cylevik.enterprise.ui.usecar.activity.UseCarActivity;
import com.cylevik.government.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J36 waiting for approval, J37 cancelling, J38 starting to use the car, J39 the service call. */
public class UseCarTest extends CarAppTest {

    @Test
    public void waitingShowsTheCarAndTurnsToStartOnceApproved() {
        // Keep the returned id: decide needs it to act on this application.
        String applyId = apply(BLE_CAR, "1");
        UseCarActivity useCar = openUseCar();
        View root = useCar.findViewById(android.R.id.content);
        assertEquals(BLE_CAR, text(root, R.id.tv_car_no));
        // Charge and range fill in only after the screen hears back, so this waits, while the
        // plate above is checked at once.
        waitFor(() -> "80%/320km".equals(text(root, R.id.tv_electric)));
        // Before any decision the button reads 确认用车 (confirm use).
        assertEquals("确认用车", text(root, R.id.tv_confirm));

        // After decision 3 from the approver, the button must change to 开始使用 (start using) and the
        // cancel button must be gone.
        decide(applyId, approverToken, 3);
        waitFor(() -> "开始使用".equals(text(root, R.id.tv_confirm)));
        assertEquals(View.GONE, useCar.findViewById(R.id.tv_cancle).getVisibility());
    }

    @Test
    public void theScreenClosesWhenTheApplicationIsRejected() {
        String applyId = apply(BLE_CAR, "1");
        UseCarActivity useCar = openUseCar();
        decide(applyId, approverToken, 2);
        // Decision 2 is expected to close the screen with no tap.
        waitFor(useCar::isFinishing);
    }

    @Test
    public void cancellingWhileWaitingEndsTheApplication() {
        apply(BLE_CAR, "1");
        UseCarActivity useCar = openUseCar();
        // a status poll answered after the cancel would put back the old status; the next is 3 s away
        OrderStatusBean opened = App.getInstance().getOrderBean();
        // Passes once App holds an OrderStatusBean other than the one present when the screen
        // opened.
        waitFor(() -> App.getInstance().getOrderBean() != opened);
        tap(useCar, R.id.tv_cancle);
        DialogFragment dialog = dialog(useCar, "appDialog");
        // The confirmation asks 是否取消用车申请 (cancel the application?).
        assertEquals("是否取消用车申请", text(dialog, R.id.dialog_message));
        click(dialog, R.id.dialog_positive);
        waitFor(useCar::isFinishing);
        // After the confirm, three things must hold: the toast reads 取消用车成功 (cancelled), and both
        // the app's own order status and the server's status read 0.
        assertEquals("取消用车成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, App.getInstance().getOrderBean().getOrderStatus());
        assertEquals(0, call(driverToken, "groupCarApi/apply/getOrderStatus", "{}")
                .getAsJsonObject("data").get("orderStatus").getAsInt());
    }

    @Test
    public void startingOpensControlAndTellsTheServerTheUseBegan() {
        String applyId = apply(BLE_CAR, "1");
        decide(applyId, approverToken, 3);
        UseCarActivity useCar = openUseCar();
        waitFor(() -> "开始使用".equals(text(useCar.findViewById(android.R.id.content), R.id.tv_confirm)));
        tap(useCar, R.id.tv_confirm);
        // Tapping start closes the screen at once and starts ControlActivity with the plate as
        // carNo.
        assertTrue(useCar.isFinishing());
        Intent control = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ControlActivity.class.getName(), control.getComponent().getClassName());
        assertEquals(BLE_CAR, control.getStringExtra("carNo"));
        // a started order can no longer be cancelled
        waitFor(() -> decide(applyId, driverToken, 4).get("code").getAsInt() == 1);
    }

    @Test
    public void confirmingBeforeApprovalOnlyClosesTheScreen() {
        apply(BLE_CAR, "1");
        UseCarActivity useCar = openUseCar();
        // Waiting for the charge makes the tap land after the screen has its first status reply.
        waitFor(() -> "80%/320km".equals(text(useCar.findViewById(android.R.id.content), R.id.tv_electric)));
        tap(useCar, R.id.tv_confirm);
        assertTrue(useCar.isFinishing());
        // Without approval, the confirm tap starts no activity at all.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theMenuCallsTheServiceNumberStoredAtStart() {
        apply(BLE_CAR, "1");
        UseCarActivity useCar = openUseCar();
        shadowOf(useCar).clickMenuItem(R.id.menu_call);
        DialogFragment dialog = dialog(useCar, "appDialog");
        // The dialog shows the service number; confirming dials it and closes the dialog.
        assertEquals("400-000-0000", text(dialog, R.id.dialog_message));
        click(dialog, R.id.dialog_positive);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aChargeWithAFractionIsShownAsItIs() {
        // A second car with a fractional charge; 90.5 must appear unrounded.
        apply("京BD20001", "2");
        UseCarActivity useCar = openUseCar();
        waitFor(() -> "90.5%/400km".equals(text(useCar.findViewById(android.R.id.content), R.id.tv_electric)));
    }

    @Test
    public void startingAnOrderCancelledMeanwhileShowsTheServersMessage() {
        String applyId = apply(BLE_CAR, "1");
        decide(applyId, approverToken, 3);
        UseCarActivity useCar = openUseCar();
        waitFor(() -> "开始使用".equals(text(useCar.findViewById(android.R.id.content), R.id.tv_confirm)));
        // The driver's decision 4 lands after the screen already shows 开始使用, so the screen still
        // offers a start that the server will refuse.
        decide(applyId, driverToken, 4);
        tap(useCar, R.id.tv_confirm);
        // The server's refusal text 没有可开始的用车订单 (no order to start) is expected as a toast.
        waitFor(() -> "没有可开始的用车订单".equals(ShadowToast.getTextOfLatestToast()));
    }
}
