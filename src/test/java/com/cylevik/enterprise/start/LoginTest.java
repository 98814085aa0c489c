/*
 * Exercises the login screen, reached from the app's start with the terms already accepted and no
 * session. Helpers type(), text() and click() act on the screen's views by id. click() calls
 * idle() after each tap, and assertToast() waits until the latest toast shows the given text. The
 * tests cover the enterprise lookup as a phone is typed, and the code button's countdown driven by
 * a TestScheduler. They also cover the order of the login checks and the state a successful login
 * leaves. Finally they check the double-back exit, caught through a SecurityManager, and the
 * document links.
 */
package com.cylevik.enterprise.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.cylevik.enterprise.model.event.LoginEvent;
import com.cylevik.enterprise.testing.AppTest;
import com.cylevik.enterprise.ui.login.LoginActivity;
import com.cylevik.enterprise.ui.main.activity.MainActivity;
import com.cylevik.enterprise.ui.web.WebActivity;
import com.cylevik.government.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.security.Permission;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import preference.PreferenceHelper;

/** J10-J14 and J05 on the login screen, reached from the app's start without a session. */
public class LoginTest extends AppTest {
    private LoginActivity login;

    @Before
    public void openLogin() {
        // Marks the terms as accepted; without this the splash shows the terms dialog instead of
        // opening login.
        PreferenceHelper.getInstance().putInt("protocal", 1);
        login = (LoginActivity) startApp();
    }

    private void type(int field, String text) {
        ((EditText) login.findViewById(field)).setText(text);
    }

    private String text(int view) {
        return ((TextView) login.findViewById(view)).getText().toString();
    }

    private void click(int view) {
        login.findViewById(view).performClick();
        // idle() lets the work queued by the click run before the test checks anything.
        idle();
    }

