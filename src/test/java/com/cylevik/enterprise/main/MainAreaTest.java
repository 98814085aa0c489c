/*
 * Shared base for main-screen tests. It makes RxJava's io work run on the calling thread for each
 * test and restores the defaults afterwards. It also offers lookups for fragments, visibility,
 * started activities and list rows. driverHasOrder sets up server state by calling the API
 * directly, switching the session token per call and clearing it at the end.
 */
package com.cylevik.enterprise.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.api.GroupCarService;

import com.cylevik.enterprise.App;
import com.cylevik.enterprise.model.request.InsertApplyBody;
import com.cylevik.enterprise.model.request.updateApplyBody;
import com.cylevik.enterprise.testing.AppTest;
import com.cylevik.enterprise.ui.main.activity.MainActivity;
import com.cylevik.http.HttpApp;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * The main screen's tests: the app's requests run at once on the thread that makes them, so when
 * a screen has started, every answer it asked for is in (and an answer that shows nothing can be
 * checked).
 */
abstract class MainAreaTest extends AppTest {
    /**
     * Phone numbers of the two test users; the approver acts on what the driver applies for.
     */
    static final String APPROVER = "13800000001";
    static final String DRIVER = "13800000002";

    @Before
    public void answersInOrder() {
        // Trampoline runs each request immediately on the subscribing thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void schedulersBack() {
        // Resets every RxJava hook, including the error handler MainTest installs.
        RxJavaPlugins.reset();
    }

    MainActivity startMain(String phone) {
        loginAs(phone);
        return (MainActivity) startApp();
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of that type, and fails with an AssertionError when none is
        // attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static Intent nextIntent() {
        // Takes the next started activity off Robolectric's queue, so each call sees a later one
        // or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void assertOpens(Class<?> screen) {
        Intent intent = nextIntent();
        assertTrue("nothing started", intent != null);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(screen.getName()));
    }

    /** Clicks the list row that shows the text. */
    static void clickRow(androidx.recyclerview.widget.RecyclerView list, String text) {
        // The list is laid out first so its rows exist as children. Only laid-out rows are
        // searched, and the first one whose views show the text is clicked.
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                list.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The driver applies for car 201 through the backend; with approve, the approver approves it. */
    void driverHasOrder(boolean approve) {
        // Each login yields its own token, and the calls below switch between them.
        String approver = loginAs(APPROVER);
        String driver = loginAs(DRIVER);
        GroupCarService api = App.getInstance().getAppComponent().getApiFactory().getApi(GroupCarService.class);
        HttpApp.getApp().token = driver;
        // The application is for today, in the device's local date.
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        api.insertApply(new InsertApplyBody("出差", day + " 18:00:00", day + " 09:00:00", "京AD10001", "",
                "", "公务出行", "北京", 2, DRIVER, "1")).blockingFirst();
        if (approve) {
            HttpApp.getApp().token = approver;
            api.updateStateApply(new updateApplyBody("", 3, "5000", 1)).blockingFirst();
        }
        // Cleared so no request token set here carries over into the app under test.
        HttpApp.getApp().token = "";
    }
}
