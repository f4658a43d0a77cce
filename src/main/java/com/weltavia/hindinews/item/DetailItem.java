/*
 * Base fragment for detail pages: urlArguments stores the URL under the key url and getUrl reads
 * the same key back, so both must keep that key in step.
 */
package com.weltavia.hindinews.item;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A page of a detail pager, showing the document at its "url" argument.
 */
public class DetailItem extends Fragment {

    protected String getUrl() {
        // Gives null when the fragment has no arguments or no url entry in them.
        return getArguments() == null ? null : getArguments().getString("url");
    }

    protected static Bundle urlArguments(String url) {
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        return arguments;
    }
}
