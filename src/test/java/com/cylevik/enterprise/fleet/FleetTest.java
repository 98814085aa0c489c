/*
 * Robolectric tests of the fleet screen opened from the Mine tab: its two car lists, the plate
 * filter, pull-to-refresh, the live trace screen and the route page. Each test either reaches the
 * screen through openFleet or builds it with a controller, then stores it in fleet. The helpers
 * list, data and row all read fleet. They find a tab's fragment by its tabName argument and read
 * the adapter's current, possibly filtered, data. Timed behaviour runs on a TestScheduler that
 * replaces RxJava's computation scheduler, and it must be reset in a finally block so later tests
 * keep real schedulers.
 */
package com.cylevik.enterprise.fleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.api.GroupService;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cylevik.enterprise.App;
import com.cylevik.enterprise.service.LocationService;
import com.cylevik.enterprise.ui.mine.carmanager.CarManagerActivity;
import com.cylevik.enterprise.ui.mine.carmanager.CarTraceActivity;
import com.cylevik.enterprise.ui.web.WebActivity;
import com.cylevik.enterprise.widget.CustomViewPager;
import com.cylevik.government.R;
import com.cylevik.http.HttpApp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J47-J50: the fleet, its plate search, live tracking and the historical route, from Mine. */
public class FleetTest extends MineTest {
    /**
     * These must equal the tabName argument each list fragment carries, because list() compares
     * against these exact strings.
     */
    private static final String RENT = "租赁车辆";
    private static final String OWN = "自有车辆";

    /**
     * The screen under test. Every helper below reads it, so a test must assign it before calling
     * them and reassign it after a recreation.
     */
    private CarManagerActivity fleet;

    /**
     * Waits for the first group's full data set: three rental cars, one own car, and the refresh
     * header gone. Callers can then assert on rows straight away.
     */
    private CarManagerActivity openFleet() {
        fleet = openFromMine("13800000001", R.id.mine_car_manager);
        // The first refresh ends only once the car count has come back too.
        waitFor(() -> data(RENT).size() == 3 && data(OWN).size() == 1
                && !refreshing(fleet.findViewById(R.id.refresh)));
        return fleet;
    }

