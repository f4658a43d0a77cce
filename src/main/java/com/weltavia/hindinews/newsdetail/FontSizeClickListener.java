/*
 * Shows a font size picker for the news detail screen when its view is clicked. The current size
 * is read from the "textSize" preference and mapped to one of three radio choices: small, medium
 * or large. Tapping a choice only records it in a one-element array, which is shared with
 * FontSizeDialogListener. That listener persists the size when OK is pressed. Cancel just closes
 * the dialog, so the stored size stays unchanged.
 */
package com.weltavia.hindinews.newsdetail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zee24ghanta.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.preference.PreferenceHelper;
import com.weltavia.hindinews.model.CommonNewsModel;

class FontSizeClickListener implements View.OnClickListener {
    /**
     * Hosting activity, reached by FontSizeDialogListener to write the preference and to refresh
     * the slider.
     */
    final BaseActivity activity;
    final CommonNewsModel model;

    FontSizeClickListener(NewsDetailBuilder newsDetailBuilder, BaseActivity activity, CommonNewsModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View view) {

        // Stays -1 when the stored size matches none of the three application sizes, so the dialog
        // opens with no choice checked.
        int selectedTxtSize = -1;
        int textSize = PreferenceHelper.getInt("textSize", activity);
        // A stored 0 is treated as unset. The medium size is used and written back, so later reads
        // get a real value.
        if (textSize == 0) {
            textSize = WeltaViaApplication.getInstance().mediumTextSize;
            PreferenceHelper.putInt("textSize", WeltaViaApplication.getInstance().mediumTextSize, activity);
        }
        if (textSize == WeltaViaApplication.getInstance().smallTextSize) {
            selectedTxtSize = 0;
        } else if (textSize == WeltaViaApplication.getInstance().mediumTextSize) {
            selectedTxtSize = 1;
        } else if (textSize == WeltaViaApplication.getInstance().largeTextSize) {
            selectedTxtSize = 2;
        }
        // A one-element array is used because the anonymous choice listener cannot reassign a
        // captured local. The array also lets the OK listener read the same slot the choice
        // listener writes.
        final int[] selectedSize = new int[1];
        // keep the current size if OK is pressed without a new choice
        selectedSize[0] = textSize;
        CharSequence[] fontSizes = new CharSequence[]{"ছোট (Small)", "মাঝারি (Medium)", "বড় (Large)"};

        // The custom TextView title replaces the plain "Font Size" title set in the same chain.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogStyle);

        TextView title = new TextView(activity);
        title.setText("Font Size");
        title.setGravity(Gravity.CENTER);
        title.setPadding(20, 20, 20, 20);
        title.setTextSize(20);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        title.setTextColor(ContextCompat.getColor(activity, R.color.black));
        builder.setTitle("Font Size").setCustomTitle(title)
                .setSingleChoiceItems(fontSizes, selectedTxtSize, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The index follows the order of fontSizes: 0 is small, 1 medium and 2
                        // large. Any other index leaves the previous value in place.
                        if (which == 0) {
                            selectedSize[0] = WeltaViaApplication.getInstance().smallTextSize;
                        } else if (which == 1) {
                            selectedSize[0] = WeltaViaApplication.getInstance().mediumTextSize;
                        } else if (which == 2) {
                            selectedSize[0] = WeltaViaApplication.getInstance().largeTextSize;
                        }
                    }
                })
                .setPositiveButton("OK", new FontSizeDialogListener(this, selectedSize))
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        // Create the alert dialog
        AlertDialog dialog = builder.create();
        // Finally, display the alert dialog
        dialog.show();
    }
}
