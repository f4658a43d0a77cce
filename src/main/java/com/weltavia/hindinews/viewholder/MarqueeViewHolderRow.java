/*
 * Builds a one-line markets ticker when the holder is created, not when it is bound. The
 * constructor requests the NSE URL through the hosting BaseActivity, keeps the raw response in
 * nseData and writes each table row into the marquee text. A tap passes whatever nseData holds to
 * TickerDetailActivity, and before the response arrives that value is null.
 */
package com.weltavia.hindinews.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zee24ghanta.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.TickerDetailActivity;
import com.weltavia.hindinews.model.MarqueData;
import com.weltavia.hindinews.model.MarqueeResponseModel;
import com.weltavia.hindinews.utillity.UrlBuilder;

/**
 * A scrolling markets line: the NSE table's rows; a tap opens the ticker screen with that table.
 */
public class MarqueeViewHolderRow extends RecyclerView.ViewHolder {

    private String nseData;

    public MarqueeViewHolderRow(View itemView) {
        super(itemView);
        TextView text = itemView.findViewById(R.id.marquee_text);
        // A marquee only scrolls while its view is selected.
        text.setSelected(true);
        // The cast requires the row to be inflated with a BaseActivity as its context; any other
        // context throws ClassCastException.
        BaseActivity activity = (BaseActivity) itemView.getContext();
        activity.sendRequest(UrlBuilder.getNseUrl(), 52, false, response -> {
            nseData = response.toString();
            StringBuilder line = new StringBuilder();
            for (MarqueData row : activity.gson.fromJson(nseData, MarqueeResponseModel.class).getTable()) {
                // For example, a row with name A, price 100 and change 1.5 adds "A: 100 (1.5%)
                // "; trim then drops the trailing spaces of the last row.
                line.append(row.getS_name()).append(": ").append(row.getPreprice()).append(" (").append(row.getPer_change()).append("%)   ");
            }
            text.setText(line.toString().trim());
        });
        itemView.setOnClickListener(v -> v.getContext().startActivity(new Intent(v.getContext(), TickerDetailActivity.class).putExtra("nseData", nseData)));
    }
}
