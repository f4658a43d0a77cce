package com.weltavia.hindinews.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zee24ghanta.news.R;
import com.weltavia.hindinews.activity.TickerDetailActivity;

/**
 * A scrolling markets line; a tap opens the ticker screen.
 */
public class MarqueeViewHolderRow extends RecyclerView.ViewHolder {

    public MarqueeViewHolderRow(View itemView) {
        super(itemView);
        TextView text = itemView.findViewById(R.id.marquee_text);
        // A marquee only scrolls while its view is selected.
        text.setSelected(true);
        itemView.setOnClickListener(v -> v.getContext().startActivity(new Intent(v.getContext(), TickerDetailActivity.class)));
    }
}
