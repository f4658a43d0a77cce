/*
 * Drives the Splash launcher activity under Robolectric against the local HTTP backend from
 * TestBackend, then checks which screen Splash opens and what it saves in preferences. Each test
 * starts Splash with launch(), then routed() moves the paused main-looper clock forward until
 * Splash finishes, and returns the intent it started. Tests share state only through the app
 * object, PreferenceHelper values and the backend's request list. The rule clears AppConfig for
 * every test and Robolectric resets preferences between tests, so a test starts as a first launch
 * unless it saves a config itself.
 */
package com.weltavia.hindinews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.weltavia.hindinews.activity.ArticleSlideActivity;
import com.weltavia.hindinews.activity.LanguageSelectionActivity;
import com.weltavia.hindinews.activity.Splash;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.host.HomeRecyclerHost;
import com.weltavia.hindinews.preference.PreferenceHelper;
import com.weltavia.hindinews.utillity.AppConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * The stamp the backend's last-modified.json serves: the newer-stamp test finds it saved after
     * a fetch, and the saved stamps in these tests are set before or after it.
     */
    private static final String STAMP = "2026-12-01 10:00:00";
    @Rule
    public final TestBackend backend = new TestBackend();
    private WeltaViaApplication app;

    @Before
    public void setUp() {
        app = WeltaViaApplication.getInstance();
    }

    private Splash launch(Uri link) {
        // A launcher intent like the one the home-screen icon sends. A null link is logged as an
        // AppIcon entry and a non-null one as a Deeplink entry.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), Splash.class).setData(link);
        // setup() runs create, start and resume, so Splash's network work has begun, but no
        // delayed post has run yet.
        return Robolectric.buildActivity(Splash.class, intent).setup().get();
    }

    /** Runs the main looper, with the clock, until Splash has routed; returns where it went. */
    private static Intent routed(Splash splash) {
        // Each pass moves the fake clock 500 ms, so the three-second splash delay passes in about
        // six passes. waitFor sleeps between passes so HTTP replies can arrive, and fails after
        // ten real seconds if Splash never finishes.
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return splash.isFinishing();
        });
        // Only the first started intent is taken; any later one stays queued on the shadow.
        return shadowOf(splash).getNextStartedActivity();
    }

    private void saveConfig(String json) {
        // The JSON is stored and then loaded, so the app holds it as its current config before
        // Splash starts.
        app.setConfigJson(json);
        app.loadConfig(true, null);
    }

    @Test
    public void firstLaunchLoadsConfigAndOpensHomeInBengali() {
        Splash splash = launch(null);
        Intent next = routed(splash);

        // With nothing saved, Splash skips the stamp document and asks only for config.json.
        assertEquals(Arrays.asList("config.json"), backend.requests);
        // The served config names last-modified.json, so finding that name proves the downloaded
        // body was stored as CONFIG_JSON.
        assertTrue(PreferenceHelper.getString("CONFIG_JSON", app).contains("last-modified.json"));
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.contains("App_Entry | AppIcon")));
        // Bengali with notifications on is what a first launch writes.
        assertEquals("Bengali", PreferenceHelper.getString("CURRENT_LANGUAGE", app));
        assertTrue(PreferenceHelper.getBoolean("allnotification", app));
        assertEquals(HomeRecyclerHost.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void stampDecidesWhetherTheConfigIsFetchedAgain() throws Exception {
        // Equal stamps: no config download, straight on to the version check and home.
        saveConfig("{\"lastUpdateUrl\":\"last-modified.json\"}");
        // The same stamp as the server, so no config refresh is needed.
        PreferenceHelper.putString("LASTUPDATE", STAMP, app);
        Splash splash = launch(null);
        assertEquals(HomeRecyclerHost.class.getName(), routed(splash).getComponent().getClassName());
        assertEquals(Arrays.asList("last-modified.json"), backend.requests);

        // An older server stamp: only the stamp is fetched, and Splash goes on with the saved config.
        backend.requests.clear();
        // This saved stamp is later than the server's STAMP, so the server's stamp counts as
        // older.
        PreferenceHelper.putString("LASTUPDATE", "2027-01-01 00:00:00", app);
        splash = launch(null);
        assertEquals(HomeRecyclerHost.class.getName(), routed(splash).getComponent().getClassName());
        assertEquals(Arrays.asList("last-modified.json"), backend.requests);
        // The saved stamp is kept; the server's earlier one does not replace it.
        assertEquals("2027-01-01 00:00:00", PreferenceHelper.getString("LASTUPDATE", app));

        // An empty server stamp is saved as it is, and the config is fetched.
        splash.onResponse(50, "", new JSONObject("{\"lastModifiedTime\":{\"modifiedON\":\"\"}}"));
        // The config download goes over real loopback HTTP, so the test polls until the request is
        // recorded instead of idling once.
        TestBackend.waitFor(() -> backend.requests.contains("config.json"));
        assertEquals("", PreferenceHelper.getString("LASTUPDATE", app));
    }

    @Test
    public void newerOrUnsavedStampSavesItAndFetchesConfig() {
        // One stamp a month before STAMP and one never saved; both must fetch the stamp, then the
        // config, and store STAMP.
        for (String saved : new String[]{"2026-11-01 10:00:00", null}) {
            // Cleared on each pass, because the rule only gives a fresh list once per test.
            backend.requests.clear();
            saveConfig("{\"lastUpdateUrl\":\"last-modified.json\"}");
            PreferenceHelper.putString("LASTUPDATE", saved, app);
            routed(launch(null));
            assertEquals(Arrays.asList("last-modified.json", "config.json"), backend.requests);
            assertEquals(STAMP, PreferenceHelper.getString("LASTUPDATE", app));
        }
    }

    @Test
    public void stampDocumentWithoutStampObjectFetchesConfig() {
        // This stamp url points at a document with no lastModifiedTime object, so there is nothing
        // to compare and Splash downloads the config.
        saveConfig("{\"lastUpdateUrl\":\"feeds/top.json\"}");
        routed(launch(null));
        assertEquals(Arrays.asList("feeds/top.json", "config.json"), backend.requests);
    }

    /** With the backend down, the saved config decides the version gate. */
    private Splash launchOffline(String androidConfig) {
        // The saved config must hold the android version section and forceUpdateMessage, because
        // no server will answer.
        saveConfig("{\"android\":" + androidConfig + ",\"channels\":{\"forceUpdateMessage\":\"Update to go on\"}}");
        // backend.url stays set, so every request Splash makes from here on fails with a
        // connection error.
        backend.close();
        Splash splash = launch(null);
        // Once Splash logs its error callback, the version gate runs on the saved config alone.
        TestBackend.waitFor(() -> ShadowLog.getLogsForTag("Splash -->> && ").stream().anyMatch(l -> l.msg.startsWith("onErrorResponse")));
        return splash;
    }

    @Test
    public void forceUpdateOpensTheStoreAndFinishes() {
        // Below the minimum: the force-update dialog, whose only button opens the store.
        Splash splash = launchOffline("{\"versionCode\":130,\"minimumSupportedVersionCode\":130}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update to go on", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets work posted by the click run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // A market: Uri is the store link.
        assertEquals("market", shadowOf(splash).getNextStartedActivity().getData().getScheme());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void optionalUpdateCanBeDeclined() {
        // The latest version is 130, above the installed build, but the minimum of 100 is below
        // it, so an update is offered, not forced.
        Splash splash = launchOffline("{\"versionCode\":130,\"minimumSupportedVersionCode\":100}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(com.zee24ghanta.news.R.string.update_to_latest_version), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(HomeRecyclerHost.class.getName(), routed(splash).getComponent().getClassName());
    }

    @Test
    public void currentVersionGoesOnAfterThreeSeconds() {
        // A latest version of 123 shows no dialog, so only the timer moves Splash on.
        Splash splash = launchOffline("{\"versionCode\":123,\"minimumSupportedVersionCode\":100}");
        // waitFor in launchOffline runs only tasks that are already due and never moves the fake
        // clock. So 2.9 s after this point Splash must still be waiting, and routed then pushes
        // the clock past three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(splash.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(HomeRecyclerHost.class.getName(), routed(splash).getComponent().getClassName());
    }

    @Test
    public void ownSiteLinkOpensHomeThenTheStory() {
        String link = "https://bengali.morningledger.example/news/101";
        Intent home = routed(launch(Uri.parse(link)));
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.contains("App_Entry | Deeplink | " + link)));
        assertEquals("Bengali", PreferenceHelper.getString("CURRENT_LANGUAGE", app));
        // Splash passes the link unchanged to home as the deeplink extra.
        assertEquals(link, home.getStringExtra("deeplink"));

        // Builds the home screen from the routed intent, to check that the deeplink extra makes it
        // open the story at once.
        HomeRecyclerHost host = Robolectric.buildActivity(HomeRecyclerHost.class, home).setup().get();
        Intent article = shadowOf(host).getNextStartedActivity();
        assertEquals(ArticleSlideActivity.class.getName(), article.getComponent().getClassName());
        // Story id 101 is the link's last path segment; AppConfig turns it into the news-detail
        // url.
        assertEquals(AppConfig.getNewsUrl("101"), article.getStringExtra("keyNewsDetailUrl"));
    }

    @Test
    public void linkLanguageRules() {
        // A "#Language" suffix on another site's link sets the language and is cut off.
        Intent home = routed(launch(Uri.parse("https://elsewhere.example/news/102#Hindi")));
        assertEquals("Hindi", PreferenceHelper.getString("CURRENT_LANGUAGE", app));
        assertEquals("https://elsewhere.example/news/102", home.getStringExtra("deeplink"));

        // A returning user goes home, whatever the link.
        home = routed(launch(Uri.parse("https://elsewhere.example/news/103")));
        assertEquals(HomeRecyclerHost.class.getName(), home.getComponent().getClassName());
        assertEquals("https://elsewhere.example/news/103", home.getStringExtra("deeplink"));

        // A new user with a link that names no language picks one.
        PreferenceHelper.putString("CURRENT_LANGUAGE", null, app);
        PreferenceHelper.putBoolean("isLogin", false, app);
        Intent picker = routed(launch(Uri.parse("https://elsewhere.example/news/104#Urdu")));
        assertEquals(LanguageSelectionActivity.class.getName(), picker.getComponent().getClassName());
        LanguageSelectionActivity languages = Robolectric.buildActivity(LanguageSelectionActivity.class, picker).setup().get();
        ListView list = languages.findViewById(com.zee24ghanta.news.R.id.languageList);
        // Row index 3 of the list is Tamil; picking it saves the language, sets isLogin and opens
        // home.
        shadowOf(list).performItemClick(3);
        assertEquals("Tamil", PreferenceHelper.getString("CURRENT_LANGUAGE", app));
        assertTrue(PreferenceHelper.getBoolean("isLogin", app));
        assertEquals(HomeRecyclerHost.class.getName(), shadowOf(languages).getNextStartedActivity().getComponent().getClassName());
    }
}
