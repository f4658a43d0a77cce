/*
 * Static helpers with no state of their own: the config helpers read AppConfig.config or the base
 * URL, the link checks compare a link's host with a host string resource, and the bookmark helper
 * hands the story to BookmarkManager and then logs. Dialog and toast helpers must be called on the
 * main thread with a live activity or context.
 */
package com.weltavia.hindinews.utillity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.zee24ghanta.news.R;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.bookmark.BookmarkManager;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.view.CustomImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers shared by the screens: dialogs, links, analytics data, article content and bookmarks.
 */
public class AppUtils {

    /**
     * Reads a "yyyy-MM-dd HH:mm:ss" stamp; an empty or unreadable one counts as the oldest time.
     */
    public static Date parseDate(String date) {
        try {
            // A new formatter on each call, since SimpleDateFormat is not thread-safe; Locale.US
            // keeps parsing independent of the device locale. The format is lenient by default, so
            // a month of 13 rolls into the next year instead of failing, and text after the
            // seconds is ignored.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date);
        } catch (ParseException e) {
            // Only ParseException is caught, so an empty stamp ends here as the epoch while a null
            // stamp makes parse throw NullPointerException.
            return new Date(0);
        }
    }

    public static void showAlertDialog(Activity activity, String title, String message, String buttonText, DialogInterface.OnClickListener listener) {
        // Not cancelable, so back or an outside tap can't close it; only the one button does, and
        // a null listener just dismisses.
        new AlertDialog.Builder(activity, R.style.AlertDialogStyle)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonText, listener)
                .show();
    }

    /**
     * okText and cancelText are string resource ids, unlike the plain strings given for title and
     * message.
     */
    public static void showConfirmDialog(Activity activity, String title, String message, int okText, int cancelText,
                                         DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener, boolean cancelable) {
        new AlertDialog.Builder(activity, R.style.AlertDialogStyle)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okText, okListener)
                .setNegativeButton(cancelText, cancelListener)
                .show();
    }

    public static void openAppInStore(Activity activity) {
        try {
            // The market scheme needs a store app to handle it; when none is installed the failure
            // is only logged and the user sees nothing.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            AppLogger.log("AppUtils", "no app store: " + e.getMessage());
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives false too when the connectivity service is unavailable or no network is active.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static boolean isLinkOf(String link, int hostRes) {
        // Compares only the host, ignoring case; a null link, or one with no host such as a bare
        // path, gives false.
        String host = link == null ? null : Uri.parse(link).getHost();
        return host != null && host.equalsIgnoreCase(WeltaViaApplication.getInstance().getString(hostRes));
    }

    public static boolean isNewsDeeplink(String link) {
        return isLinkOf(link, R.string.news_link_host);
    }

    public static boolean isBusinessDeeplink(String link) {
        return isLinkOf(link, R.string.business_link_host);
    }

    public static boolean isHindiDeeplink(String link) {
        return isLinkOf(link, R.string.hindi_link_host);
    }

    public static boolean isBengaliDeeplink(String link) {
        return isLinkOf(link, R.string.bengali_link_host);
    }

    /**
     * A link of a flavor's own site is in that site's language; any other link gives null.
     */
    public static String languageFromNewsLink(String link) {
        return isNewsDeeplink(link) ? "English" : null;
    }

    public static String languageFromBusinessLink(String link) {
        // Like the news host, the business host maps to English.
        return isBusinessDeeplink(link) ? "English" : null;
    }

    public static String languageFromHindiLink(String link) {
        return isHindiDeeplink(link) ? "Hindi" : null;
    }

    public static String languageFromBengaliLink(String link) {
        return isBengaliDeeplink(link) ? "Bengali" : null;
    }

    /**
     * Packs the three values under the fixed keys screen, section and extra; null values are
     * stored as null entries.
     */
    public static Bundle createScreenData(String screen, String section, String extra) {
        Bundle data = new Bundle();
        data.putString("screen", screen);
        data.putString("section", section);
        data.putString("extra", extra);
        return data;
    }

    /**
     * The config's "cacheEnabled" flag, on when the config has none.
     */
    public static boolean isCacheEnabled(Context context) {
        // Before setConfig runs the config is null and this gives true as well; the context
        // argument is not read.
        return AppConfig.config == null || AppConfig.config.optBoolean("cacheEnabled", true);
    }

    public static String getTickerHeader(Context context, String language) {
        // Matching ignores case; anything other than Bengali or Hindi, null included, gets the
        // English header.
        if ("Bengali".equalsIgnoreCase(language)) {
            return context.getString(R.string.ticker_header_bengali);
        } else if ("Hindi".equalsIgnoreCase(language)) {
            return context.getString(R.string.ticker_header_hindi);
        }
        return context.getString(R.string.ticker_header_english);
    }

    /**
     * The stories from index start on that can be opened: those with an id or a URL.
     */
    public static ArrayList<CommonNewsModel> filterNewsList(ArrayList<CommonNewsModel> list, int start) {
        ArrayList<CommonNewsModel> filtered = new ArrayList<>();
        // A start at or past the end gives an empty list, and a negative start makes get throw.
        // For start 2 over five stories where the fourth has neither id nor URL, only the third
        // and fifth are kept.
        for (int i = start; i < list.size(); i++) {
            if (list.get(i).getId() != null || list.get(i).getUrl() != null) {
                filtered.add(list.get(i));
            }
        }
        return filtered;
    }

    public static void configureImageView(CustomImageView imageView, boolean fitWhole) {
        // fitWhole shows the whole image, leaving empty bands when its shape differs from the
        // view; otherwise the image fills the view and its edges are cropped.
        imageView.setScaleType(fitWhole ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Shows HTML content in the web view at the given text size (px) and line height (px).
     */
    public static void loadHtmlContent(boolean javaScript, WebView webView, String content, int textSize, int lineSpace, Typeface font, int textColor) {
        webView.getSettings().setJavaScriptEnabled(javaScript);
        // The colour drops its alpha byte and prints the rest as six hex digits, so 0xFF333333
        // becomes #333333; the body is bold only when the given font's style includes bold.
        String style = "body{font-size:" + textSize + "px;line-height:" + lineSpace + "px;color:"
                + String.format("#%06X", 0xFFFFFF & textColor) + ";font-weight:" + (font != null && font.isBold() ? "bold" : "normal") + ";}";
        // content goes into the page as is, so it must already be HTML; plain text needs
        // formatHtml first to keep its line breaks.
        String html = "<html><head><style>" + style + "</style></head><body>" + content + "</body></html>";
        // Using the backend base URL lets relative links and images in the content resolve against
        // it.
        webView.loadDataWithBaseURL(AppConfig.getBaseUrl(), html, "text/html", "UTF-8", null);
    }

    public static float dpToPx(int dp, Context context) {
        // For 16 dp at density 2.0 this gives 32 px; the result is not rounded.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static void logBookmarkAdded(CommonNewsModel model) {
        // This helper does more than log: it first adds the story through BookmarkManager, then
        // writes the analytics line with the story's id.
        BookmarkManager.getInstance().addBookmark(model);
        AppLogger.log("Analytics", "bookmark added " + model.getId());
    }

    public static void showBookmarkAddedToast(Context context) {
        Toast.makeText(context, "Added to Favourites", Toast.LENGTH_SHORT).show();
    }

    public static void showBookmarkRemovedToast(Context context) {
        Toast.makeText(context, "Removed from Favourites", Toast.LENGTH_SHORT).show();
    }

    public static String getNewsUrl(CommonNewsModel model) {
        // Only the story's url field is used, so this is null for a story that has an id but no
        // URL.
        return model.getUrl();
    }

    public static String getOverrideScreenName() {
        // Read from the application object on every call, so it reflects the latest value set
        // there.
        return WeltaViaApplication.getInstance().overrideSection;
    }

    public static String formatHtml(String text) {
        // Null becomes an empty string; only \n is replaced, so in a \r\n pair the \r stays.
        return text == null ? "" : text.replace("\n", "<br/>");
    }
}
