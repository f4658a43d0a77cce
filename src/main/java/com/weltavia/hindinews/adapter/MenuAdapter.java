/*
 * Shows the menu and settings list, turning each MenuAndSettingModel's row type into a layout and
 * holder and binding the matching holder. Subtitle rows expose a drag handle: pressing it asks the
 * MenuClickListener to start a drag, and the touch helper callback then calls onItemMove, which
 * reorders the shared menuItems list in place. Row type 5 shows a search row, and any unknown type
 * gets an empty view.
 */
package com.weltavia.hindinews.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zee24ghanta.news.R;
import com.weltavia.hindinews.callback.MenuClickListener;
import com.weltavia.hindinews.callback.MenuItemTouchHelperCallback;
import com.weltavia.hindinews.model.MenuAndSettingModel;
import com.weltavia.hindinews.viewholder.BlankViewHolder;
import com.weltavia.hindinews.viewholder.ToggleViewHolder;
import com.weltavia.hindinews.viewholder.menu.SimpleTextViewHolder;
import com.weltavia.hindinews.viewholder.menu.SubtitleViewHolder;
import com.weltavia.hindinews.viewholder.menu.TextSizeViewHolder;
import com.weltavia.hindinews.viewholder.menu.TitleViewHolder;

import java.util.ArrayList;
import java.util.Collections;

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MenuItemTouchHelperCallback {

    /**
     * Public flag read each time a subtitle row is bound; a change shows on screen only once those
     * rows are bound again.
     */
    public boolean showSelection;
    /**
     * Public and held by reference, so moves made in onItemMove change the caller's list too.
     */
    public ArrayList<MenuAndSettingModel> menuItems;
    /**
     * Receives onStartDrag when a subtitle row's handle is pressed.
     */
    private final MenuClickListener listener;

    private Context context;

    public MenuAdapter(Context context, MenuClickListener listener, ArrayList<MenuAndSettingModel> menuItems) {
        this.listener = listener;
        this.menuItems = menuItems;
        this.context = context;
    }

    /**
     * Holds the search row's icon and text field; onBindViewHolder has no branch for type 5, so
     * this row stays as inflated.
     */
    public static class MenuSearchViewHolder extends RecyclerView.ViewHolder {
        ImageView searchIcon;
        EditText searchText;

        MenuSearchViewHolder(View itemView) {
            super(itemView);
            searchText = itemView.findViewById(R.id.searchText);
            searchIcon = itemView.findViewById(R.id.searchIcon);
        }
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // Row types 1 to 7 and 9 are passed through unchanged. 8 or any other value becomes 0,
        // an empty row.
        if (1 == menuItems.get(position).getRowType())
            return 1;
        else if (2 == menuItems.get(position).getRowType())
            return 2;
        else if (3 == menuItems.get(position).getRowType())
            return 3;
        else if (4 == menuItems.get(position).getRowType())
            return 4;
        else if (6 == menuItems.get(position).getRowType())
            return 6;
        else if (9 == menuItems.get(position).getRowType())
            return 9;
        else if (5 == menuItems.get(position).getRowType())
            return 5;
        else if (7 == menuItems.get(position).getRowType())
            return 7;
        else
            return 0;
    }

    /**
     * Swaps only the two given entries, leaving any rows between them in place, and returns true
     * to accept the move.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swap positions in the list
        Collections.swap(menuItems, fromPosition, toPosition);
        // Notify the adapter of the move
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemClear(int position) {

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        MenuAndSettingModel myModel = menuItems.get(position);
        // Types 1 and 3 share TitleViewHolder: 1 gets the full bind with context and this adapter,
        // 3 only bindSimple with the model.
        if (holder.getItemViewType() == 1) {
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            viewHolder.bind(viewHolder, myModel, context, this);
        } else if (holder.getItemViewType() == 3) {
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            viewHolder.bindSimple(viewHolder, myModel);
        } else if (holder.getItemViewType() == 2) {
            SubtitleViewHolder viewHolder = (SubtitleViewHolder) holder;
            viewHolder.bind(viewHolder, myModel, context, showSelection);
            // Keeps this holder out of the recycled pool, so each subtitle row keeps its own view
            // and touch listener.
            holder.setIsRecyclable(false);
            viewHolder.dragHandle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Only the initial press starts a drag; returning false leaves the touch to
                    // the view's other handlers.
                    if (MotionEventCompat.getActionMasked(motionEvent) == MotionEvent.ACTION_DOWN) {
                        listener.onStartDrag(holder);
                    }
                    return false;
                }
            });
        } else if (holder.getItemViewType() == 4) {
            SimpleTextViewHolder viewHolder = (SimpleTextViewHolder) holder;
            viewHolder.bind(viewHolder, myModel, context);
        } else if (holder.getItemViewType() == 6) {
            // Types 6 and 9 share ToggleViewHolder and its layout; 6 binds without the row model,
            // 9 binds from it.
            ToggleViewHolder viewHolder = (ToggleViewHolder) holder;
            viewHolder.bindToggle(viewHolder, context);
        } else if (holder.getItemViewType() == 9) {
            ToggleViewHolder viewHolder = (ToggleViewHolder) holder;
            viewHolder.bindModelToggle(viewHolder, myModel, context);
        } else if (holder.getItemViewType() == 7) {
            TextSizeViewHolder viewHolder = (TextSizeViewHolder) holder;
            viewHolder.bind(viewHolder, context);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1 || viewType == 3) {
            View titleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_title_row, parent, false);
            return new TitleViewHolder(titleView);
        } else if (viewType == 2) {
            View subtitleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_subtitle_row, parent, false);
            return new SubtitleViewHolder(subtitleView);
        } else if (viewType == 4) {
            View simpleTextView = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_text, parent, false);
            return new SimpleTextViewHolder(simpleTextView);
        } else if (viewType == 6) {
            View toggleTextView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ipl_toggle_row, parent, false);
            return new ToggleViewHolder(toggleTextView);
        } else if (viewType == 9) {
            View toggleTextView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ipl_toggle_row, parent, false);
            return new ToggleViewHolder(toggleTextView);
        } else if (viewType == 5) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_search_row, parent, false);
            return new MenuSearchViewHolder(view);
        } else if (viewType == 7) {
            View textSizeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_size_layout, parent, false);
            return new TextSizeViewHolder(textSizeView);
        }
        // Type 0 lands here, for example a row type of 8, getting a bare View in a BlankViewHolder
        // that onBindViewHolder leaves untouched.
        return new BlankViewHolder(new View(parent.getContext()));
    }
}
