/*
 * WebViewClient that toggles the progress bar passed at construction: visible when each page
 * starts and gone when it finishes. The superclass calls run first, so the default handling still
 * happens. The client only takes effect once set on a web view with setWebViewClient.
 */
package com.weltavia.hindinews.utillity.webclient;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Shows the progress bar while a page loads and hides it when the page has finished.
 */
public class ProgressWebViewClient extends WebViewClient {

    private final ProgressBar progressBar;

    public ProgressWebViewClient(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // GONE rather than INVISIBLE, so the bar also gives up its space in the layout.
        progressBar.setVisibility(View.GONE);
    }
}
