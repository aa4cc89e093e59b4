/*
 * Starts the app as a launcher would, from the package's launch intent, and follows the splash
 * screen on to the home page. The splash shows a text view with an endlessly repeating animation
 * and starts nothing at first. After 2.2 seconds of fake time it has started HomePage and is
 * finishing. The intent it started goes through the same start helper, and the shown screen and
 * its title are printed.
 */
package com.code.jupiter.learnjavascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The README's start command: the launcher activity as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /**
     * Builds whatever activity class the intent names, so both the launch intent and the splash's
     * own intent can be followed without naming their targets.
     */
    static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void launcherBlinksThenOpensHomePage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertEquals(SplashScreen.class, splash.getClass());
        TextView letsLearn = splash.findViewById(R.id.lets_learn);
        assertEquals(View.VISIBLE, letsLearn.getVisibility());
        assertEquals(Animation.INFINITE, letsLearn.getAnimation().getRepeatCount());

        // Nothing starts before the delay; idling the main looper 2200 ms lets the delayed start
        // run.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        Activity shown = start(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
        assertEquals(HomePage.class, shown.getClass());
        System.out.println("After the splash: " + shown.getClass().getSimpleName()
                + " shows, titled \"" + shown.getTitle() + "\"");
    }
}
