/*
 * Runs the app end to end on the JVM. main starts FleetServer, puts its API and page URLs into
 * system properties, runs Launch through JUnitCore and exits with its status. Launch builds the
 * splash activity, lets the main looper settle and draws the window into a bitmap. It then adds
 * any showing dialog fragment on top, prints the visible view tree and saves a PNG. The properties
 * are set first so they are in place before the app under test starts.
 */
package com.cylevik.enterprise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cylevik.enterprise.ui.main.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.FleetServer;

/**
 * Starts the app as a device would: the backend stand-in on a loopback port, Const.API_URL()
 * pointed at it, then the launcher activity under Robolectric through the manifest's App. Prints
 * the screen as a view tree and writes target/screenshots/launch.png.
 *   mvn -q test-compile exec:java
 */
public final class AppLauncher {

    public static void main(String[] args) throws Exception {
        // An optional first argument picks the port; otherwise 0 is passed.
        FleetServer server = FleetServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.setProperty("api.url", server.apiUrl());
        System.setProperty("base.url", server.pageUrl());
        System.out.println("backend stand-in: " + server.apiUrl());
        // JUnitCore runs Launch in this same JVM, so the system properties set above are visible
        // to it.
        Result result = new JUnitCore().run(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "app started" : "app failed to start");
        server.stop();
        // Exit code 1 when the launch fails, so a calling script can tell.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics mode makes drawing produce real pixels. The qualifiers give a 360x640 dp
     * screen at density 2, which is 720x1280 pixels.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Launch {
        @Test
        public void launch() throws Exception {
            // setup() already drives the activity through create, start and resume.
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
            // Runs tasks posted to the main looper, such as a dialog the splash shows, before the
            // capture.
            shadowOf(Looper.getMainLooper()).idle();
            View decor = activity.getWindow().getDecorView();
            // Sized from the laid-out decor view; createBitmap throws if either side is zero.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            decor.draw(canvas);
            dump(decor, "");
            // Dialog fragments draw in their own windows, which decor.draw leaves out, so each
            // showing dialog is drawn into the bitmap by hand.
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
                if (dialog != null && dialog.isShowing()) {
                    View dialogDecor = dialog.getWindow().getDecorView();
                    System.out.println("dialog:");
                    dump(dialogDecor, "  ");
                    // Dims the screen with translucent black before drawing the dialog over it.
                    canvas.drawColor(0x66000000);
                    canvas.save();
                    // Centres the dialog. For example, a 600 px wide dialog on the 720 px screen
                    // is shifted 60 px right.
                    canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f, (decor.getHeight() - dialogDecor.getHeight()) / 2f);
                    dialogDecor.draw(canvas);
                    canvas.restore();
                }
            }
            File out = new File("target/screenshots/launch.png");
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("screenshot: " + out.getAbsolutePath());
        }

        private static void dump(View view, String indent) {
            // A hidden view is skipped with its whole subtree, even children marked VISIBLE.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            // Left and top are relative to the parent, not to the screen.
            System.out.println(indent + view.getClass().getSimpleName() + text
                    + " [" + view.getLeft() + "," + view.getTop() + " " + view.getWidth() + "x" + view.getHeight() + "]");
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    dump(((ViewGroup) view).getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
