/*
 * Runs the launch screen: it plays a splash animation, reports how the app was entered, refreshes
 * remote settings, then decides where to go. On a fresh start it either requests the app config
 * or, when offline, goes straight to checkVersion. The config comes through a last-modified check
 * (request code 50) and then the full config (request code 1), and both replies and errors end in
 * checkVersion. checkVersion either stops on an update dialog or calls handleDynamicLink, after a
 * delay or a declined optional update, and that method's callbacks call gotoNextScreen.
 * gotoNextScreen picks home, language selection or a language-specific launch from the login flag,
 * saved language, flavor and link, and always finishes this activity.
 */
package com.weltavia.hindinews.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.builders.Actions;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.zee24ghanta.news.R;
import com.weltavia.hindinews.model.config.Android;
import com.weltavia.hindinews.model.config.Channels;
import com.weltavia.hindinews.preference.PreferenceHelper;
import com.weltavia.hindinews.utillity.AppConfig;
import com.weltavia.hindinews.utillity.AppLogger;
import com.weltavia.hindinews.utillity.AppUtils;

import org.json.JSONObject;

public class Splash extends BaseActivity {

    private VideoView videoView;
    /**
     * Holds the link to open: the "deeplinking" extra read in onCreate, replaced by a resolved
     * dynamic link in handleDynamicLink. gotoNextScreen prefers it over its own argument on the
     * logged-in path.
     */
    private String deeplink;
    private FirebaseRemoteConfig remoteConfig;

    /**
     * Sends one App_Entry event that classifies the launch. A push flag with a data URI counts as
     * a notification, a data URI alone as a deeplink, and anything else as an icon tap. The
     * notification label is prefixed with the saved language, e.g. "Hindi-Notification"; with no
     * saved language string concatenation gives "null-Notification".
     */
    private void trackAppEntry()
    {
        if (getIntent() != null) {
            String userLang  =  PreferenceHelper.getString("CURRENT_LANGUAGE",this);
            boolean isComeForPush = getIntent().getBooleanExtra("isComeForPush", false);
            String deepLinkUrl = null;
            if(getIntent().getData()!=null) {
                deepLinkUrl = getIntent().getData().toString();
            }
            if(isComeForPush && deepLinkUrl != null) {
                sendEvent("App_Entry", userLang+"-Notification", deepLinkUrl, 0);
                // The application-wide flag is set only on the notification path; the other two
                // paths leave it as it was.
                WeltaViaApplication.openedFromNotification = true;
            }
            else if(deepLinkUrl!=null) {
                sendEvent("App_Entry", "Deeplink", deepLinkUrl, 0);
            }
            else  {
                sendEvent("App_Entry", "AppIcon", "Load_SplashScreen", 0);
            }
        }
        else
        {
            sendEvent("App_Entry", "AppIcon", "Load_SplashScreen", 0);
        }
    }

