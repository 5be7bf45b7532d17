/*
 * Lets the user pick a language from a list loaded by QueryUtils, or from a short list of recent
 * picks kept through DatabaseHelper, and then returns to the caller. The int extra "val" decides
 * the side: 1 stores the pick under the "to" preference keys, and any other value (or a missing
 * extra) uses the "from" keys. A row tap reaches onclick directly, or through onclickRecent, which
 * maps it onto the main list. onclick saves the preferences, records the language as recent unless
 * it is already listed, and calls onBackPressed, which packs the flags set along the way into the
 * result.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrerel.easytamilenglishkeyboard.database.DatabaseHelper;
import com.ixrerel.easytamilenglishkeyboard.sharedPreference.SharedPref;
import com.ixrerel.helper.QueryUtils;

import java.util.ArrayList;

public class SelectLnfFromActivity extends AppCompatActivity implements SelectLangInterface, RecentLangInterface {
    private SelectLangAdapter selectLagnAdapter;
    private SelectRecentLngAdapter selectRecentLngAdapter;
    private Context mContext;
    private DatabaseHelper dbManager;
    /**
     * Full language list; the positions passed to onclick index into this list.
     */
    private ArrayList<LanguagesModel> countrylst = new ArrayList<>();
    /**
     * Recent picks, read once in onCreate. It is used for the duplicate check in onclick and to
     * map recent-row taps back to countrylst.
     */
    private ArrayList<LanguagesModel> countrylstRecent = new ArrayList<>();
    /**
     * 1 means the "to" side; anything else means the "from" side. It is also handed to both
     * adapters.
     */
    private int passedArg;
    private EditText edSearch;
    /**
     * Sent back as the "return" extra. It stays true unless a pick is made while passedArg is 1.
     */
    private Boolean from = true;
    /**
     * Set to "yes" once a language is picked and returned as "selectlangActivity", so the caller
     * can tell a pick from a plain back press.
     */
    private String goingFromSelect = "";
    public RecyclerView lstFrom, lst_recent_lang;
    /**
     * Becomes true once the picked language is found in countrylstRecent, and then blocks the
     * insert into the recent table.
     */
    private Boolean isAlreadyInserted = false;

    private LinearLayout linear_first;

    int recentpos1 = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_lnf_from);
        lstFrom = findViewById(R.id.lstFrom);
        mContext = SelectLnfFromActivity.this;
        lst_recent_lang = findViewById(R.id.lst_recent_lang);
        linear_first = findViewById(R.id.linear_first);



        dbManager = new DatabaseHelper(mContext);
        // The database stays open for the whole life of the activity, because onclick counts,
        // deletes and inserts recent rows. onDestroy closes it.
        dbManager.open();
        countrylst = QueryUtils.getJsonLanguagesFile(SelectLnfFromActivity.this);
        edSearch = findViewById(R.id.edSearch);


        // With no extras, getExtras() returns null and this line throws. The catch then leaves
        // passedArg at its default 0, which selects the "from" side.
        try {
            passedArg = getIntent().getExtras().getInt("val");
        } catch (Exception e) {

        }


        selectLagnAdapter = new SelectLangAdapter(this, countrylst, passedArg);
        selectLagnAdapter.setClickListener(this);
        lstFrom.setLayoutManager(new LinearLayoutManager(this));
        lstFrom.setAdapter(selectLagnAdapter);

        // The recent list comes from the database, not from the JSON file, so it only holds
        // languages picked in earlier visits.
        countrylstRecent = dbManager.showRecentSearches();
        selectRecentLngAdapter = new SelectRecentLngAdapter(this, countrylstRecent, passedArg);
        selectRecentLngAdapter.setClickListenerRecent(this);
        lst_recent_lang.setLayoutManager(new LinearLayoutManager(this));
        lst_recent_lang.setAdapter(selectRecentLngAdapter);


        edSearch.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The recent list is hidden while a search is typed, and the main adapter filters
                // by the current text. Once the field is emptied again, for example by deleting
                // the last letter, the recent list comes back.
                lst_recent_lang.setVisibility(View.GONE);
                selectLagnAdapter.filter(edSearch.getText().toString());

                if (edSearch.getText().length() <= 0) {
                    lst_recent_lang.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    public void onclick(View v, int position, String tag, int id) {


        // Only the "rad" tag is acted on; taps with any other tag do nothing.
        switch (tag) {
            case "rad": {


                // "To" side: the pick goes to the "to" keys, and from is set to false so the
                // caller sees which side changed.
                if (passedArg == 1)
                {
                    savePref(countrylst.get(position).getCountry_code(), countrylst.get(position).getLanguage_code(), countrylst.get(position).getFlag(), countrylst.get(position).getLanguage(),
                            countrylst.get(position).getLanguage_code() + "-" + countrylst.get(position).getCountry_code());

                    from = false;
                    goingFromSelect = "yes";

                    // When the recent table holds exactly 5 rows, its first row is deleted before
                    // the duplicate check. This leaves room for the insert that may follow.
                    long count = dbManager.countRecent();
                    String language = countrylst.get(position).getLanguage();
                    if (count == 5) {

                        dbManager.deleteFirstRow();
                        // Duplicates are judged by comparing language names with the list read in
                        // onCreate, not by querying the table again.
                        for (int i = 0; i < countrylstRecent.size(); i++) {
                            if (language.equals(countrylstRecent.get(i).getLanguage())) {

                                isAlreadyInserted = true;
                            }
                        }

                        if (isAlreadyInserted == false) {
                            dbManager.insert_Lang_Search(countrylst.get(position).getLanguage(), countrylst.get(position).getFlag(), countrylst.get(position).getCountry_code(), countrylst.get(position).getLanguage_code());
                        }
                    } else {

                        for (int i = 0; i < countrylstRecent.size(); i++) {
                            if (language.equals(countrylstRecent.get(i).getLanguage())) {

                                isAlreadyInserted = true;
                            }
                        }

                        if (isAlreadyInserted == false) {
                            dbManager.insert_Lang_Search(countrylst.get(position).getLanguage(), countrylst.get(position).getFlag(), countrylst.get(position).getCountry_code(), countrylst.get(position).getLanguage_code());
                        }
                    }


                    // onBackPressed sets the result built from from and goingFromSelect, then
                    // finishes the activity.
                    onBackPressed();
                }
                else
                {

                    // "From" side: the same steps as above, except the pick goes to the "from"
                    // keys and from stays true.
                    savePref(countrylst.get(position).getCountry_code(), countrylst.get(position).getLanguage_code(), countrylst.get(position).getFlag(), countrylst.get(position).getLanguage(),
                            countrylst.get(position).getLanguage_code() + "-" + countrylst.get(position).getCountry_code());

                    String language = countrylst.get(position).getLanguage();
                    from = true;
                    goingFromSelect = "yes";

                    long count = dbManager.countRecent();
                    if (count == 5) {

                        dbManager.deleteFirstRow();
                        for (int i = 0; i < countrylstRecent.size(); i++) {
                            if (language.equals(countrylstRecent.get(i).getLanguage())) {

                                isAlreadyInserted = true;
                            }
                        }

                        if (isAlreadyInserted == false) {
                            dbManager.insert_Lang_Search(countrylst.get(position).getLanguage(), countrylst.get(position).getFlag(), countrylst.get(position).getCountry_code(), countrylst.get(position).getLanguage_code());
                        }
                    } else {

                        for (int i = 0; i < countrylstRecent.size(); i++) {
                            if (language.equals(countrylstRecent.get(i).getLanguage())) {

                                isAlreadyInserted = true;
                            }
                        }

                        if (isAlreadyInserted == false) {
                            dbManager.insert_Lang_Search(countrylst.get(position).getLanguage(), countrylst.get(position).getFlag(), countrylst.get(position).getCountry_code(), countrylst.get(position).getLanguage_code());
                        }
                    }



                    onBackPressed();

                }

            }

        }
    }

    /**
     * A recent pick is handled as a tap on the same language in the main list.
     */
    @Override
    public void onclickRecent(View v, int pos, String type, int flag) {
        // A recent row's position does not index countrylst, so the language name is matched to
        // find the main-list index. If no name matches, the tap is ignored.
        for (int i = 0; i < countrylst.size(); i++) {
            if (countrylst.get(i).getLanguage().equals(countrylstRecent.get(pos).getLanguage())) {
                onclick(v, i, type, flag);
                return;
            }
        }
    }

    @Override
    public void onSeletecLanguage(View v, int position, String name, String code) {

    }




    @Override
    public void onBackPressed() {
        // Every exit, a pick or a plain back press, returns RESULT_OK. The extras tell the two
        // apart: a plain back leaves "selectlangActivity" empty and "return" true.
        Intent intent = new Intent();
        intent.putExtra("selectlangActivity", goingFromSelect);

        intent.putExtra("return", from);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        dbManager.close();
    }

    /**
     * local is built by the callers as language code, a dash, then country code, so "ta" and "IN"
     * give "ta-IN". The passedArg test picks between the two sets of five keys.
     */
    public void savePref(String countrycode, String langcode, String img, String langname, String local) {
        if (passedArg == 1) {
            SharedPref.getInstance(SelectLnfFromActivity.this).savePref("tocountrycode", countrycode);
            SharedPref.getInstance(SelectLnfFromActivity.this).savePref("tolangcodekey", langcode);
            SharedPref.getInstance(SelectLnfFromActivity.this).savePref("toimgkey", img);
            SharedPref.getInstance(SelectLnfFromActivity.this).savePref("tolangnamekey", langname);
            SharedPref.getInstance(SelectLnfFromActivity.this).savePref("tolocalekey", local);
        } else {
            SharedPref.getInstance(SelectLnfFromActivity.this).savePref("fromcountrycode", countrycode);
            SharedPref.getInstance(SelectLnfFromActivity.this).savePref("fromlangcodekey", langcode);
            SharedPref.getInstance(SelectLnfFromActivity.this).savePref("fromimgkey", img);
            SharedPref.getInstance(SelectLnfFromActivity.this).savePref("fromlangnamekey", langname);
            SharedPref.getInstance(SelectLnfFromActivity.this).savePref("fromlocalekey", local);
        }
    }


}