    private void assertToast(String text) {
        // Only the latest toast is compared, so the expected text has to differ from the toast
        // before it to prove a new one appeared.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void elevenDigitsShowTheirEnterpriseAndOtherLengthsClearIt() {
        type(R.id.login_phone, "13800000002");
        // An eleven-digit number starts the lookup. Ten digits clear the name at once, with no
        // wait, and an unregistered eleven-digit number ends in a toast.
        waitFor(() -> text(R.id.login_company_name).equals("示例科技公务车"));
        type(R.id.login_phone, "1380000000");
        assertEquals("", text(R.id.login_company_name));
        type(R.id.login_phone, "13900000000");
        assertToast("该手机号未注册");

        // With no active network, the next lookup fails with the network toast.
        shadowOf(login.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        type(R.id.login_phone, "13800000001");
        assertToast("网络连接失败，请检查网络");
    }

    @Test
    public void rememberedPhoneShowsItsEnterprise() {
        // A phone saved in preferences is filled in at start, and its enterprise is looked up
        // without typing.
        PreferenceHelper.getInstance().putString("phone", "13800000001");
        login = (LoginActivity) startApp();
        assertEquals("13800000001", text(R.id.login_phone));
        waitFor(() -> text(R.id.login_company_name).equals("示例科技公务车"));
    }

    @Test
    public void codeIsRequestedForAValidPhoneAndCountsDown() {
        TestScheduler clock = new TestScheduler();
        // Routes the computation scheduler to a TestScheduler, so the countdown moves only when
        // the test advances the clock. The reset in finally gives later tests real schedulers
        // again.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            click(R.id.login_get_code);
            assertToast("请输入手机号");
            // Ten digits starting with 2 are rejected as invalid before any request.
            type(R.id.login_phone, "2380000000");
            click(R.id.login_get_code);
            assertToast("手机号无效");

            type(R.id.login_phone, "13800000002");
            click(R.id.login_get_code);
            waitFor(() -> !login.findViewById(R.id.login_get_code).isClickable());
            // triggerActions runs the tick due at time zero, which shows the full 60 seconds.
            clock.triggerActions();
            waitFor(() -> text(R.id.login_get_code).equals("60秒"));
            // Advancing 60 seconds runs every remaining tick and the completion, so the label
            // returns to the retry text and the button is clickable again.
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            waitFor(() -> text(R.id.login_get_code).equals("重新获取"));
            assertTrue(login.findViewById(R.id.login_get_code).isClickable());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void refusedCodeShowsTheServersMessage() {
        // The server refuses a code for this account, and the button keeps its initial label
        // because no countdown starts.
        type(R.id.login_phone, "13800000003");
        click(R.id.login_get_code);
        assertToast("该手机号未加入企业");
        assertEquals("获取验证码", text(R.id.login_get_code));
    }

    @Test
    public void loginChecksAgreementPhoneAndCodeInThatOrder() {
        // The login checks run in a fixed order: agreement box, phone present, phone valid, code
        // present, then the server's check of the code. Each step fixes only the previous
        // complaint.
        click(R.id.login);
        assertToast("请先同意用户协议和隐私政策");
        click(R.id.cb_agree_agreement);
        click(R.id.login);
        assertToast("请输入手机号");
        type(R.id.login_phone, "1380000000");
        click(R.id.login);
        assertToast("手机号无效");
        type(R.id.login_phone, "13800000002");
        click(R.id.login);
        assertToast("请输入验证码");
        type(R.id.login_code, "000000");
        click(R.id.login);
        assertToast("验证码错误");
        // A refused code stores no session, and a missing token reads back as the empty string.
        assertEquals("", PreferenceHelper.getInstance().getString("token"));
    }

    @Test
    public void rightCodeKeepsTheSessionAndOpensMain() {
        // Posted records the last EventBus event of any type, here to catch what a successful
        // login posts.
        StartTest.Posted listener = new StartTest.Posted();
        EventBus.getDefault().register(listener);
        try {
            type(R.id.login_phone, "13800000002");
            click(R.id.login_get_code);
            // The fake server issues the code asynchronously, so the test waits for it before
            // reading it.
            waitFor(() -> server().smsCode("13800000002") != null);
            type(R.id.login_code, server().smsCode("13800000002"));
            click(R.id.cb_agree_agreement);
            click(R.id.login);
            // A successful login finishes the login activity.
            waitFor(login::isFinishing);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        assertFalse(PreferenceHelper.getInstance().getString("token").isEmpty());
        assertEquals("13800000002", PreferenceHelper.getInstance().getString("phone"));
        // The push alias is set to the logged-in phone number.
        assertEquals("13800000002", JPushInterface.getCurrentAlias());
        assertTrue(listener.event instanceof LoginEvent);
        assertTrue(next() instanceof MainActivity);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        // The first back press only warns with a toast and keeps the activity.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertToast("再按一次退出程序");
        assertFalse(login.isFinishing());
        SecurityManager previous = System.getSecurityManager();
        // This SecurityManager allows everything except System.exit, which it turns into an
        // exception. The exit caused by the second back press is then seen as "exit 0" instead of
        // stopping the test run.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("the app should exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restored in finally so that later tests run under the previous manager.
            System.setSecurityManager(previous);
        }
        // The activity is finished before the exit is attempted.
        assertTrue(login.isFinishing());
    }

    @Test
    public void documentLinksOpenTheirPages() {
        // Document links start WebActivity through the application, with "title" and "url" extras.
        click(R.id.agreement_register);
        Intent agreement = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("title"));
        assertTrue(agreement.getStringExtra("url").endsWith("示例注册协议-2020.1.15.html"));
        click(R.id.agreement_stealth);
        assertEquals("隐私政策", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("title"));

        // Opening WebActivity directly checks that it shows the given title in its toolbar and
        // loads the given address in its WebView.
        WebActivity.start(login, server().pageUrl(), "用户协议");
        WebActivity page = next();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(server().pageUrl(), shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
