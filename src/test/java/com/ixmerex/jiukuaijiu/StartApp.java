/*
 * Runs the app once the way a user launch would, rather than testing it: the manifest's launcher
 * intent opens the first screen, and each screen's next started intent is built in turn until a
 * MainActivity appears or 300 rounds pass. Between rounds the main looper is drained and the
 * thread sleeps, so posted work and server answers can arrive. It then lets the first tab load,
 * prints the visible text and draws the decor view into a PNG, which NATIVE graphics mode fills
 * with real pixels.
 */
package com.ixmerex.jiukuaijiu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmerex.Device;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (README, "Start the app"), not a test: starts the stub server and the app from the
 * manifest's launcher Activity on a device with a network and mounted storage, follows the screens
 * it opens until MainActivity, prints that screen and its text and saves it as
 * target/start-screen.png. Surefire's default includes leave it out of the normal run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Device.online();
        Application app = RuntimeEnvironment.getApplication();
        // A returning user: the first run's guide is behind this flag (WelcomeAtyTest walks it).
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("notfirst", 2).commit();
        // The launcher intent names the manifest's launcher activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launch);
        // At most 300 rounds of 50 ms, about 15 seconds, before giving up on reaching
        // MainActivity.
        for (int i = 0; i < 300 && !(screen instanceof MainActivity); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            // Only the newest screen is followed; earlier ones stay built but are not driven
            // further.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = open(next);
            }
        }
        // Let the first tab's lists and pictures arrive from the server.
        for (int i = 0; i < 60; i++) {
            // 60 rounds of 50 ms, about three seconds.
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // Prints whichever screen the loop stopped on, which is not MainActivity if all 300 rounds
        // ran out.
        System.out.println("Reached: " + screen.getClass().getName());
        StringBuilder text = new StringBuilder();
        collect(screen.getWindow().getDecorView(), text);
        System.out.println("Shows:" + text);

        View decor = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        File png = new File("target/start-screen.png");
        // Creates target if it is absent so the file can be written.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component; the class is loaded by that name and must be
        // an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        System.out.println("Opening: " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void collect(View v, StringBuilder text) {
        // A view that is not visible is skipped along with all its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; every other text is appended after " | ".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            text.append(" | ").append(((TextView) v).getText());
        }
        // Walks children depth first in child order.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text);
            }
        }
    }
}