    private RecyclerView list(String tab) {
        // Searches every fragment of the activity's manager, so the pager must already have
        // attached both tab pages. A missing tab fails the test with an AssertionError rather than
        // returning null.
        for (Fragment fragment : fleet.getSupportFragmentManager().getFragments()) {
            if (tab.equals(fragment.getArguments().getString("tabName"))) {
                return fragment.getView().findViewById(R.id.recycler_rv);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    private List<?> data(String tab) {
        // This is the adapter's current data, so after a plate search it counts only the matching
        // cars.
        return ((BaseQuickAdapter<?, ?>) list(tab).getAdapter()).getData();
    }

    private View row(String tab, int position) {
        // The list is laid out first because a view holder exists only for a laid-out position. A
        // position that stays off screen yields null here.
        return laidOut(list(tab)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity screen, int id) {
        // Looks through the whole window's decor view, so the id may sit anywhere on the screen.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static void pull(View view) {
        // One synthetic downward drag. All four events share down time t, and the finger goes from
        // y 50 to 150 to 400 over 150 ms before lifting, a 350 px pull. The refresh test checks
        // right afterwards that this starts a refresh.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 150, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /** The refresh header shows while a refresh runs. */
    private static boolean refreshing(SmartRefreshLayout refresh) {
        for (int i = 0; i < refresh.getChildCount(); i++) {
            View child = refresh.getChildAt(i);
            // Any visible child other than the pager counts as the header, so false means only the
            // list pages are visible.
            if (child.getId() != R.id.view_page && child.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    private void search(String plate) {
        ((EditText) fleet.findViewById(R.id.et_search_no)).setText(plate);
        idle();
    }

    @Test
    public void openingLoadsTheCountsAndBothListsWithChargeAndRange() {
        openFleet();
        // The tab strip is visible because the first group has both kinds of car.
        assertEquals(View.VISIBLE, fleet.findViewById(R.id.tab_roval).getVisibility());
        View rent = row(RENT, 0);
        assertEquals("纯电轿车 A1", text(rent, R.id.tv_name));
        assertEquals("京AD10001", text(rent, R.id.tv_plate_number));
        assertEquals("80%/320km", text(rent, R.id.tv_mileage));
        // The bar follows the range, 320, not the 80 % charge.
        assertEquals(320, ((ProgressBar) rent.findViewById(R.id.pro_group)).getProgress());
        View own = row(OWN, 0);
        assertEquals("纯电SUV B2", text(own, R.id.tv_name));
        assertEquals("京BD20001", text(own, R.id.tv_plate_number));
        assertEquals(View.VISIBLE, own.findViewById(R.id.line_mileage).getVisibility());
        assertEquals(400, ((ProgressBar) own.findViewById(R.id.pro_group)).getProgress());
    }

    @Test
    public void theListsFillTheRestoredPagesAfterARecreation() {
        HttpApp.getApp().token = loginAs("13800000001");
        ActivityController<CarManagerActivity> controller = Robolectric.buildActivity(CarManagerActivity.class);
        fleet = start(controller);
        waitFor(() -> data(RENT).size() == 3 && data(OWN).size() == 1);
        // recreate() replaces the activity instance, so fleet is read again from the controller.
        // The second wait then proves the restored pages were filled anew rather than left empty.
        controller.recreate();
        fleet = controller.get();
        waitFor(() -> data(RENT).size() == 3 && data(OWN).size() == 1);
    }

    @Test
    public void aGroupWithoutOwnCarsHidesTheTabsOnTheRentalList() {
        // Group 2 has a single rental car and no own cars, so the tab strip is hidden and the
        // pager stays on page 0.
        HttpApp.getApp().chooseGroupId = "2";
        fleet = openFromMine("13800000001", R.id.mine_car_manager);
        waitFor(() -> data(RENT).size() == 1);
        waitFor(() -> fleet.findViewById(R.id.tab_roval).getVisibility() == View.GONE);
        assertEquals(0, ((CustomViewPager) fleet.findViewById(R.id.view_page)).getCurrentItem());
        assertEquals(0, data(OWN).size());
    }

    @Test
    public void pullToRefreshClearsTheSearchAndEndsWhenAllThreeCallsFailed() {
        openFleet();
        // A filter is applied first so the test can see the refresh clear it.
        search("10002");
        assertEquals(1, data(RENT).size());
        // The user leaves both his enterprises: every call of the next refresh fails.
        GroupService api = App.getInstance().getAppComponent().getApiFactory().getApi(GroupService.class);
        // Unbinds the user from groups 1 and 3 on the server. Each call must answer code 0, or the
        // next refresh would not fail as the test needs.
        assertEquals(0, api.bindGroupSub("1", 0, "10001").blockingFirst().getCode());
        assertEquals(0, api.bindGroupSub("3", 0, "10001").blockingFirst().getCode());
        SmartRefreshLayout refresh = fleet.findViewById(R.id.refresh);
        pull(refresh);
        // The header appears as soon as the finger lifts, before any answer arrives.
        assertTrue(refreshing(refresh));
        waitFor(() -> "您已不是该企业成员".equals(ShadowToast.getTextOfLatestToast()) && !refreshing(refresh));
        // Even when every call fails, the search box is emptied, the earlier unfiltered three
        // rental cars remain and the tabs stay shown.
        assertEquals("", ((EditText) fleet.findViewById(R.id.et_search_no)).getText().toString());
        assertEquals(3, data(RENT).size());
        assertEquals(View.VISIBLE, fleet.findViewById(R.id.tab_roval).getVisibility());
    }

    @Test
    public void plateSearchFiltersBothListsWithoutAsking() {
        openFleet();
        // The surrounding spaces are ignored, so the padded plate still matches exactly one rental
        // car.
        search(" 10002 ");
        assertEquals(1, data(RENT).size());
        assertEquals(0, data(OWN).size());
        // BD appears only in the own car's plate, so the rental list empties.
        search("BD");
        assertEquals(0, data(RENT).size());
        assertEquals(1, data(OWN).size());
        // The close icon clears the filter, and both full lists return.
        fleet.findViewById(R.id.iv_close).performClick();
        idle();
        assertEquals(3, data(RENT).size());
        assertEquals(1, data(OWN).size());
    }

    @Test
    public void traceAsksForLocationAndFollowsTheCarEveryTenSeconds() {
        openFleet();
        // A virtual clock for the computation scheduler, so the trace screen's timed work moves
        // only when the test advances it.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            row(RENT, 0).findViewById(R.id.car_trace_ll).performClick();
            Application app = RuntimeEnvironment.getApplication();
            ActivityController<CarTraceActivity> controller =
                    Robolectric.buildActivity(CarTraceActivity.class, shadowOf(app).getNextStartedActivity());
            CarTraceActivity trace = start(controller);
            assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                    shadowOf(trace).getLastRequestedPermission().requestedPermissions[0]);
            // No location service is started before the permission is granted.
            assertEquals(null, shadowOf(app).getNextStartedService());
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            // Pausing and resuming lets the screen check the permission again after the grant, and
            // that check starts LocationService.
            controller.pause().resume();
            idle();
            assertEquals(LocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
            assertEquals("车牌号：京AD10001", text(trace, R.id.car_no_tv));

            TextView latest = trace.findViewById(R.id.latest_data_tv);
            // The condition fires due tasks on each check itself, because nothing else advances
            // the virtual clock.
            waitFor(() -> {
                clock.triggerActions();
                return latest.getText().toString().equals("最新数据：2024-06-01 08:30:00");
            });
            assertEquals("在线", text(trace, R.id.online_state_tv));
            assertEquals("当前位置：", text(trace, R.id.cur_position_tv));
            MapStatus status = ((MapView) trace.findViewById(R.id.mapView)).getMap().getMapStatus();
            assertEquals(39.915119, status.target.latitude, 1e-5);
            assertEquals(116.403963, status.target.longitude, 1e-5);
            // The map is centred on the car's reported position at zoom 19.
            assertEquals(19f, status.zoom, 0f);

            // Clearing the text marks the next poll. After 9 virtual seconds nothing new arrives,
            // and only at the tenth second does the text fill again.
            latest.setText("");
            clock.advanceTimeBy(9, TimeUnit.SECONDS);
            idle();
            assertEquals("", latest.getText().toString());
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            waitFor(() -> latest.getText().length() > 0);

            ImageView refresh = trace.findViewById(R.id.refresh_iv);
            // A manual refresh spins the icon until its answer comes back.
            refresh.performClick();
            assertTrue(((AnimationDrawable) refresh.getDrawable()).isRunning());
            waitFor(() -> !((AnimationDrawable) refresh.getDrawable()).isRunning());
        } finally {
            // Restores the default schedulers even when an assertion has failed.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void aFailedRefreshStopsTheSpinnerAndShowsTheError() {
        loginAs("13800000001");
        // Car 205 belongs to the other enterprise.
        CarTraceActivity.start(startApp(), "沪AD30001", "LTESTVIN000000205");
        CarTraceActivity trace = next();
        waitFor(() -> "未找到该车辆".equals(ShadowToast.getTextOfLatestToast()));
        ImageView refresh = trace.findViewById(R.id.refresh_iv);
        // A refresh after that failure still stops the spinner once its error comes back.
        refresh.performClick();
        assertTrue(((AnimationDrawable) refresh.getDrawable()).isRunning());
        waitFor(() -> !((AnimationDrawable) refresh.getDrawable()).isRunning());
    }

    @Test
    public void routeOpensThePageWithTheCarItsTimeWindowAndTheToken() throws Exception {
        // Taken before opening, so it bounds the end time from below.
        long before = System.currentTimeMillis();
        openFleet();
        row(OWN, 0).findViewById(R.id.trajectory_query_ll).performClick();
        WebActivity page = next();
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The start of the window is a fixed time from the test data, parsed in the JVM's default
        // time zone into epoch milliseconds.
        long begin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse("2024-01-15 09:00:00").getTime();
        String prefix = server().pageUrl() + "#/car/trajectory?carId=204&carNo=京BD20001&beginTime=" + begin + "&endTime=";
        assertTrue(url, url.startsWith(prefix));
        String rest = url.substring(prefix.length());
        // The end time runs up to the next '&'.
        long end = Long.parseLong(rest.substring(0, rest.indexOf('&')));
        // The lower bound cuts before to whole seconds, so 12345 ms becomes 12000; this allows for
        // an end time without milliseconds. The upper bound is the current time.
        assertTrue(end >= before / 1000 * 1000 && end <= System.currentTimeMillis());
        // The rest of the URL carries the session token, groupType 2 and the own car's VIN.
        assertEquals("&token=" + HttpApp.getApp().token + "&groupType=2&vin=LTESTVIN000000204",
                rest.substring(rest.indexOf('&')));
        assertEquals("历史轨迹", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
