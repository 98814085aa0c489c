/*
 * Base for tests that reach a screen through the Mine tab of the main screen. mine() walks the
 * main activity's fragments for the MineFragment and returns its view, or null when none is
 * attached.
 */
package com.cylevik.enterprise.fleet;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.cylevik.enterprise.testing.AppTest;
import com.cylevik.enterprise.ui.main.activity.MainActivity;
import com.cylevik.enterprise.ui.main.fragment.MineFragment;

/** Screens reached from the app's start: launcher → Main → the Mine tab → a menu row. */
public abstract class MineTest extends AppTest {

    /** The Mine tab's view behind the screen openFromMine opened. */
    protected View mine() {
        for (Fragment fragment : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView();
            }
        }
        return null;
    }
}
