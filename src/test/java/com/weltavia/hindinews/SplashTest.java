package com.weltavia.hindinews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.weltavia.hindinews.activity.Splash;
import com.weltavia.hindinews.host.HomeRecyclerHost;
import com.weltavia.hindinews.preference.PreferenceHelper;
import com.weltavia.hindinews.utillity.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        AppConfig.setConfig(null);
        backend = new TestBackend();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), Splash.class);
    }

    @Test
    public void firstLaunchLoadsConfigAndOpensHomeInBengali() {
        Splash splash = Robolectric.buildActivity(Splash.class, launcherIntent()).setup().get();
        TestBackend.waitFor(() -> PreferenceHelper.getString("CONFIG_JSON", splash) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestBackend.waitFor(splash::isFinishing);

        assertEquals("config.json", backend.requests.get(0));
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.contains("App_Entry | AppIcon")));
        assertEquals("Bengali", PreferenceHelper.getString("CURRENT_LANGUAGE", splash));
        assertTrue(PreferenceHelper.getBoolean("allnotification", splash));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeRecyclerHost.class.getName(), next.getComponent().getClassName());
    }
}