    /**
     * Resolves a pending Firebase Dynamic Link on the launch intent and continues to
     * gotoNextScreen from whichever callback fires, success or failure.
     */
    private void handleDynamicLink() {
        Task<PendingDynamicLinkData> dynamicLink = FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent());
        dynamicLink.addOnSuccessListener(new OnSuccessListener<PendingDynamicLinkData>() {
            @Override
            public void onSuccess(PendingDynamicLinkData data)
            {
                // A resolved link replaces the deeplink field and sets the login flag, which sends
                // gotoNextScreen down its home branch when a language is saved. With no link the
                // field keeps the intent extra from onCreate.
                if(data!=null && data.getLink()!=null)
                {
                    deeplink = data.getLink().toString();
                    PreferenceHelper.putBoolean("isLogin", true,Splash.this);
                }
                gotoNextScreen(deeplink, true);
            }
        });
        dynamicLink.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // On failure null is passed, so the argument gives no link and only the field, the
                // intent data or the flavor defaults can steer navigation.
                gotoNextScreen(null, true);
            }
        });
    }

    /**
     * Compares this build's version code with the remote Android config and picks one of three
     * outcomes. Example: a minimum of 130 shows the forced-update dialog. A minimum of 100 with a
     * latest of 125 shows the optional dialog. Both at or below 123, including the 0 defaults when
     * no config is loaded, waits and then resolves links.
     */
    private void checkVersion() {

        // The bundled strings are fallbacks; non-empty messages from the loaded channel config
        // replace them.
        String forceUpdateMessage = getString(R.string.unsupported_version);
        String optionalUpdateMessage = getString(R.string.update_to_latest_version);

        Channels channelConfig = null;
        if(WeltaViaApplication.getInstance()!=null) {
            channelConfig = WeltaViaApplication.getInstance().channels;
        }
        if (channelConfig != null && !TextUtils.isEmpty(channelConfig.getForceUpdateMessage())) {
            forceUpdateMessage = channelConfig.getForceUpdateMessage();
        }
        if (channelConfig != null && !TextUtils.isEmpty(channelConfig.getOptionalUpdateMessage())) {
            optionalUpdateMessage = channelConfig.getOptionalUpdateMessage();
        }
        int versionCode = 0;
        int minimumVersionCode = 0;

        Android config = AppConfig.getAndroidConfig();

        if (config != null) {
            versionCode = config.getVersionCode();
            minimumVersionCode = config.getMinimumSupportedVersionCode();
        }

        // 123 is the version code of this build
        if (123 < minimumVersionCode) {
            // The forced dialog has only an OK button, which opens the store and finishes the
            // activity, so this path never reaches handleDynamicLink.
            AppUtils.showAlertDialog(
                    this,
                    getString(R.string.app_name),
                    forceUpdateMessage,
                    getResources().getString(R.string.ok_text),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppUtils.openAppInStore(Splash.this);
                            if (!isFinishing()){
                                dialog.dismiss();
                                finish();
                            }
                        }
                    });
        } else if (123 < versionCode) {
            // When the activity is already finishing, no dialog is shown and nothing continues to
            // handleDynamicLink.
            if (!isFinishing()){
                AppUtils.showConfirmDialog(
                        this,
                        getString(R.string.app_name),
                        optionalUpdateMessage,
                        R.string.ok_text, R.string.cancel_text,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppUtils.openAppInStore(Splash.this);
                                if (!isFinishing()) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining the optional update continues the normal launch path.
                                handleDynamicLink();
                                if (!isFinishing()) {
                                    dialog.dismiss();
                                }
                            }
                        }, false);
            }
        } else {
            // Keeps the splash visible for 3000 ms before resolving links and leaving, using the
            // inherited handler.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleDynamicLink();
                }
            },3000);
        }
    }

    /**
     * A cache expiration of zero bypasses the one-hour minimum interval set in initRemoteConfig.
     * Fetched values are activated only when the fetch succeeds; a failed fetch leaves the active
     * values in place. The listener is scoped to this activity, so it is dropped if the activity
     * stops first.
     */
    private void fetchAndActivateConfig() {
        remoteConfig.fetch(0).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    remoteConfig.activate();
                }
            }
        });
    }

    private void initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Sets a minimum of 3600 seconds between ordinary fetches. The settings call is
        // asynchronous and is not awaited before the fetch.
        FirebaseRemoteConfigSettings remoteConfigSetting = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build();
        remoteConfig.setConfigSettingsAsync(remoteConfigSetting);
        fetchAndActivateConfig();
    }

    /**
     * When a last-update URL exists, the small last-update request (code 50) goes first, so the
     * full config (code 1) is fetched only when it changed; otherwise the full config is asked for
     * directly. Both replies arrive in onResponse.
     */
    private void requestConfig() {

        AppLogger.log("Splash -->> && ", "onResponse: requestCode::"+ 1 +" -->> url -->> " + AppConfig.getConfigUrl());
        if (AppConfig.getLastUpdateUrl() != null) {
            sendRequest(AppConfig.getLastUpdateUrl(), 50, true);
        } else {
            sendRequest(AppConfig.getConfigUrl(), 1, true);
        }

    }

    @Override
    public boolean onResponse(int requestCode, String url, JSONObject response) {

        if (requestCode == 50 ) {
            // A missing reply or a missing lastModifiedTime block falls back to requesting the
            // full config.
            if (response == null) {
                sendRequest(AppConfig.getConfigUrl(), 1, true);
                return true;
            }
            JSONObject lastModifiedTime = response.optJSONObject("lastModifiedTime");
            if (lastModifiedTime == null) {
                sendRequest(AppConfig.getConfigUrl(), 1, true);
                return true;
            }
            String modifiedOn = lastModifiedTime.optString("modifiedON");
            // the full config is requested again only when the server copy is newer than the saved one
            if (!modifiedOn.equals("") && PreferenceHelper.getString("LASTUPDATE", this) != null) {
                // Example: a saved time older than the server's modifiedON makes the comparison
                // positive, so the new time is saved and the full config is reloaded. Equal times,
                // or a server time older than the saved one, go straight to checkVersion with the
                // config already held.
                if (AppUtils.parseDate(modifiedOn).compareTo(AppUtils.parseDate(PreferenceHelper.getString("LASTUPDATE", this))) != 0) {
                    if (AppUtils.parseDate(modifiedOn).compareTo(AppUtils.parseDate(PreferenceHelper.getString("LASTUPDATE", this))) > 0) {
                        Log.e("lastupdate", "response time is more than saved time");
                        PreferenceHelper.putString("LASTUPDATE", modifiedOn, this);
                        sendRequest(AppConfig.getConfigUrl(), 1, true);
                        return true;
                    }
                    checkVersion();
                    return true;
                } else {
                    Log.e("lastupdate", "both the dates are same");
                    checkVersion();
                    return true;
                }
            }
            // Reached when modifiedON is empty or nothing has been saved yet; the value is saved,
            // even when empty, and the full config is requested.
            Log.e("lastupdate", "time not saved");
            PreferenceHelper.putString("LASTUPDATE", modifiedOn, this);
            sendRequest(AppConfig.getConfigUrl(), 1, true);
            return true;
        } else if (requestCode == 1 && response != null) {
            AppLogger.log("Splash -->> && ", "onResponse: CONFIG_REQUEST::"+ requestCode +" -->> url -->> " + url);
            if (WeltaViaApplication.getInstance() != null){
                WeltaViaApplication.getInstance().setConfigJson(response.toString());
                WeltaViaApplication.getInstance().loadConfig(true,response.toString());
            }
        } else {
            // Any other request code, or a null body for code 1, returns here without calling
            // checkVersion.
            return true;
        }
        checkVersion();
        return true;
    }

    @Override
    public void onErrorResponse(int requestCode, String url, VolleyError error) {
        super.onErrorResponse(requestCode, url, error);
        AppLogger.log("Splash -->> && ","onErrorResponse: error.getMessage() :: "+error.getMessage());
        if (WeltaViaApplication.getInstance() != null) {
            WeltaViaApplication.getInstance().loadConfig(true, null);
        }
        checkVersion();
    }

    /**
     * Cuts the link at its last '#': "story/1#Hindi" becomes "story/1", and "a#b#Tamil" becomes
     * "a#b". A link without '#' comes back unchanged, and a null link throws.
     */
    private String stripLanguage(String deeplink)
    {
        if(deeplink.contains("#"))
            return  deeplink.substring(0 , deeplink.lastIndexOf("#"));
        return deeplink;
    }

    /**
     * Returns the text after the last '#', so "story/1#Hindi" gives "Hindi", and no '#' gives
     * "English". The suffix is not checked against any list.
     */
    private  String extractLanguage(String deeplink)
    {
        if(deeplink.contains("#"))
            return  deeplink.substring(deeplink.lastIndexOf("#") + 1);
        return  "English";
    }

    /**
     * Returns the suffix after the last '#' only when it matches, ignoring case, one of the seven
     * listed languages. "x#tamil" gives "tamil", while "x#Urdu" and a link without '#' both give
     * null; the flavor branches open language selection on null.
     */
    private String parseLanguage(String deeplink)
    {
        String language = null;
        try {
            if (deeplink.contains("#")) {
                 language = deeplink.substring(deeplink.lastIndexOf("#") + 1);
                if(language!=null && (language.equalsIgnoreCase("English")  || language.equalsIgnoreCase("Hindi") || language.equalsIgnoreCase("Bengali") || language.equalsIgnoreCase("Tamil") || language.equalsIgnoreCase("Malayalam") || language.equalsIgnoreCase("Telugu") || language.equalsIgnoreCase("Kannada")))
                {
                    return language;
                }
                return null;
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return language;
    }

    /**
     * Builds the app-indexing view action; onStart and onStop each build a new one with the same
     * name and URL.
     */
    private  Action buildAppIndexAction() {
        return Actions.newView("Morning Ledger", "https://morningledger.example/");
    }

    /**
     * Chooses the next screen and then finishes the splash on every path. A logged-in user with a
     * saved language goes home. Otherwise a non-empty link is mapped to a language per flavor, and
     * an empty link leads to language selection or a fixed language.
     */
    private void gotoNextScreen(String deeplink, boolean comedeeplink) {

        AppLogger.log("Splash -->> && ","gotoNextScreen: ");

        String  savedLanguage = PreferenceHelper.getString("CURRENT_LANGUAGE", this);
        String language = null;
        if(PreferenceHelper.getBoolean("isLogin", this) && savedLanguage!=null ){
            // Operator precedence groups each flavor with its own link test, so the block runs
            // when the link is empty or the current flavor's matcher rejects it. A link the flavor
            // recognises skips the block and leaves language null.
            if(WeltaViaApplication.appFlavor.equals(WeltaViaApplication.AppFlavor.WELTAVIA) && (TextUtils.isEmpty(deeplink) || !AppUtils.isNewsDeeplink(deeplink)) || WeltaViaApplication.appFlavor.equals(WeltaViaApplication.AppFlavor.ZEEBUSINESS) && (TextUtils.isEmpty(deeplink) || !AppUtils.isBusinessDeeplink(deeplink)) || WeltaViaApplication.appFlavor.equals(WeltaViaApplication.AppFlavor.ZEEHINDUSTAN) && (TextUtils.isEmpty(deeplink) || !AppUtils.isHindiDeeplink(deeplink)) || WeltaViaApplication.appFlavor.equals(WeltaViaApplication.AppFlavor.ZEE24GHANTA) && (TextUtils.isEmpty(deeplink) || !AppUtils.isBengaliDeeplink(deeplink))){
                // Here language receives a link: the argument without its '#' suffix, or else the
                // raw intent data URI when comedeeplink is set.
                if (!TextUtils.isEmpty(deeplink))
                    language = stripLanguage(deeplink);
                else if (getIntent() != null && getIntent().getData() != null && comedeeplink) {
                    language = getIntent().getData().toString();
                }
            }
            // A non-empty deeplink field wins over the value just computed, so a link from the
            // intent extra or a dynamic link takes priority.
            openHome(this, this.deeplink != null && !TextUtils.isEmpty(this.deeplink) ? this.deeplink : language, false);
        }else {

            if (!TextUtils.isEmpty(deeplink)) {

                if(WeltaViaApplication.appFlavor.equals(WeltaViaApplication.AppFlavor.WELTAVIA)) {

                    // This flavor passes the helper's result on unchecked, even when it is null.
                    language = AppUtils.languageFromNewsLink(deeplink);
                    launchWithLanguage(language, deeplink, false);
                }
                else if (WeltaViaApplication.appFlavor.equals(WeltaViaApplication.AppFlavor.ZEEBUSINESS))
                {
                    language = AppUtils.languageFromBusinessLink(deeplink);
                    // When the flavor helper cannot map the link, the '#' suffix is tried. A
                    // recognised suffix launches with the stripped link and true; otherwise the
                    // user must choose a language.
                    if(language==null)
                    {
                        String data = stripLanguage(deeplink);
                        String linkLanguage = parseLanguage(deeplink);
                        if(linkLanguage==null)
                        {
                            openLanguageSelection(this);
                        }
                        else {
                            launchWithLanguage(linkLanguage, data, true);
                        }
                    }
                    else {
                        launchWithLanguage(language, deeplink, false);
                    }
                }

                else if (WeltaViaApplication.appFlavor.equals(WeltaViaApplication.AppFlavor.ZEEHINDUSTAN))
                {
                    language = AppUtils.languageFromHindiLink(deeplink);
                    // Same fallback as the branch above, using this flavor's link helper.
                    if(language==null)
                    {
                        String data = stripLanguage(deeplink);
                        String linkLanguage = parseLanguage(deeplink);
                        if(linkLanguage==null)
                        {
                            openLanguageSelection(this);
                        }
                        else {
                            launchWithLanguage(linkLanguage, data, true);
                        }
                    }
                    else {
                        launchWithLanguage(language, deeplink, false);
                    }
                }

                 else if (WeltaViaApplication.appFlavor.equals(WeltaViaApplication.AppFlavor.ZEE24GHANTA))
                {
                    language = AppUtils.languageFromBengaliLink(deeplink);
                    // Same fallback again, with this flavor's link helper.
                    if(language==null)
                    {
                        String data = stripLanguage(deeplink);
                        String linkLanguage = parseLanguage(deeplink);
                        if(linkLanguage==null)
                        {
                            openLanguageSelection(this);
                        }
                        else {
                            launchWithLanguage(linkLanguage, data, true);
                        }
                    }
                    else {
                        launchWithLanguage(language, deeplink, false);
                    }
                }



                else{
                    // For a flavor not named above, a '#' suffix is saved as the current language,
                    // in preferences and on the application, and removed from the link. A link
                    // without '#' becomes empty before openHome.
                    if (deeplink.contains("#")) {
                        language = extractLanguage(deeplink);
                        PreferenceHelper.putString("CURRENT_LANGUAGE", language, this);
                        if (WeltaViaApplication.getInstance() != null) {
                            WeltaViaApplication.getInstance().setLanguage(language);
                        }
                        deeplink = stripLanguage(deeplink);
                    } else {
                        deeplink = "";
                    }
                    openHome(this, deeplink, true);
                }

            }
            else {
                // With no link, notifications are switched on. When offline only a toast is shown,
                // and the finish below still closes the splash.
                PreferenceHelper.putBoolean("allnotification", true,this);
                if(!AppUtils.isNetworkAvailable(this))
                {
                    Toast.makeText(this,"Internet connection not available",Toast.LENGTH_SHORT).show();
                }

                else if(WeltaViaApplication.appFlavor.equals(WeltaViaApplication.AppFlavor.ZEE24GHANTA))
                {
                    // This flavor skips language selection and starts in Bengali.
                    String languageSet = "Bengali";
                    launchWithLanguage(languageSet, deeplink, false);
                }
                else {
                    openLanguageSelection(this);
                }
            }
        }
        // Runs after every branch, so the splash is closed whichever screen was opened.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher tap that lands on a task that already holds other activities finishes at
        // once. This returns the user to the existing screen instead of restarting the flow.
        if(!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {

            finish();
            return;
        }

        setContentView(R.layout.splash);
        setupWindow();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Remote config is refreshed on every creation, separately from the config request below.
        initRemoteConfig();

        // Link reading, tracking and the config chain run only on a fresh start. After recreation
        // from saved state none of them runs, so no second navigation is started.
        if (savedInstanceState == null)
        {
            try {
                if (getIntent() != null) {
                    deeplink = getIntent().getStringExtra("deeplinking");
                }
            } catch (Exception e) {
                // A failure while reading the extra leaves an empty link rather than null.
                deeplink = "";
            }
            trackAppEntry();
            trackScreen(AppUtils.createScreenData("Splash","",""));
            // When offline, the config requests are skipped and checkVersion runs with whatever
            // Android config is already available.
            if (AppUtils.isNetworkAvailable(this)) {
                requestConfig();
            } else {
                checkVersion();
            }
        }
        try {
            ImageView gifImage = findViewById(R.id.splashGifImageView);
            videoView = findViewById(R.id.splashGifVideoView);

            // The three listed flavors show the static image; any other flavor plays the raw
            // splash video.
            if (WeltaViaApplication.appFlavor.equals(WeltaViaApplication.AppFlavor.ZEEBUSINESS) || WeltaViaApplication.appFlavor.equals(WeltaViaApplication.AppFlavor.ZEEHINDUSTAN) || WeltaViaApplication.appFlavor.equals(WeltaViaApplication.AppFlavor.ZEE24GHANTA))
            {
                videoView.setVisibility(View.GONE);
                gifImage.setVisibility(View.VISIBLE);
            }
            else {

                gifImage.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);

                // The android.resource scheme addresses the bundled raw file by package name and
                // resource id.
                Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splash_logo);
                videoView.setVideoURI(video);
                videoView.requestFocus();
                // Puts the video surface above the window so the layout does not cover it.
                videoView.setZOrderOnTop(true);
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {

                        mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);

                        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                            @Override
                            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                                // The placeholder stays until the first video frame renders, which
                                // covers the empty surface while the player prepares.
                                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                    findViewById(R.id.videoPlaceHolder).setVisibility(View.GONE);
                                    return true;
                                }
                                return false;
                            }
                        });

                        // Playback starts only once the player is prepared, after the scaling mode
                        // and info listener are set.
                        videoView.start();
                    }
                });
            }


        } catch (Exception e) {
            // A failure in view setup is only printed; the flow started above goes on regardless.
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("Splash -->> && ","onDestroy");

    }
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Splash -->> && ","Onresume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("Splash -->> && ","onstart");
        // Starts app-indexing tracking of the view action, which onStop ends before the base stop.
        FirebaseUserActions.getInstance(this).start(buildAppIndexAction());
    }

    @Override
    public void onStop() {
        FirebaseUserActions.getInstance(this).end(buildAppIndexAction());
        super.onStop();
    }
}
