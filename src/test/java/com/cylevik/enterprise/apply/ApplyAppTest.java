/*
 * Base for the application and approval tests. Static helpers act on the backend through AppTest's
 * call with a user's token. Instance and view helpers open screens and read texts and rows from
 * the running app. Tests usually log in, make data with apply and decide, then open a screen from
 * Mine and check what it shows.
 */
package com.cylevik.enterprise.apply;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylevik.enterprise.App;
import com.cylevik.enterprise.testing.AppTest;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.robolectric.RuntimeEnvironment;

/** Applications set up through the backend's API, and the app's screens read as a user reads them. */
abstract class ApplyAppTest extends AppTest {
    /**
     * Account names passed to loginAs. In these tests APPROVER decides DRIVER's applications.
     */
    static final String DRIVER = "13800000002";
    static final String APPROVER = "13800000001";

    /** The user applies for the car through the API; returns the new application's id. */
    static String apply(String token, String carNo) {
        // Both times are cut to the hour. A call at 10:37 sends a start of 10:00:00 and an end of
        // 14:00:00.
        SimpleDateFormat hour = new SimpleDateFormat("yyyy-MM-dd HH:00:00", Locale.CHINA);
        long now = System.currentTimeMillis();
        call(token, "groupCarApi/apply/insertApply", "{\"carNo\":\"" + carNo + "\",\"carType\":\"1\",\"applyUseStartTime\":\""
                + hour.format(new Date(now)) + "\",\"applyUseEndTime\":\"" + hour.format(new Date(now + 4 * 3600_000))
                + "\",\"applyReason\":\"出差\",\"purpose\":\"会议\",\"version\":2}");
        // The new id is read back from the user's order status, not from the insert's reply.
        return call(token, "groupCarApi/apply/getOrderStatus", "{}").getAsJsonObject("data").get("applyId").getAsString();
    }

    /** The user's application changes state through the API (4 cancels, 2 rejects, 3 approves). */
    static void decide(String token, String id, int state, String remark) {
        call(token, "groupCarApi/apply/updateStateApply",
                "{\"id\":\"" + id + "\",\"state\":" + state + ",\"remark\":\"" + remark + "\",\"version\":1}");
    }

    /**
     * From the app's start, the Mine menu's row opens its screen. An open order first leads on to
     * its car screen, which the user leaves at once.
     */
    <T extends Activity> T openFromMine(int menuRow) {
        Activity main = startApp();
        waitFor(() -> App.getInstance().getOrderBean() != null);
        // A nonzero status means an open order, which starts another screen first. Taking it off
        // the started-activity queue means the later next() returns the Mine row's screen.
        if (App.getInstance().getOrderBean().getOrderStatus() != 0) {
            waitFor(ApplyAppTest::started);
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        waitFor(() -> main.findViewById(menuRow).getVisibility() == View.VISIBLE);
        main.findViewById(menuRow).performClick();
        return next();
    }

    static JsonObject detail(String token, String id) {
        return call(token, "groupCarApi/apply/getApplyInfoById", "{\"id\":\"" + id + "\"}").getAsJsonObject("data");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row at the position, laid out. */
    static View row(RecyclerView list, int position) {
        // RecyclerView binds only rows near the viewport, so the row is scrolled in and the looper
        // idled before its holder can be found.
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The user scrolls the list from its top to its end. */
    static void scrollToEnd(RecyclerView list) {
        // The large offsets are clamped to the list's bounds, reaching the top and then the
        // bottom.
        list.scrollBy(0, -100_000);
        list.scrollBy(0, 100_000);
    }

    static boolean started() {
        // peek leaves the started intent queued, so a following next() can still take it.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }
}
