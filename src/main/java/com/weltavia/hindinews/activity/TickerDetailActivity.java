/*
 * Shows a table of NSE or BSE ticker rows chosen with two tabs. Initial data arrives as JSON
 * strings in the "nseData" and "bseData" intent extras, parsed with Gson, and the NSE table is
 * drawn at once when present. Fresh data is then requested under codes 52 and 53. onResponse only
 * replaces the stored models, so the list changes only when a tab is next tapped and
 * updateSelection redraws it from the chosen model.
 */
package com.weltavia.hindinews.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zee24ghanta.news.R;
import com.weltavia.hindinews.adapter.MarqueeAdapter;
import com.weltavia.hindinews.model.MarqueeResponseModel;
import com.weltavia.hindinews.utillity.AppUtils;
import com.weltavia.hindinews.utillity.UrlBuilder;
import com.weltavia.hindinews.view.LinearLayoutManagerWrapper;
import com.weltavia.hindinews.view.WeltaViaTextView;

import org.json.JSONObject;

public class TickerDetailActivity extends BaseActivity implements View.OnClickListener {

    RecyclerView tickerRecyclerView;
    MarqueeAdapter adapter;
    /**
     * Latest model per exchange; null until an extra parses or a response arrives.
     */
    MarqueeResponseModel nseData, bseData;
    LinearLayout bseSelectedLayout, nseSelectedLayout;
    TextView nseSelectedText, bseSelectedText;
    BaseActivity activity;

    /**
     * Resets both tabs to the unselected look, then highlights the chosen one. If that tab's data
     * is still null, the previous table stays on screen.
     */
    private void updateSelection(boolean isNSESelected) {

        nseSelectedLayout.setBackground(getResources().getDrawable(R.drawable.channel_rounded_border));
        bseSelectedLayout.setBackground(getResources().getDrawable(R.drawable.channel_rounded_border));

        nseSelectedText.setTextColor(getResources().getColor(R.color.gray_dark));
        bseSelectedText.setTextColor(getResources().getColor(R.color.gray_dark));

        if (isNSESelected) {
            nseSelectedLayout.setBackground(getResources().getDrawable(R.drawable.channel_fill_border));
            nseSelectedText.setTextColor(getResources().getColor(R.color.white));
            if(nseData==null){
                return;
            }
            showTable(nseData);
        } else {
            bseSelectedLayout.setBackground(getResources().getDrawable(R.drawable.channel_fill_border));
            bseSelectedText.setTextColor(getResources().getColor(R.color.white));
            if(bseData==null){
                return;
            }
            showTable(bseData);
        }
    }

    private void fetchBseData() {
        sendRequest(UrlBuilder.getBseUrl(), 53, true);
    }

    private void fetchNseData(){
        sendRequest(UrlBuilder.getNseUrl(), 52, true);
    }

    /**
     * Builds a fresh view pool, adapter and layout manager on every call, so no row views from the
     * other exchange's table are reused.
     */
    private void showTable(MarqueeResponseModel responseModel){
        tickerRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        adapter = new MarqueeAdapter(responseModel.getTable());
        tickerRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false));
        tickerRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void setupHeader() {

        View viewStripeHome = findViewById(R.id.header);
        WeltaViaTextView titleHeader = viewStripeHome
                .findViewById(R.id.headerText);
        String languageWiseString = this.getResources().getString(R.string.ticker_header_english);
        // The channel's language name, when present, picks the header text; otherwise the English
        // string stays.
        if (WeltaViaApplication.getInstance() != null && WeltaViaApplication.getInstance().channels != null && WeltaViaApplication.getInstance().channels.getLanguageName() != null)
            languageWiseString = AppUtils.getTickerHeader(this,WeltaViaApplication.getInstance().channels.getLanguageName());
        titleHeader.setText(languageWiseString);
        ImageView left_header_icon = viewStripeHome.findViewById(R.id.leftHeaderIcon);
        left_header_icon.setImageDrawable(this.getResources().getDrawable(R.drawable.back_click));
        // The back icon behaves like the system back action.
        left_header_icon.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticker_detail);
        activity = this;
        if(getIntent()!=null) {
            // A malformed extra throws, which leaves any model not yet parsed as null; an absent
            // extra gives null through Gson.
            try {
                nseData = new Gson().fromJson(getIntent().getStringExtra("nseData"), MarqueeResponseModel.class);
                bseData = new Gson().fromJson(getIntent().getStringExtra("bseData"), MarqueeResponseModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tickerRecyclerView = findViewById(R.id.tickerRecycleView);
        if (nseData != null && nseData.getTable() != null){
            showTable(nseData);
        }
        nseSelectedLayout = findViewById(R.id.nseSelectedLL);
        bseSelectedLayout = findViewById(R.id.bseSelectedLL);
        nseSelectedLayout.setOnClickListener(this);
        bseSelectedLayout.setOnClickListener(this);

        nseSelectedText = findViewById(R.id.nseSelectedTV);
        bseSelectedText = findViewById(R.id.bseSelectedTV);

        // Both refresh requests run on every creation; their replies update only the models.
        fetchNseData();
        fetchBseData();
        setupHeader();
    }

    @Override
    public boolean onResponse(int requestCode, String url, JSONObject response) {

        // Each reply replaces the matching model and hides progress; a null body leaves the old
        // model and the progress state unchanged.
        if(requestCode == 52 && response!=null){
            hideProgress();
            nseData = gson.fromJson(response.toString(), MarqueeResponseModel.class);
        }
        else if(requestCode == 53 && response!=null){
            hideProgress();
            bseData =gson.fromJson(response.toString(), MarqueeResponseModel.class);
        }

        return  true;
    }

    @Override
    public void onErrorResponse(int requestCode, String url, VolleyError error) {
        super.onErrorResponse(requestCode, url, error);
    }

    @Override
    public void onClick(View v) {
        // Taps are told apart by comparing the clicked view with the two tab layouts.
        if(v == nseSelectedLayout) {
            updateSelection(true);
        }
        else if(v == bseSelectedLayout){
            updateSelection(false);

        }
    }
}
