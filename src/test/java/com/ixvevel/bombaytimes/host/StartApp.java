/*
 * Runs the app from its splash screen and prints the text of each screen it reaches. Each screen
 * is advanced in 100 ms steps until it starts another activity or its text has not changed for 3 s
 * of wall time. Its class and text are then printed, and the started intent is shown next. The run
 * stops after ten screens, or when a screen starts nothing.
 */
package com.ixvevel.bombaytimes.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ixvevel.bombaytimes.testing.AppTestBase;
import com.sybezo.reader.activities.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): the host's part only. Robolectric creates the Application, this
 * starts SplashScreenActivity with the content-server stand-in running, follows each activity the
 * app starts and prints what every screen shows. Not a test: surefire runs it only by name.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        for (int shown = 0; screen != null && shown < 10; shown++) {
            Activity current = screen;
            // Holds the text last read from the screen; a change resets the stability timer.
            String[] last = {""};
            // The timer runs on real time, and the 50 ms sleep between steps gives background
            // threads room to progress.
            long stableSince = System.currentTimeMillis();
            Intent next = null;
            // let the screen load until it starts another one or stops changing for 3 s
            while (System.currentTimeMillis() - stableSince < 3000) {
                advance(100);
                // The first activity the screen starts ends its wait at once and becomes the next
                // screen.
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null) {
                    break;
                }
                String now = screenText(current);
                if (!now.equals(last[0])) {
                    last[0] = now;
                    stableSince = System.currentTimeMillis();
                }
                Thread.sleep(50);
            }
            System.out.println("== " + current.getClass().getName() + (current.isFinishing() ? " (finished)" : ""));
            System.out.println(screenText(current));
            // show launches the started intent, and null ends the loop.
            screen = next == null ? null : show(next);
        }
        // Runs whatever the last screen left on the main looper before the run ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
