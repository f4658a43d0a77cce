/*
 * Binds a list of MarqueData rows into small marquee items showing a name, the getPreprice value
 * and a coloured percentage change, with a separator line between items.
 */
package com.weltavia.hindinews.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zee24ghanta.news.R;
import com.weltavia.hindinews.model.MarqueData;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.List;

public class MarqueeAdapter  extends RecyclerView.Adapter<MarqueeAdapter.MarqueeViewHolder> {

    /**
     * Held by reference; the adapter only reads it.
     */
    List<MarqueData> items;

    public MarqueeAdapter(List<MarqueData> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public MarqueeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MarqueeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.marquee_item, parent, false));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(MarqueeViewHolder holder, int position) {
        MarqueData row=items.get(position);
        // The name is followed by ": " and the getPreprice value is shown as plain text.
        holder.headerView.setText(row.getS_name()+": ");
        holder.valueView.setText(String.valueOf(row.getPreprice()));
        double performance=0.0;
            // A null or empty change counts as 0.0; any other text goes to Double.parseDouble,
            // which throws NumberFormatException if it is not a number.
            performance=row.getPer_change()!=null&&!row.getPer_change().equals("")?Double.parseDouble(row.getPer_change()):0.0;

        // Zero counts as a gain. Example: "0.5" shows green "+0.5", "-1.2" shows red "-1.2", and
        // a null or empty change shows green "+0.0".
        if(performance>=0) {
            holder.colorView.setTextColor(Color.parseColor("#25CE7B"));
            holder.colorView.setText("+"+(TextUtils.isEmpty(row.getPer_change())?performance:row.getPer_change()));
        }else {
            holder.colorView.setTextColor(Color.parseColor("#F50035"));
            holder.colorView.setText(String.valueOf(row.getPer_change()));
        }
        // The separator is hidden only after the last item
        if ((items.size()-1)==position){
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * Looks up the four text views once per inflated row, so binds reuse them without repeating
     * findViewById.
     */
    static class MarqueeViewHolder extends RecyclerView.ViewHolder{
        WeltaViaTextView headerView,valueView,colorView,lineView;

        public MarqueeViewHolder(View view) {
            super(view);
            headerView = view.findViewById(R.id.marque_header);
            valueView = view.findViewById(R.id.marque_value);
            colorView = view.findViewById(R.id.marque_color);
            lineView = view.findViewById(R.id.marquee_line);
        }
    }
}
