/*
 * Checks the settings screen. The push switch is stored in PreferenceHelper and mirrored to the
 * JPush alias. When notifications are disabled, a row leads to the system settings, falling back
 * to the app's details page. The permission row opens the details page and the document rows open
 * titled web pages. The tests start the screen from Mine, or build it directly when its lifecycle
 * must be driven.
 */
package com.cylevik.enterprise.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.cylevik.enterprise.ui.mine.setting.SettingsActivity;
import com.cylevik.enterprise.ui.web.WebActivity;
import com.cylevik.enterprise.testing.AppTest;
import com.cylevik.government.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import preference.PreferenceHelper;

/** J57 the push switch, J58 the permission settings and the document rows. */
public class SettingsTest extends AppTest {

    @Test
    public void pushSwitchShowsTheStoredStateAndMirrorsItToTheAlias() {
        // Stored before the screen opens, so the switch starts checked.
        PreferenceHelper.getInstance().putInt("PushSwitch", 1);
        SettingsActivity settings = openFromMine("13800000001", R.id.mine_settings);
        Switch push = settings.findViewById(R.id.push_switch);
        assertEquals(View.VISIBLE, push.getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.tv_push_switch).getVisibility());
        assertTrue(push.isChecked());

        // Turning push off writes 0 and clears the alias. Turning it back on writes 1 and sets the
        // alias to the signed-in phone number.
        push.performClick();
        assertEquals(0, PreferenceHelper.getInstance().getInt("PushSwitch"));
        assertNull(JPushInterface.getCurrentAlias());
        // Lets work queued by the first toggle finish before the second one.
        idle();
        push.performClick();
        assertEquals(1, PreferenceHelper.getInstance().getInt("PushSwitch"));
        assertEquals("13800000001", JPushInterface.getCurrentAlias());
    }

    @Test
    public void withNotificationsOffTheRowLeadsToTheSystemsSettings() {
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // With notifications blocked, the switch is hidden and the image row shows instead.
        shadowOf(notifications).setNotificationsEnabled(false);
        // The controller is kept so the test can pause and resume the screen later.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class);
        SettingsActivity settings = start(controller);
        assertEquals(View.GONE, settings.findViewById(R.id.push_switch).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.img_push_switch).getVisibility());

        settings.findViewById(R.id.tv_push_switch).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
        assertEquals(settings.getPackageName(), intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // no notification settings on this device: the app's details page instead
        ComponentName details = new ComponentName("com.android.settings", "com.android.settings.AppDetails");
        ShadowPackageManager packages = shadowOf(settings.getPackageManager());
        // Only the app-details activity is registered. checkActivities(true) makes starts resolve
        // against the package manager, so the notification-settings intent finds no handler and
        // the code falls back to the details page.
        packages.addActivityIfNotPresent(details);
        IntentFilter filter = new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        packages.addIntentFilterForActivity(details, filter);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        idle();
        settings.findViewById(R.id.img_push_switch).performClick();
        intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + settings.getPackageName(), intent.getDataString());
        // The fallback path does not turn push on.
        assertEquals(0, PreferenceHelper.getInstance().getInt("PushSwitch"));

        // back from the settings with notifications allowed: the switch shows
        shadowOf(notifications).setNotificationsEnabled(true);
        // Resuming re-reads the notification permission, which brings the switch back.
        controller.pause().resume();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.push_switch).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.tv_push_switch).getVisibility());
    }

    @Test
    public void permissionRowOpensTheAppsDetailsAndDocumentRowsOpenTheirPages() {
        SettingsActivity settings = openFromMine("13800000002", R.id.mine_settings);
        settings.findViewById(R.id.system_permission_layout).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + settings.getPackageName(), intent.getDataString());
        // The details page is started in a new task.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Rows and titles pair by index, and two rows open the same titled page. Idling before
        // each tap lets the previous start settle.
        int[] rows = {R.id.re_guide, R.id.personal_info_layout, R.id.service_agreement_layout, R.id.third_sdk_layout};
        String[] titles = {"隐私政策", "第三方信息共享清单", "用户协议", "第三方信息共享清单"};
        for (int i = 0; i < rows.length; i++) {
            idle();
            settings.findViewById(rows[i]).performClick();
            WebActivity page = next();
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
            assertTrue(page.getIntent().getStringExtra("url").startsWith("https://"));
        }
    }
}
