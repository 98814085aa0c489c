/*
 * Sets up every app test under Robolectric. A static initializer starts one FleetServer per JVM
 * and publishes its URLs as system properties before any test runs. Each test resets that server,
 * logs in over its HTTP API, writes the session into PreferenceHelper, and then starts
 * SplashActivity. From there the test follows the activities the app starts, one intent at a time.
 * waitFor bridges the app's background network threads and the main looper. Teardown destroys the
 * opened activities, newest first, and clears ARouter's static init flags so the next test's
 * application initialises it again.
 */
package com.cylevik.enterprise.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cylevik.enterprise.ui.main.SplashActivity;
import com.cylevik.government.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import preference.PreferenceHelper;
import server.FleetServer;

/**
 * Base of the app's tests: one backend stand-in per JVM on a loopback port, the app pointed at it
 * ("api.url", and "base.url" for the web pages), reset to its seed before each test; the app started
 * from its launcher, started activities followed, and asynchronous answers awaited while the main
 * looper runs. Activities a test opened are destroyed after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so every subclass and test shares this one server; tests are isolated by reset(),
     * never by a restart.
     */
    private static final FleetServer SERVER;

    static {
        try {
            // Port 0 lets the system pick a free port; apiUrl() and pageUrl() carry the port
            // actually bound.
            SERVER = FleetServer.start(0);
        } catch (IOException e) {
            // A static initializer cannot throw a checked exception; wrapping it makes class
            // initialisation fail, so every test in the class errors.
            throw new UncheckedIOException(e);
        }
        // Set once, while the class loads, so the properties are in place before any test's
        // application is created.
        System.setProperty("api.url", SERVER.apiUrl());
        System.setProperty("base.url", SERVER.pageUrl());
    }

    /**
     * Holds every controller start() set up, in order, so teardown can destroy them all.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /** The main screen openFromMine went through. */
    protected Activity main;

    /**
     * Subclasses read the server's recorded data through this, such as smsCode and
     * bluetoothRecords.
     */
    protected static FleetServer server() {
        return SERVER;
    }

    @Before
    public final void resetBackend() throws IOException {
        SERVER.reset();
    }

    @After
    public final void closeActivities() {
        // Walks backwards, so the activity opened last is destroyed first, as a back stack
        // unwinds.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = controllers.get(i);
            // Tests that destroyed their own controller, such as the compass and left-screen
            // tests, are skipped here.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Runs the callbacks the destroy calls posted before the router is reset.
        idle();
        forgetRouterInit();
    }

    /**
     * Each test runs a new application, as a new process would: ARouter's init flags are static,
     * so they are cleared for the next application's init to take its own context.
     */
    private static void forgetRouterInit() {
        try {
            // Both the public ARouter class and the internal _ARouter keep a static hasInit flag;
            // a missing class or field fails the test with an AssertionError.
            for (Class<?> type : new Class<?>[] {ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
                Field hasInit = type.getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                // The field is static, so the target object is null.
                hasInit.setBoolean(null, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the user in through the stand-in's API and keeps the session as the app does. */
    protected String loginAs(String phone) {
        // The code request comes first, so the server has a code for this phone when smsCode() is
        // asked for it.
        call("", "groupCarApi/group/getGroupAppCode", "{\"phone_no\":\"" + phone + "\"}");
        // The token is the string in "data"; if "data" is missing, this throws before any
        // preference is written.
        String token = call("", "groupCarApi/group/loginApp", "{\"code\":\"" + SERVER.smsCode(phone)
                + "\",\"phoneNo\":\"" + phone + "\",\"groupType\":2}").get("data").getAsString();
        // Each login overwrites these keys, so the session is always that of the phone logged in
        // last.
        PreferenceHelper.getInstance().putString("token", token);
        PreferenceHelper.getInstance().putString("phone", phone);
        PreferenceHelper.getInstance().putInt("protocal", 1);
        return token;
    }

    /** Posts JSON to the stand-in with the session's token and returns the answer. */
    protected static JsonObject call(String token, String path, String json) {
        // The path is appended directly to apiUrl(), which is why callers pass paths with no
        // leading slash; login calls send an empty token header.
        Request request = new Request.Builder().url(SERVER.apiUrl() + path).header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try {
            // The call runs synchronously on the test thread. An answer that is not a JSON object
            // makes getAsJsonObject throw an IllegalStateException.
            return new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Logs in, starts the app, opens the Mine tab and taps the row once the profile and the row show. */
    protected <T extends Activity> T openFromMine(String phone, int row) {
        // The login comes first, so the app finds a session already stored when it starts.
        loginAs(phone);
        main = startApp();
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(1);
        // Both the profile text and the row load asynchronously; tapping before the row is visible
        // would miss it.
        waitFor(() -> ((TextView) main.findViewById(R.id.tv_enterprise)).length() > 0
                && main.findViewById(row).getVisibility() == View.VISIBLE);
        main.findViewById(row).performClick();
        return next();
    }

    /** Starts the launcher; returns the screen it leads to (or the launcher, if it stays). */
    protected Activity startApp() {
        Activity splash = start(Robolectric.buildActivity(SplashActivity.class));
        // peekNextStartedActivity leaves the intent queued, so next() can still consume it. If the
        // splash screen started nothing, the splash screen itself is returned.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null ? splash : next();
    }

    /** Creates, starts and resumes the activity, and waits for what it asked for at start. */
    protected <T extends Activity> T start(ActivityController<T> controller) {
        // The controller is recorded before setup, so teardown still sees it if setup throws.
        controllers.add(controller);
        controller.setup();
        // Runs the main-thread work the activity posted while it was being set up.
        idle();
        return controller.get();
    }

    /** Opens the activity the app started last. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next() {
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // followed at most once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        try {
            // Only explicit intents can be followed; an intent without a component fails here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The original intent is passed on, so the activity receives its extras.
            return (T) start(Robolectric.buildActivity(type, intent));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (answers come from background threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds of wall-clock time.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // The looper is idled before each check, so results already delivered from background
            // threads are applied first.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked once more before the deadline is tested, so a result that
            // arrives at the last moment still passes. fail() throws, which ends the loop.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                // The short sleep lets background threads make progress without a busy spin.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lays the list out on a phone-sized screen, so that its rows exist as views. */
    protected static RecyclerView laidOut(RecyclerView list) {
        // The list has no window to size it, so without an exact 480×800 measure and layout it
        // would create no row views.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    protected static void idle() {
        // Runs only the tasks already due on the paused main looper. Delayed tasks need idleFor to
        // advance the clock, as BluetoothTest does.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
