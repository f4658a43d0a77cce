/*
 * Handles the OK button of the font size dialog. It saves the size held in the shared array under
 * "textSize", then dismisses the dialog. If the host is an ArticleSlideActivity, it also refreshes
 * the slider so open articles are redrawn at the new size.
 */
package com.weltavia.hindinews.newsdetail;

import android.content.DialogInterface;

import com.weltavia.hindinews.activity.ArticleSlideActivity;
import com.weltavia.hindinews.preference.PreferenceHelper;

class FontSizeDialogListener implements DialogInterface.OnClickListener {
    final FontSizeClickListener clickListener;
    /**
     * Same array instance that FontSizeClickListener's choice listener writes into. It holds the
     * current size when no choice was tapped.
     */
    final int[] selectedSize;

    FontSizeDialogListener(FontSizeClickListener fontSizeClickListener, int[] selectedSize) {
        this.clickListener = fontSizeClickListener;
        this.selectedSize = selectedSize;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreferenceHelper.putInt("textSize", selectedSize[0], clickListener.activity);
        // Other activity types only pick up the new size the next time a row is bound.
        if (clickListener.activity instanceof ArticleSlideActivity) {
            ((ArticleSlideActivity) clickListener.activity).refreshSlider();
        }

        dialog.dismiss();
    }
}
