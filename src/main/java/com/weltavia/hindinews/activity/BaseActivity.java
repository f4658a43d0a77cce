/*
 * Common base for the screens. Network calls go through one lazily made Volley queue: sendRequest
 * optionally shows a spinner, then hands the response first to the optional listener and then to
 * onResponse with the caller's request code, which subclasses override to pick out their own
 * codes. The spinner is a ProgressBar laid over the content on first use; it is hidden by
 * onErrorResponse, onResponseLoaded, onSetupComplete or a subclass. Analytics only writes to the
 * log. The open methods build intents for home, language selection, articles and galleries,
 * passing lists through the application object where the intent does not carry them.
 */
package com.weltavia.hindinews.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.zee24ghanta.news.R;
import com.weltavia.hindinews.config.AppConfigHolder;
import com.weltavia.hindinews.host.HomeRecyclerHost;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.photodetail.ActivityMultiplePhotoDetail;
import com.weltavia.hindinews.preference.PreferenceHelper;
import com.weltavia.hindinews.utillity.AppConfig;
import com.weltavia.hindinews.utillity.AppLogger;
import com.weltavia.hindinews.utillity.AppUtils;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Base of every screen: backend requests with their callbacks, the progress spinner, analytics,
 * and the moves between screens.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Posts work to the main thread, for subclasses.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Gson instance that subclasses and fragments use to parse responses.
     */
    public Gson gson = new Gson();
    /**
     * Created from the application context on the first sendRequest, shared by all of this
     * screen's requests, and stopped in onDestroy.
     */
    private RequestQueue requestQueue;
    /**
     * Added to the content view the first time showProgress runs, then only shown or hidden.
     */
    private ProgressBar progressBar;

    public void sendRequest(String url, int code, boolean showProgress) {
        // Without a listener, the response reaches only onResponse.
        sendRequest(url, code, showProgress, null);
    }

    /**
     * Fetches a JSON document. The listener, when given, gets the response first; then
     * onResponse(code, url, response), or onErrorResponse on a failure.
     */
    public void sendRequest(final String url, final int code, boolean showProgress, final Response.Listener<JSONObject> listener) {
        if (showProgress) {
            showProgress();
        }
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        // A null body makes this a GET. Volley delivers both callbacks on the main thread, so they
        // may touch views directly.
        requestQueue.add(new JsonObjectRequest(url, null, response -> {
            if (listener != null) {
                listener.onResponse(response);
            }
            // onResponse runs even when a listener was given, so a subclass also sees responses
            // such as the gallery's code 32. Nothing here reads its return value.
            onResponse(code, url, response);
        }, error -> onErrorResponse(code, url, error)));
    }

    public boolean onResponse(int requestCode, String url, JSONObject response) {
        // Subclasses return true for the codes they handle. The default handles none.
        return false;
    }

    public void onErrorResponse(int requestCode, String url, VolleyError error) {
        // An override that does not call through leaves the spinner showing.
        hideProgress();
        AppLogger.log("BaseActivity", "request " + requestCode + " failed: " + url);
    }

    private void showProgress() {
        if (progressBar == null) {
            progressBar = new ProgressBar(this);
            // addContentView lays the spinner above the existing layout, centred by the gravity.
            addContentView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        // Does nothing if showProgress never ran.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void onResponseLoaded() {
        hideProgress();
    }

    public void onSetupComplete() {
        hideProgress();
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to hide the keyboard from.
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void setupWindow() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.black));
    }

    /**
     * Analytics have no service in this build: each event is written to the log.
     */
    public void sendEvent(String category, String label, String action, long value) {
        AppLogger.log("Analytics", "event " + category + " | " + label + " | " + action + " | " + value);
    }

    public void trackScreen(Bundle screenData) {
        // Reads the screen and section keys. A missing key logs as null.
        AppLogger.log("Analytics", "screen " + screenData.getString("screen") + " | " + screenData.getString("section"));
    }

    public void setScreenSection(String sectionName, boolean track) {
        // The name is stored whether or not it is tracked. When tracked, it serves as both screen
        // and section.
        AppConfigHolder.getInstance().sectionName = sectionName;
        if (track) {
            trackScreen(AppUtils.createScreenData(sectionName, sectionName, ""));
        }
    }

    public void openHome(Context context, String link, boolean clearTop) {
        // Home is always HomeRecyclerHost. A null link still goes in as the extra, but home opens
        // a story only for a non-empty one.
        Intent intent = new Intent(context, HomeRecyclerHost.class);
        intent.putExtra("deeplink", link);
        // CLEAR_TOP closes the screens above an existing home in the task instead of stacking a
        // new one on top.
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    public void openLanguageSelection(Context context) {
        context.startActivity(new Intent(context, LanguageSelectionActivity.class));
    }

    /**
     * Saves the chosen language, marks the user as known and opens home with the link.
     */
    public void launchWithLanguage(String language, String link, boolean clearTop) {
        // The language and the isLogin flag are saved before home starts.
        WeltaViaApplication.getInstance().setLanguage(language);
        PreferenceHelper.putBoolean("isLogin", true, this);
        openHome(this, link, clearTop);
    }

    /**
     * The floating card is a Home button.
     */
    public void setupFloatingButton(CardView card, TextView label) {
        label.setText("Home");
        // A null link with clearTop returns to home without opening any story.
        card.setOnClickListener(v -> openHome(this, null, true));
    }

    /**
     * The stories from index start on whose news type matches type, ignoring case.
     */
    public ArrayList<CommonNewsModel> filterNewsByType(String type, ArrayList<CommonNewsModel> list, int start) {
        ArrayList<CommonNewsModel> filtered = new ArrayList<>();
        // Stories before start are skipped, and a start past the end gives an empty list. Stories
        // with a null type never match.
        for (int i = start; i < list.size(); i++) {
            if (list.get(i).getNews_type() != null && list.get(i).getNews_type().equalsIgnoreCase(type)) {
                filtered.add(list.get(i));
            }
        }
        return filtered;
    }

    /**
     * Opens a story: a photo gallery in the gallery screen, with its fellow galleries from
     * openableList behind it; anything else in the article screen, which pages on through list.
     */
    public void openNewsScreen(BaseActivity activity, CommonNewsModel model, String medium, ArrayList<CommonNewsModel> list,
                               int index, String origin, String section, int position, ArrayList<CommonNewsModel> openableList) {
        Intent intent;
        // The type check ignores case. A null type falls to the article branch.
        if ("photoGallery".equalsIgnoreCase(model.getNews_type())) {
            // Gathers every gallery in openableList, then moves the tapped one to the front. For
            // example, [A, B, C] with B tapped becomes [B, A, C]. A model not in the list is
            // simply added first.
            ArrayList<CommonNewsModel> galleries = filterNewsByType(model.getNews_type(), openableList, 0);
            galleries.remove(model);
            galleries.add(0, model);
            // The gallery list is handed over through the application object; the intent carries
            // no stories.
            WeltaViaApplication.getInstance().photoNewsList = galleries;
            intent = new Intent(activity, ActivityMultiplePhotoDetail.class);
        } else {
            intent = new Intent(activity, ArticleSlideActivity.class);
            // A story without its own URL gets one built from its id.
            intent.putExtra("keyNewsDetailUrl", model.getUrl() == null ? AppConfig.getNewsUrl(model.getId()) : model.getUrl());
            // list and index go in as given, for the article screen to page through.
            intent.putExtra("keyArticleNextList", list);
            intent.putExtra("keyArticleItemIndex", index);
            intent.putExtra("brief", "article");
            intent.putExtra("keyTitle", section);
        }
        // Both branches get the referral extras.
        intent.putExtra("refferMedium", medium);
        intent.putExtra("refferOrigin", origin);
        intent.putExtra("refferIndexing", position);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }
}
