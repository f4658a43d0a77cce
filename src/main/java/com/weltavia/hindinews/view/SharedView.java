package com.weltavia.hindinews.view;

import android.view.View;

/**
 * A view that one article page hands to the next (a playing video, say), with the URL of the page
 * it came from.
 */
public class SharedView {

    public View view;
    public String pageUrl;
}
