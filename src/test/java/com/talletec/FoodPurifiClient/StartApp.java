/*
 * Walks the launch path by hand. It builds the launcher activity named by the package's launch
 * intent, then builds whatever activity that one starts, each set up by Robolectric. Board plays
 * the thermometer's end of its serial device, so the main screen has a reading to show.
 */
package com.talletec.FoodPurifiClient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would, with Robolectric as the host: `mvn test -Dtest=StartApp`.
 * It plays the thermometer and prints what the main screen shows; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Started " + splash.getClass().getSimpleName());
        // The result is ignored: a splash that never finishes only costs the 5 s wait, but then
        // next is null and the following line throws.
        Board.await(splash::isFinishing, 5000);

        Intent next = shadowOf(app).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Opened " + main.getClass().getSimpleName());
        // Waits until the app has polled the thermometer, so the answer below reaches a port that
        // is already being read.
        Board.received(Board.THERMOMETER, Board.frame("010300000001"), 5000);
        // Bytes 3–4 of this reply are 00 19, so the reading becomes 25.
        Board.answer(Board.THERMOMETER, Board.frame("0103020019"));
        // The condition is never true, so this just runs the main looper for the full 6 s to let
        // the screen update from the reading.
        Board.await(() -> false, 6000);

        System.out.println("MAC:         " + text(main, R.id.tvMac));
        System.out.println("Version:     " + text(main, R.id.tvVersion));
        System.out.println("Network:     " + text(main, R.id.tvNetStatus));
        System.out.println("Temperature: " + text(main, R.id.tvDataNum));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
