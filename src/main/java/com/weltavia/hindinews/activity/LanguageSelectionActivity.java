/*
 * Lists the names from the languages array resource. A tap passes the tapped name to
 * launchWithLanguage, which saves it, marks the user as known and opens home with no link.
 */
package com.weltavia.hindinews.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zee24ghanta.news.R;

/**
 * Lets the user pick one of the app's languages, then opens home in it.
 */
public class LanguageSelectionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.language_selection);
        final String[] languages = getResources().getStringArray(R.array.languages);
        ListView list = findViewById(R.id.languageList);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, languages));
        list.setOnItemClickListener((parent, view, position, id) -> {
            launchWithLanguage(languages[position], null, false);
            // finish removes this screen, so going back from home does not return to the picker.
            finish();
        });
    }
}
