/*
 * Lists saved records by title and reports taps to one ItemClickListner. It passes false for a tap
 * on the title and true for a tap on the row's delete button. The whole list can be swapped out
 * through update, after which every row is rebound.
 */
package com.ixrerel.easytamilenglishkeyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrerel.easytamilenglishkeyboard.R;
import com.ixrerel.easytamilenglishkeyboard.listener.ItemClickListner;
import com.ixrerel.easytamilenglishkeyboard.model.SavedRecord;

import java.util.ArrayList;

public class SavedAdapter extends RecyclerView.Adapter<SavedAdapter.ViewHolder> {

    private ItemClickListner clickListener;
    /**
     * Holds the caller's list itself, not a copy, so changes to that list show after the next
     * refresh.
     */
    private ArrayList<SavedRecord> recordList;
    private Context context;

    public SavedAdapter(ArrayList<SavedRecord> recordList, Context context) {
        this.recordList = recordList;
        this.context = context;
    }

    /**
     * Replaces the list reference rather than merging. notifyDataSetChanged makes RecyclerView
     * rebind all rows, since no per-item change is known.
     */
    public void update(ArrayList<SavedRecord> recordList) {
        this.recordList = recordList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_saved_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the title is bound; no other record field is shown.
        holder.savedTextView.setText(recordList.get(position).getTitle());
    }


    @Override
    public int getItemCount() {
        return recordList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView savedTextView;
        ImageButton deleteBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            savedTextView = itemView.findViewById(R.id.saved_text_view);
            deleteBtn = itemView.findViewById(R.id.delte_btn);
            // Listeners are set once, when the holder is created, and read the position at tap
            // time, so a recycled holder reports its current row.
            savedTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // The listener field is read at tap time, so a listener set after the rows
                        // exist still receives taps. With none set, taps do nothing.
                        clickListener.onClick(view, getAdapterPosition(), false);
                    }
                }
            });

            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // true tells the shared listener that this tap came from the delete
                        // button.
                        clickListener.onClick(view, getAdapterPosition(), true);
                    }
                }
            });

        }
    }

    public void setClickListener(ItemClickListner clickListener) {
        this.clickListener = clickListener;
    }

}
