/*
 * Shows word suggestions in a row of text views and sends the tapped position to an Onclick
 * callback. updateAdapter replaces the suggestions and the offensive word list together. Each bind
 * reads two stored boolean preferences: one hides suggestions that match an offensive word, and
 * the other picks white or black text.
 */
package com.ixrerel.easytamilenglishkeyboard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrerel.easytamilenglishkeyboard.R;
import com.ixrerel.easytamilenglishkeyboard.listener.Onclick;
import com.ixrerel.easytamilenglishkeyboard.sharedPreference.SharedPref;

import java.util.ArrayList;

public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.SuggestionHolder> {
    private Context mContext;
    /**
     * Owned by the adapter. updateAdapter copies suggestions into it, so later changes to the
     * caller's list do not show.
     */
    private ArrayList<String> mSuggestionList;
    private Onclick onclick;
    /**
     * Kept as the array passed to updateAdapter, not a copy.
     */
    private String offensiveWordList[];

    public SuggestionAdapter(Context context, Onclick onclick) {
        mContext = context;
        mSuggestionList = new ArrayList<>();
        this.onclick = onclick;
    }

    /**
     * Empties the shown suggestions but keeps the offensive word list.
     */
    public void reset() {
        mSuggestionList.clear();
        notifyDataSetChanged();
    }

    public void updateAdapter(ArrayList<String> suggestions, String[] offensivewords) {
        mSuggestionList.clear();
        mSuggestionList.addAll(suggestions);
        offensiveWordList = offensivewords;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SuggestionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.suggestion_item, parent, false);
        return new SuggestionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SuggestionHolder holder, int position) {

        // Hide suggestions matching an offensive word when the filter is enabled
        if (SharedPref.getInstance(mContext).getBooleanPref("isoffensive", false)) {

            boolean isOffensive = false;
            // Each word is compared with the whole suggestion, ignoring case, so the word "abc"
            // hides "ABC" but not "abcd".
            for (int i = 0; i < offensiveWordList.length; i++) {
                if ((offensiveWordList[i]).equalsIgnoreCase(mSuggestionList.get(position))) {
                    isOffensive = true;
                    break;
                }
            }

            if (isOffensive) {
                // The item stays in the list; only its view is hidden, so the item count and the
                // positions sent to the callback do not change.
                holder.mSuggestion_txtv.setVisibility(View.GONE);
            } else {
                // Visibility is set back explicitly because holders are recycled, and a holder
                // hidden for an earlier word would otherwise stay hidden.
                holder.mSuggestion_txtv.setVisibility(View.VISIBLE);
                holder.mSuggestion_txtv.setText(mSuggestionList.get(position));

            }
        } else {
            holder.mSuggestion_txtv.setText(mSuggestionList.get(position));
        }

        // The text color is set on every bind, so recycled holders follow the current "isblack"
        // setting.
        if (SharedPref.getInstance(mContext).getBooleanPref("isblack", false))
        {
            holder.mSuggestion_txtv.setTextColor(Color.WHITE);
        }
        else
        {
            holder.mSuggestion_txtv.setTextColor(Color.BLACK);

        }
        // The callback gets the position the row had when it was bound, as captured by the lambda.
        holder.mSuggestion_txtv.setOnClickListener(view -> onclick.onClick(position));

    }

    @Override
    public int getItemCount() {
        return mSuggestionList.size();
    }

    /**
     * Static, so it keeps no reference to the adapter; it only holds the one text view.
     */
    static class SuggestionHolder extends RecyclerView.ViewHolder {

        TextView mSuggestion_txtv;

        public SuggestionHolder(@NonNull View itemView) {
            super(itemView);
            mSuggestion_txtv = itemView.findViewById(R.id.suggestion_txt);

        }
    }
}
