/*
 * Builds the language picker. readJson loads the locale tags from the lang.json asset into
 * Constants.mSupportedLanguages. Three helpers turn that list into parallel lists of flag emoji,
 * country names and language names, and initViews joins them by index into Country objects in
 * Constants.countries, sorted by language. The RecyclerView adapter shows that shared list, and
 * onQueryTextChange passes each search text to its filterData. A tap stores the chosen locale,
 * language and flag in SharedPref and closes the screen.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixrerel.easytamilenglishkeyboard.adapter.LanguageAdapter;
import com.ixrerel.easytamilenglishkeyboard.ads.GoogleAds;
import com.ixrerel.easytamilenglishkeyboard.listener.ItemClickListner;
import com.ixrerel.easytamilenglishkeyboard.model.Country;
import com.ixrerel.easytamilenglishkeyboard.sharedPreference.SharedPref;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LanguageActivity extends BaseActivity implements SearchView.OnQueryTextListener, ItemClickListner {


    LanguageAdapter mLanguageAdapter;

    Country mCountry;

    @BindView(R.id.search_view)
    SearchView languageSearchView;

    @BindView(R.id.language_recyler)
    RecyclerView langaugeRecyclerView;

    private boolean mOpenActivity = false;
    private boolean mIsBreakAd = false;



    protected int getLayoutResource() {
        return R.layout.activity_language;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // mContext is the inherited field that the asset reader, the adapter and the SharedPref
        // calls in this class all use.
        mContext = this;
        mCountry = new Country();
        languageSearchView.setQueryHint("Search language ...");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        FrameLayout frameLayout = findViewById(R.id.adView);
        new AdaptiveBanner(this, frameLayout, getString(R.string.admob_banner_id));

        mGoogleAds = new GoogleAds(mContext);


        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, new LinearLayoutManager(mContext).getOrientation());
        // readJson also assigns Constants.mSupportedLanguages itself. The three derived lists must
        // be built from it after it is filled, because each has one entry per locale tag in the
        // same order.
        Constants.mSupportedLanguages = readJson();
        Constants.countryImoji = countryCodeToEmoji(Constants.mSupportedLanguages);
        Constants.countryNames = countryCodeToCountryName(Constants.mSupportedLanguages);
        Constants.languageNames = countryCodeToLanguageName(Constants.mSupportedLanguages);

        // Constants.countries is static and outlives this activity, so without the clear each
        // reopening of the screen would append another copy of every language.
        Constants.countries.clear();
        for (int i = 0; i < Constants.mSupportedLanguages.size(); i++) {
            // Index i of each parallel list describes the same tag. For example "ta-IN" yields its
            // flag, country name, language name and the tag itself in one Country.
            Country country = new Country(Constants.countryImoji.get(i), Constants.countryNames.get(i), Constants.languageNames.get(i), Constants.mSupportedLanguages.get(i));
            Constants.countries.add(country);
        }

        // The sort runs after every entry is built. Adapter positions therefore follow the sorted
        // order, which onClick relies on when it reads Constants.countries by position.
        Constants.countries.sort(Comparator.comparing(Country::getLanguage));

        mLanguageAdapter = new LanguageAdapter(mContext, Constants.countries);
        langaugeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        langaugeRecyclerView.setAdapter(mLanguageAdapter);
        mLanguageAdapter.setClickListener(this);
        langaugeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        languageSearchView.setOnQueryTextListener(this);

        mGoogleAds = new GoogleAds(mContext);
    }


    /**
     * Turns each tag's country part into a flag emoji. The tag is split on "-"; with three or more
     * parts the third part is used, otherwise the second. The two letters of that part are shifted
     * from 'A' (0x41) to regional indicator A (0x1F1E6), so "IN" gives 0x49-0x41+0x1F1E6 = U+1F1EE
     * and 0x4E-0x41+0x1F1E6 = U+1F1F3. Each tag needs at least one "-" and an upper-case
     * two-letter country part.
     */
    public static ArrayList<String> countryCodeToEmoji(ArrayList<String> langaugeCode) {
        ArrayList<String> emojiList = new ArrayList<>();

        for (String localeCode : langaugeCode) {
            String[] split = localeCode.split("-");
            if (split.length > 2) {
                split[1] = split[2];
            }
            // Map the two-letter country code onto regional indicator symbols
            int firstLetter = Character.codePointAt(split[1], 0) - 0x41 + 0x1F1E6;
            int secondLetter = Character.codePointAt(split[1], 1) - 0x41 + 0x1F1E6;
            String emoji = new String(Character.toChars(firstLetter)) + new String(Character.toChars(secondLetter));
            emojiList.add(emoji);

        }

        Log.e("test",String.valueOf(emojiList));
        return emojiList;
    }

    /**
     * Names come out in the device's default locale, so they follow the system language. As for
     * the flag, the last part is the country, so "cmn-Hans-CN" gives China.
     */
    private ArrayList<String> countryCodeToCountryName(ArrayList<String> langagueCode) {
        ArrayList<String> countryNameList = new ArrayList<>();
        for (String localeCode : langagueCode) {
            String[] split = localeCode.split("-");
            String code = split[0];
            String countryCode = split[split.length - 1];
            // If the country part is not a region that Locale can name, getDisplayCountry gives
            // back the code itself.
            Locale locale = new Locale(code, countryCode);
            countryNameList.add(locale.getDisplayCountry());
        }
        return countryNameList;
    }

    /**
     * Splits each entry on "-" as countryCodeToCountryName does, and the language name is likewise
     * in the device's language.
     */
    private ArrayList<String> countryCodeToLanguageName(ArrayList<String> langagueCode) {
        ArrayList<String> languageNameList = new ArrayList<>();
        for (String localeCode : langagueCode) {
            String[] split = localeCode.split("-");
            String code = split[0];
            // This takes the second part, not the last, so for "cmn-Hans-CN" the script lands in
            // the country slot. getDisplayLanguage reads only the language part, so the name is
            // unaffected.
            String countryCode = split[1];
            Locale locale = new Locale(code, countryCode);
            languageNameList.add(locale.getDisplayLanguage());
        }
        return languageNameList;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        // Returning false leaves submit handling to SearchView. Filtering already happens on every
        // keystroke in onQueryTextChange.
        return false;
    }

    @Override
    public void onClick(View view, int position, boolean isLongClick) {
        try {

            Country country = Constants.countries.get(position);
            SharedPref.getInstance(mContext).savePref("selectedLocale", country.locale);

            // A language containing "cmn" is saved as "Mandarin". The change is made on the
            // Country object held in Constants.countries, so the list keeps the new name too.
            if (country.language.contains("cmn")) {
                country.language = "Mandarin";
            }

            if (Constants.CHAT_FLAG) {
                SharedPref.getInstance(mContext).savePref("countryname", country.language);
            }

            SharedPref.getInstance(mContext).savePref("selectedCountry", country.language);
            SharedPref.getInstance(mContext).savePref("selectedFlag", country.flag);
            finish();
        } catch (Exception e) {
            Toast.makeText(mContext, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every text change, including clearing the box to "", reaches the adapter. A filter error
        // is only printed.
        if (newText != null) {
            try {
                mLanguageAdapter.filterData(newText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Reads the whole lang.json asset into a UTF-8 string, sizing the buffer with available() and
     * reading it in one call. Returns null on an IOException.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = mContext.getAssets().open("lang.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Replaces Constants.mSupportedLanguages with a new list and appends the "locale" string of
     * each object in the "data" array, in file order. Each entry must also have an integer "id",
     * or a JSONException stops the loop. On any JSONException the error is printed and the tags
     * read so far are returned, which may be none.
     */
    public ArrayList<String> readJson() {
        Constants.mSupportedLanguages = new ArrayList<>();
        try {
            JSONObject root = new JSONObject(loadJSONFromAsset());
            JSONArray entries = root.getJSONArray("data");

            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);

                int id = entry.getInt("id");
                String locale = entry.getString("locale");


                Constants.mSupportedLanguages.add(locale);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Constants.mSupportedLanguages;
    }
}
