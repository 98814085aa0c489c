/*
 * Robolectric tests of what Main does once started: restoring a stored session, switching its two
 * tabs, offering an app update, showing the daily violation reminder, resuming an open order and
 * keeping the service number from the system config. Dialogs are found by their fragment tag and
 * read through their message view. Most tests log in and start Main. They then check the fragment
 * manager, the started-activity queue or the stored preferences. Server data is set beforehand
 * through server() or driverHasOrder.
 */
package com.cylevik.enterprise.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cylevik.enterprise.App;
import com.cylevik.enterprise.ui.main.activity.MainActivity;
import com.cylevik.enterprise.ui.main.fragment.HomeFragment;
import com.cylevik.enterprise.ui.main.fragment.MineFragment;
import com.cylevik.enterprise.ui.usecar.activity.UseCarActivity;
import com.cylevik.enterprise.widget.dialog.AppDialogFragment;
import com.cylevik.government.R;
import com.cylevik.http.HttpApp;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import preference.PreferenceHelper;
import util.common.TimeUtils;

/** J08 a stored session opens Main, J15 its tabs, J16 the update check, J17 the violation reminder, J18 the open order, J19 the config. */
public class MainTest extends MainAreaTest {

    private static AppDialogFragment dialog(MainActivity main, String tag) {
        // Returns null when no dialog with that tag was shown, which the reminder checks rely on.
        return (AppDialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String message(AppDialogFragment dialog) {
        return ((TextView) dialog.getDialog().findViewById(R.id.dialog_message)).getText().toString();
    }

    @Test
    public void aStoredSessionOpensMainAndItsTabsSwitch() {
        String token = loginAs(APPROVER);
        MainActivity main = (MainActivity) startApp();
        // The stored session's token becomes the app's token when Main starts.
        assertEquals(token, HttpApp.getApp().token);

        TabLayout tabs = main.findViewById(R.id.main_tab);
        ViewPager pager = main.findViewById(R.id.main_pager);
        assertEquals("首页", tabs.getTabAt(0).getText().toString());
        assertEquals("我的", tabs.getTabAt(1).getText().toString());
        HomeFragment home = fragment(main, HomeFragment.class);
        EditText search = home.getView().findViewById(R.id.et_search_no);
        // Typed before switching so that the return to Home can be seen to clear it.
        search.setText("京AD");

        tabs.getTabAt(1).select();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("张审批", ((TextView) fragment(main, MineFragment.class).getView().findViewById(R.id.tv_name)).getText().toString());

        // Coming back to Home refreshes it, which clears the search first.
        tabs.getTabAt(0).select();
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("", search.getText().toString());
    }

    @Test
    public void aNewerVersionIsOfferedWithItsNotesAndDownloadAddress() {
        server().setLatestVersion("1.1.0", "修复已知问题", "fleet-1.1.0.apk");
        MainActivity main = startMain(APPROVER);
        AppDialogFragment offer = dialog(main, "updateDialog");
        // The offer's message must contain the notes and this download address, built from the API
        // base and the file name.
        String url = server().apiUrl() + "admin/file/download?resourceId=appversion&fileName=fleet-1.1.0.apk";
        assertTrue(message(offer), message(offer).contains("修复已知问题"));
        assertTrue(message(offer), message(offer).contains(url));

        // The positive button leads to a view intent for that same address.
        offer.getDialog().findViewById(R.id.dialog_positive).performClick();
        idle();
        Intent download = nextIntent();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(url, download.getDataString());
    }

    @Test
    public void closingMainBeforeTheVersionAnswerDropsTheAnswer() {
        List<Throwable> errors = new ArrayList<>();
        // Collects errors that RxJava hands to its global handler, so any error from the dropped
        // answer would show up in this list.
        RxJavaPlugins.setErrorHandler(errors::add);
        HttpApp.getApp().token = loginAs(APPROVER);
        // Created but never started, then destroyed at once, so any version answer arrives after
        // the screen is gone.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        controller.destroy();
        idle();
        assertEquals(List.of(), errors);
    }

    @Test
    public void violationReminderShowsOnceADayAndOnlyWithText() {
        MainActivity main = startMain(DRIVER);
        assertEquals("您有1条违章未处理", message(dialog(main, "violationDialog")));
        String key = "kViolationDayKey" + DRIVER;
        // The reminder stores today's date under a key made from the phone number.
        assertEquals(TimeUtils.formatDate(TimeUtils.DATE_FORMAT), PreferenceHelper.getInstance().getString(key));

        // A second Main on the same day finds today's date stored and shows no reminder.
        MainActivity again = start(Robolectric.buildActivity(MainActivity.class));
        assertNull(dialog(again, "violationDialog"));

        // An earlier stored day makes the reminder show again.
        PreferenceHelper.getInstance().putString(key, "2000-01-01");
        assertTrue(dialog(start(Robolectric.buildActivity(MainActivity.class)), "violationDialog") != null);

        // The approver has no violation of his own: the server's text is empty.
        PreferenceHelper.getInstance().putString("kViolationDayKey" + APPROVER, "");
        assertNull(dialog(startMain(APPROVER), "violationDialog"));
        // With no text, nothing is shown and no day is stored.
        assertEquals("", PreferenceHelper.getInstance().getString("kViolationDayKey" + APPROVER));
    }

    @Test
    public void anApprovedOrderLeadsOnToTheCarAtStart() {
        driverHasOrder(true);
        // With an approved order, starting the app goes on to the car screen and keeps the order
        // with status 2 and its car.
        startApp();
        assertOpens(UseCarActivity.class);
        assertEquals(2, App.getInstance().getOrderBean().getOrderStatus());
        assertEquals("京AD10001", App.getInstance().carInfo.getCarNo());
        assertEquals("1", App.getInstance().carInfo.getCarType());
    }

    @Test
    public void returningFromTheCarKeepsTheOrderButStaysOnMain() {
        driverHasOrder(false);
        HttpApp.getApp().token = PreferenceHelper.getInstance().getString("token");
        // With resumeOrder set to false, Main must not go on to the car screen.
        Intent back = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("resumeOrder", false);
        start(Robolectric.buildActivity(MainActivity.class, back));
        assertNull(nextIntent());
        // The unapproved order is kept with status 1, but no car is set and no screen opens.
        assertEquals(1, App.getInstance().getOrderBean().getOrderStatus());
        assertNull(App.getInstance().carInfo);
    }

    @Test
    public void mainKeepsTheServiceNumberFromTheSystemConfig() {
        loginAs(DRIVER);
        // Emptied first, so the value read below must come from the config that Main fetches.
        PreferenceHelper.getInstance().putString("customer", "");
        start(Robolectric.buildActivity(MainActivity.class));
        assertEquals("400-000-0000", PreferenceHelper.getInstance().getString("customer"));
    }
}
