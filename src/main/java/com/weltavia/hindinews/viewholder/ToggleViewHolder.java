/*
 * Binds a menu row's label and switch to one boolean preference, which is read when the row is
 * bound and written whenever the user flips the switch. Both public binders go through
 * bindPreference: bindToggle uses the fixed key "allnotification", while bindModelToggle takes the
 * label and key from the row's model.
 */
package com.weltavia.hindinews.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zee24ghanta.news.R;
import com.weltavia.hindinews.model.MenuAndSettingModel;
import com.weltavia.hindinews.preference.PreferenceHelper;

/**
 * Menu row with a switch bound to a boolean preference: the notifications setting or the
 * preference named by the row's model.
 */
public class ToggleViewHolder extends RecyclerView.ViewHolder {

    private final TextView label;
    private final Switch toggle;

    public ToggleViewHolder(View itemView) {
        super(itemView);
        label = itemView.findViewById(R.id.label);
        toggle = itemView.findViewById(R.id.toggle);
    }

    public void bindToggle(ToggleViewHolder holder, Context context) {
        bindPreference(holder, "Notifications", "allnotification", context);
    }

    public void bindModelToggle(ToggleViewHolder holder, MenuAndSettingModel model, Context context) {
        bindPreference(holder, model.getTitle(), model.getKey(), context);
    }

    private void bindPreference(ToggleViewHolder holder, String text, final String key, final Context context) {
        holder.label.setText(text);
        // Drop the listener of the previous bind so setting the state writes nothing.
        holder.toggle.setOnCheckedChangeListener(null);
        holder.toggle.setChecked(PreferenceHelper.getBoolean(key, context));
        // A new listener is attached on each bind and captures that bind's key, so a recycled row
        // writes to the preference of the model it now shows, not the one it showed before.
        holder.toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                PreferenceHelper.putBoolean(key, isChecked, context);
            }
        });
    }
}
