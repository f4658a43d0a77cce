package com.weltavia.hindinews.view;

/**
 * A view that one article page hands to the next; no page shares one in this build.
 */
public class SharedView {
}
