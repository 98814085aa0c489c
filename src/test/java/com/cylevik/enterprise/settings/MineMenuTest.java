package com.cylevik.enterprise.settings;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cylevik.enterprise.testing.AppTest;
import com.cylevik.government.R;

/** The screens of this package are reached from the Mine tab's menu. */
abstract class MineMenuTest extends AppTest {

    /** Logs in, starts the app, opens the Mine tab and taps the row once the menu shows it. */
    <T extends Activity> T openFromMine(String phone, int row) {
        loginAs(phone);
        Activity main = startApp();
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(1);
        waitFor(() -> main.findViewById(row).getVisibility() == View.VISIBLE);
        main.findViewById(row).performClick();
        return next();
    }
}
