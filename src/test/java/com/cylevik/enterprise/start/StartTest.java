/*
 * Starts the app from a fresh state and follows its first launch: terms dialog, permission notice,
 * then login. protocolDialog() finds the terms dialog by its "appDialog" tag, and click() presses
 * one of its buttons and then idles. Accepting the terms stores "protocal" = 1 and starts
 * AuthorityActivity for a result. That result code is handed back to the splash with
 * receiveResult, and it decides whether login opens or the app closes. Posted captures EventBus
 * events here and in LoginTest.
 */
package com.cylevik.enterprise.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.api.utils.JCollectionAuth;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cylevik.bluetooth.BluetoothApp;
import com.cylevik.enterprise.App;
import com.cylevik.enterprise.testing.AppTest;
import com.cylevik.enterprise.ui.login.LoginActivity;
import com.cylevik.enterprise.ui.main.AuthorityActivity;
import com.cylevik.enterprise.ui.main.SplashActivity;
import com.cylevik.enterprise.widget.dialog.ProtocolDialogFragment;
import com.cylevik.government.R;
import com.cylevik.http.HttpApp;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import preference.PreferenceHelper;

/** J01 the app starts, J06 the first-launch terms, J08 the way on without a session, J09 the permission notice, J07 the service number. */
public class StartTest extends AppTest {

    private ProtocolDialogFragment protocolDialog(Activity splash) {
        return (ProtocolDialogFragment) ((SplashActivity) splash).getSupportFragmentManager().findFragmentByTag("appDialog");
    }

    private void click(ProtocolDialogFragment dialog, int button) {
        dialog.getDialog().findViewById(button).performClick();
        idle();
    }

    @Test
    public void appStartsWithItsComponentsRoutingAndCrashReporting() {
        // The single App instance also serves as the HttpApp and BluetoothApp singletons.
        assertSame(App.getInstance(), RuntimeEnvironment.getApplication());
        assertSame(App.getInstance(), HttpApp.getInstance());
        assertSame(App.getInstance(), BluetoothApp.getApplication());
        assertTrue(CrashReport.isInitialised());
        // completion resolves the "/user/login" path through ARouter's route table, and it must
        // lead to LoginActivity.
        Postcard postcard = ARouter.getInstance().build("/user/login");
        LogisticsCenter.completion(postcard);
        assertEquals(LoginActivity.class, postcard.getDestination());
    }

    @Test
    public void firstLaunchAgreedGoesThroughThePermissionNoticeToLogin() {
        Activity splash = startApp();
        ProtocolDialogFragment dialog = protocolDialog(splash);
        assertTrue(dialog.getDialog().isShowing());
        click(dialog, R.id.dialog_positive);
        assertEquals(1, PreferenceHelper.getInstance().getInt("protocal"));

        AuthorityActivity notice = next();
        notice.findViewById(R.id.activity_authority_tv_next).performClick();
        // The notice's next button sets result code 8899. Passing that code back to the splash
        // continues on to login.
        assertEquals(8899, shadowOf(notice).getResultCode());
        shadowOf(splash).receiveResult(shadowOf(splash).getNextStartedActivityForResult().intent, 8899, null);

        assertTrue(next() instanceof LoginActivity);
        assertTrue(JCollectionAuth.isAuthGiven());
        // The service number is fetched in the background and stored under "customer", hence the
        // wait.
        waitFor(() -> "400-000-0000".equals(PreferenceHelper.getInstance().getString("customer")));
    }

    @Test
    public void termsLinksOpenTheirPages() {
        Activity splash = startApp();
        TextView message = protocolDialog(splash).getDialog().findViewById(R.id.dialog_message);
        Spanned text = (Spanned) message.getText();
        // The dialog message holds exactly two clickable spans, ordered service agreement then
        // privacy policy.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(message);
        assertEquals("服务协议", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("title"));
        links[1].onClick(message);
        assertEquals("隐私政策", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void declinedTermsCloseTheAppAndComeBackNextLaunch() {
        Activity splash = startApp();
        click(protocolDialog(splash), R.id.dialog_negative);
        assertTrue(splash.isFinishing());
        assertFalse(JCollectionAuth.isAuthGiven());
        // Declining leaves "protocal" at 0, so a fresh SplashActivity shows the terms again.
        assertEquals(0, PreferenceHelper.getInstance().getInt("protocal"));

        Activity again = start(Robolectric.buildActivity(SplashActivity.class));
        assertTrue(protocolDialog(again).getDialog().isShowing());
    }

    @Test
    public void declinedPermissionNoticeClosesTheApp() {
        Activity splash = startApp();
        click(protocolDialog(splash), R.id.dialog_positive);
        AuthorityActivity notice = next();
        Posted listener = new Posted();
        EventBus.getDefault().register(listener);
        try {
            // The exit button posts an empty-string event, as the assertion below shows, and sets
            // result code 9988.
            notice.findViewById(R.id.activity_authority_tv_out).performClick();
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        assertEquals("", listener.event);
        assertEquals(9988, shadowOf(notice).getResultCode());
        shadowOf(splash).receiveResult(shadowOf(splash).getNextStartedActivityForResult().intent, 9988, null);
        assertTrue(splash.isFinishing());
        // With 9988 the splash finishes and starts nothing further.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Subscribes to every event type through an Object parameter and keeps only the latest one. It
     * is public and static so LoginTest can reuse it.
     */
    public static class Posted {
        Object event;

        @Subscribe
        public void on(Object event) {
            this.event = event;
        }
    }

    @Test
    public void permissionNoticeListsTheFivePermissionsAndItsLinks() {
        AuthorityActivity notice = start(Robolectric.buildActivity(AuthorityActivity.class));
        LinearLayout rows = notice.findViewById(R.id.activity_authority_ll_authority);
        // Five permission rows plus two other children; child 4, the fifth, is the Bluetooth row.
        assertEquals(5 + 2, rows.getChildCount());
        assertEquals("访问蓝牙设置", ((TextView) rows.getChildAt(4).findViewById(R.id.item_authority_tv_title)).getText().toString());
        TextView agreement = notice.findViewById(R.id.activity_authority_tv_agreement);
        assertTrue(agreement.getText().toString().contains("《服务协议》"));
        // A movement method is needed for the links in the agreement text to respond to taps.
        assertNotNull(agreement.getMovementMethod());
        // Back is ignored on the notice: the activity does not finish.
        notice.onBackPressed();
        assertFalse(notice.isFinishing());
    }

    @Test
    public void withoutSessionTheLauncherOpensLogin() {
        // With the terms accepted and no session, the launcher goes straight to login, which hides
        // its toolbar.
        PreferenceHelper.getInstance().putInt("protocal", 1);
        Activity next = startApp();
        assertTrue(next instanceof LoginActivity);
        assertEquals(View.GONE, ((LoginActivity) next).findViewById(R.id.toolbar).getVisibility());
    }
}
