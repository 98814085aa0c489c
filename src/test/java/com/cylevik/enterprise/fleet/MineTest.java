package com.cylevik.enterprise.fleet;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cylevik.enterprise.testing.AppTest;
import com.cylevik.enterprise.ui.main.activity.MainActivity;
import com.cylevik.enterprise.ui.main.fragment.MineFragment;
import com.cylevik.government.R;
import com.google.android.material.tabs.TabLayout;

/** Screens reached from the app's start: launcher → Main → the Mine tab → a menu row. */
public abstract class MineTest extends AppTest {
    protected MainActivity main;

    /** Logs in, starts the app and opens the Mine tab once the user's profile is shown. */
    protected View openMine(String phone) {
        loginAs(phone);
        main = (MainActivity) startApp();
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(1).select();
        waitFor(() -> mine() != null && !TextUtils.isEmpty(((TextView) mine().findViewById(R.id.tv_enterprise)).getText()));
        return mine();
    }

    protected View mine() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView();
            }
        }
        return null;
    }

    protected <T extends Activity> T openFromMine(String phone, int row) {
        openMine(phone);
        waitFor(() -> mine().findViewById(row).getVisibility() == View.VISIBLE);
        mine().findViewById(row).performClick();
        return next();
    }
}
