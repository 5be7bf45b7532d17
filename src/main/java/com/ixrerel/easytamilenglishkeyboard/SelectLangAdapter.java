/*
 * Shows languages as rows with a flag and a name, and marks the language last saved under the
 * "RecentPosition" preferences with a visible radio button. Tapping a row saves that language's
 * fields to preferences and then calls both methods of the SelectLangInterface listener. filter
 * narrows the shown list to names that start with a query, and it rebuilds the list from a
 * snapshot taken at construction.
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
import java.util.Locale;

public class SelectLangAdapter extends RecyclerView.Adapter<SelectLangAdapter.Holder> {
    Context context;
    ArrayList<LanguagesModel> arrayList;
    SelectLangInterface clickListener;
    ArrayList<LanguagesModel> recentlst;
    int recentpos1 = 0;
    /**
     * The snapshot is static and replaced by every new adapter, so all instances share the one
     * most recently built.
     */
    public static ArrayList<LanguagesModel> fullList;
    int val;

    public SelectLangAdapter(Context context, ArrayList<LanguagesModel> list, int val) {

        this.context = context;
        // The caller's list object is kept as it is, so filter's clear and add calls also change
        // the caller's list.
        this.arrayList = list;
        this.val = val;
        fullList = new ArrayList<LanguagesModel>();
        fullList.addAll(list);
        recentlst = new ArrayList<>();

    }

    @Override
    public SelectLangAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_select_from, parent, false);
        return new Holder(view);
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView language;
        ImageView imageView;
        LinearLayout linear_customrow;
        RadioButton radioButton;

        public Holder(View itemView) {
            super(itemView);

            language = itemView.findViewById(R.id.txtlang);
            imageView = itemView.findViewById(R.id.imgFlag);
            radioButton = itemView.findViewById(R.id.radLng);
            linear_customrow = itemView.findViewById(R.id.linear_customrow);
        }
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {

        final String name = "drawable/" + arrayList.get(position).getFlag();
        final int imageResource = context.getResources()
                .getIdentifier(name, null, context.getPackageName());

        // Only a non-zero id is set, because getIdentifier returns 0 when no drawable has the flag
        // name.
        if (imageResource > 0) {
            holder.imageView.setImageResource(imageResource);
        }

        holder.language.setText(arrayList.get(position).getLanguage());
        // The saved language is read from preferences on every bind, so a new selection shows up
        // as soon as the rows are rebound.
        LanguagesModel model = getRecent();
        String rowLanguage = arrayList.get(position).getLanguage();

        // mark the most recently selected language
        String recentLanguage = model.getLanguage();
        // Rows are matched by language name, so only the row whose name equals the saved one shows
        // the radio button.
        if (rowLanguage.equals(recentLanguage))
        {
            holder.radioButton.setVisibility(View.VISIBLE);
        } else {
            holder.radioButton.setVisibility(View.GONE);
        }

        holder.linear_customrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preferences are saved before the callbacks, so getRecent already returns the
                // new language when the listener runs. The resolved flag resource id is passed as
                // the last argument.
                savePref("RecentPosition", position);
                clickListener.onclick(v, position, "rad", imageResource);
                clickListener.onSeletecLanguage(v, position, "rad", arrayList.get(position).getLanguage());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void setClickListener(SelectLangInterface clickListener) {
        this.clickListener = clickListener;
    }

    public void filter(String charText) {
        // The query and the names are lowercased in the default locale before a prefix test. For
        // example, "ta" keeps "Tamil" but not "Italian", and an empty query restores the full
        // snapshot.
        charText = charText.toLowerCase(Locale.getDefault());
        arrayList.clear();
        if (charText.length() == 0) {
            arrayList.addAll(fullList);
        } else {
            for (LanguagesModel language1 : fullList) {
                if (language1.getLanguage().toLowerCase(Locale.getDefault()).startsWith(charText)) {
                    arrayList.add(language1);
                    notifyDataSetChanged();
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The key names the preferences file. The fields come from the row shown at that position,
     * which after filtering is an index into the filtered list.
     */
    public void savePref(String key, int position) {
        SharedPreferences preferences = context.getSharedPreferences(
                key, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        String lan = arrayList.get(position).getLanguage();
        String cc = arrayList.get(position).getCountry_code();
        String lc = arrayList.get(position).getLanguage_code();
        String flag = arrayList.get(position).getFlag();
        int id = arrayList.get(position).getId();
        editor.putString("language", lan);
        editor.putString("countrycode", cc);
        editor.putString("langcode", lc);
        editor.putString("flag", flag);
        editor.putInt("id", id);
        editor.apply();
    }

    /**
     * Stores only the position, as "position" in the preferences file named by key.
     */
    public void savePrefLang(String key, int position, String val1) {
        SharedPreferences preferences = context.getSharedPreferences(
                key, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("position", position);
        editor.apply();
    }

    /**
     * Returns the int stored under val in the preferences file named by key, or 0 when it is
     * absent.
     */
    public int getPref(String key, String val) {
        SharedPreferences preferences = context.getSharedPreferences(
                key, Context.MODE_PRIVATE);
        return preferences.getInt(val, 0);
    }


    /**
     * Rebuilds the language that savePref wrote under "RecentPosition". Fields that were never
     * saved come back as "" and 0.
     */
    public LanguagesModel getRecent() {
        LanguagesModel languagesModel = new LanguagesModel();
        SharedPreferences preferences = context.getSharedPreferences(
                "RecentPosition", Context.MODE_PRIVATE);
        String lan = preferences.getString("language", "");
        String cc = preferences.getString("countrycode", "");
        String lc = preferences.getString("langcode", "");
        String flag = preferences.getString("flag", "");
        int id = preferences.getInt("id", 0);
        languagesModel.setLanguage(lan);
        languagesModel.setCountry_code(cc);
        languagesModel.setLanguage_code(lc);
        languagesModel.setFlag(flag);
        languagesModel.setId(id);
        return languagesModel;
    }

}
