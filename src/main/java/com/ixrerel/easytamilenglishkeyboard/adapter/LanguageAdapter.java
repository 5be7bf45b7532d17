/*
 * Shows a searchable list of languages, each row giving the language, its country name in
 * parentheses and a flag. The constructor keeps the caller's list as the shown list and copies its
 * entries into a full list. filterData rebuilds the shown list from that full list. Taps on a row
 * go to the registered ItemClickListner with the row's position.
 */
package com.ixrerel.easytamilenglishkeyboard.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrerel.easytamilenglishkeyboard.R;
import com.ixrerel.easytamilenglishkeyboard.listener.ItemClickListner;
import com.ixrerel.easytamilenglishkeyboard.model.Country;

import java.util.ArrayList;
import java.util.Locale;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {



    private Context context;
    private ItemClickListner clickListener;
    /**
     * mCountries is the list passed in and the one the RecyclerView shows, so filtering also
     * changes the caller's list. countriesDetails holds every entry and is never filtered; both
     * lists share the same Country objects.
     */
    private ArrayList<Country> mCountries, countriesDetails;


    public LanguageAdapter(Context context, ArrayList<Country> mCountries) {
        this.context = context;

        countriesDetails = new ArrayList<>();
        this.mCountries = mCountries;
        countriesDetails.addAll(mCountries);
        // Every entry gets its shown name here, inside the shared Country object, so filtering
        // finds rows that were never bound, and a "cmn" query does not match them.
        for (Country country : countriesDetails) {
            if (country.language.contains("cmn")) {
                country.language = "Mandarin";
            }
        }

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.spinner_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Row text is the language, two spaces, then the name in parentheses, for example "Tamil
        // (India)".
        holder.countryTextView.setText(mCountries.get(position).language + "  (" + mCountries.get(position).name + ")");

        // The flag string is parsed as HTML, so any entities in it become the characters shown.
        holder.emojiTextView.setText(Html.fromHtml(mCountries.get(position).flag));

    }


    @Override
    public int getItemCount() {
        return mCountries.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        TextView countryTextView;
        TextView emojiTextView;
        LinearLayout paretnLinerLayout;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            emojiTextView = itemView.findViewById(R.id.country_imoji_textview);
            countryTextView = itemView.findViewById(R.id.country_name_textview);
            paretnLinerLayout = itemView.findViewById(R.id.parent_layout);
            // The listener sits on the row's parent layout, so a tap anywhere in the row reaches
            // onClick.
            paretnLinerLayout.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            if (clickListener != null) {
                // getAdapterPosition gives the row's current place in the shown list, or
                // RecyclerView.NO_POSITION when the holder is not laid out. The flag passed here
                // is always false.
                clickListener.onClick(view, getAdapterPosition(), false);
            }
        }
    }

    public void setClickListener(ItemClickListner clickListener) {
        this.clickListener = clickListener;
    }

    public void filterData(String query) {
        // The query and each field are lowercased with the default locale, so the match ignores
        // case: "TAM" becomes "tam" and matches the language "Tamil".
        query = query.toLowerCase(Locale.getDefault());
        // Clearing first means repeated calls never duplicate rows. An empty query restores every
        // entry in its first order.
        mCountries.clear();

        if (query.length() == 0) {
            mCountries.addAll(countriesDetails);
        } else {
            for (Country langaugeObj : countriesDetails) {
                // An entry stays if the query appears anywhere in its name or its language, not
                // only at the start.
                if (langaugeObj.name.toLowerCase(Locale.getDefault()).contains(query) || langaugeObj.language.toLowerCase(Locale.getDefault()).contains(query)) {

                    mCountries.add(langaugeObj);
                }
            }
        }

        // A full refresh is used because any number of rows may have been removed or restored.
        notifyDataSetChanged();


    }


}
