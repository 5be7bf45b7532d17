/*
 * Binds the rows of the recent-language list. Each row shows a flag drawable looked up by the
 * model's flag name and the language name. A radio button is visible only on the row whose
 * language equals the one saved under "language" in the "RecentPosition" preferences. A tap goes
 * to the RecentLangInterface listener with the row position, the tag "rad" and the resolved flag
 * resource id.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SelectRecentLngAdapter extends RecyclerView.Adapter<SelectRecentLngAdapter.Holder> {
    Context context;

    ArrayList<LanguagesModel> arrayList;
    ArrayList<LanguagesModel> dummylst;
    RecentLangInterface clickListener;
    int val, pos;


    /**
     * The list is kept by reference, so getItemCount and binding always read the caller's current
     * list.
     */
    public SelectRecentLngAdapter(Context context, ArrayList<LanguagesModel> arrayList, int val) {
        this.context = context;
        this.arrayList = arrayList;
        this.val = val;
    }

    @Override
    public Holder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_select_from, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {

        // The flag name is looked up as a drawable by name. getIdentifier returns 0 when there is
        // no such resource, and then the row shows no flag rather than a recycled one.
        String resourceName = "drawable/" + arrayList.get(position).getFlag();
        final int imageResource = context.getResources().getIdentifier(resourceName, null, context.getPackageName());

        if (imageResource > 0) {
            holder.imageView.setImageResource(imageResource);
        } else {
            holder.imageView.setImageDrawable(null);
        }


        holder.language.setText(arrayList.get(position).getLanguage());
        // getRecent reads the preferences again on every bind, so each row is compared with the
        // language stored at that moment.
        LanguagesModel recentModel = getRecent();
        if(arrayList.get(position).getLanguage().equals(recentModel.getLanguage()))
        {
            holder.radioButton.setVisibility(View.VISIBLE);
        }else {
            holder.radioButton.setVisibility(View.GONE);
        }

        holder.linear_customrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position is the one captured at bind time. Taps made before
                    // setClickListenerRecent has been called are dropped by the null check.
                    clickListener.onclickRecent(v, position, "rad", imageResource);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView language;

        ImageView imageView;

        RadioButton radioButton;

        LinearLayout linear_customrow;

        public Holder(View itemView) {

            super(itemView);
            language = itemView.findViewById(R.id.txtlang);
            imageView = itemView.findViewById(R.id.imgFlag);
            radioButton = itemView.findViewById(R.id.radLng);
            linear_customrow = itemView.findViewById(R.id.linear_customrow);
        }

    }






    public void setClickListenerRecent(RecentLangInterface itemClickListenerRecent) {
        this.clickListener = itemClickListenerRecent;
    }


    /**
     * Builds a new model from the "RecentPosition" preferences on each call. Any missing key falls
     * back to its default, and id to 0.
     */
    public LanguagesModel getRecent(){
        LanguagesModel model = new LanguagesModel();
        SharedPreferences sharedPreferences = context.getSharedPreferences("RecentPosition", Context.MODE_PRIVATE);
        model.setLanguage(sharedPreferences.getString("language", ""));
        model.setCountry_code(sharedPreferences.getString("countrycode", ""));
        model.setLanguage_code(sharedPreferences.getString("langcode", ""));
        model.setFlag(sharedPreferences.getString("flag", ""));
        model.setId(sharedPreferences.getInt("id", 0));
        return model;
    }

}
