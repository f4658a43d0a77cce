/*
 * A Robolectric run of the real launch path: it starts Splash with a launcher intent, advances
 * time until Splash finishes, builds the home host from the intent Splash started, and prints the
 * row count and every visible non-empty text on that screen.
 */
package com.weltavia.hindinews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltavia.hindinews.activity.Splash;
import com.weltavia.hindinews.host.HomeRecyclerHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's example (not part of the test run): starts Splash as the launcher does, against
 * the backend on localhost:8000, follows its routing and prints the screen it lands on with the
 * texts that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @Test
    public void launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), Splash.class);
        Splash splash = Robolectric.buildActivity(Splash.class, launcher).setup().get();
        // Each poll advances 100 ms of fake main-looper time, so Splash's delayed routing gets to
        // run; polling ends once Splash is finishing.
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return splash.isFinishing();
        });
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Builds the next screen as HomeRecyclerHost from the intent Splash started; the casts
        // below depend on the routing having gone there.
        Activity screen = Robolectric.buildActivity(HomeRecyclerHost.class, next).setup().get();
        TestBackend.waitFor(() -> ((HomeRecyclerHost) screen).recyclerView.getChildCount() > 0);
        System.out.println("Landed on: " + screen.getClass().getSimpleName() + ", " + ((HomeRecyclerHost) screen).rows.size() + " feed rows; on screen:");
        printTexts(screen.findViewById(android.R.id.content));
    }

    private static void printTexts(View view) {
        // Returns before recursing, so an invisible group hides all of its children too; the walk
        // is depth-first in child order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
