/*
 * Builds a translation request URL from the shared provider template, reads the HTTP response on a
 * background thread, and hands the joined text to a listener on the main thread. Call setInput
 * before execute, because doInBackground ignores its arguments and uses the stored sentence and
 * languages. The constructor fills the static Constants.dataProvider from storage only while it is
 * still empty.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;

// Fetches a translation. The URL template in Constants.dataProvider holds "##" for the from language
// and "**" for the to language; the encoded text is appended at the end.

public class Translator extends AsyncTask<String, Void, String> {

    private TranslateListener mTranslateListener;
    private String mSentence = "";
    private String mFromLang = "";
    private String mToLang = "";

    public Translator(Context context, TranslateListener translateListener) {
        mTranslateListener = translateListener;
        // The template is static, so it is read once and later instances reuse it.
        if (Constants.dataProvider.equals("")) {
            Constants.dataProvider = FileIOUtils.getData(context);
        }
    }

    public void setInput(String sentence, String from, String to) {
        mSentence = sentence;
        mFromLang = from;
        mToLang = to;
    }


    private String getTranslation() throws Exception {

        String link = Constants.dataProvider;
        link = link.replace("##", mFromLang);
        link = link.replace("**", mToLang);
        // Only the sentence is URL-encoded; the language codes replace every "##" and "**" exactly
        // as given.
        link += URLEncoder.encode(mSentence, "UTF-8");

        URL url = new URL(link);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("User-Agent", "Mozilla/5.0");
        BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));

        String inputLine;
        StringBuffer response = new StringBuffer();

        // A failed read still closes the reader and the connection.
        try {
            while ((inputLine = in.readLine()) != null)
                response.append(inputLine);
        } finally {
            in.close();
            connection.disconnect();
        }

        return parseResult(response.toString());
    }

    private String parseResult(String inputJson) throws Exception {

        JSONArray root = new JSONArray(inputJson);
        // The first element of the root must be an array of segments, and each segment holds text
        // at index 0; for example [[["Hello","x"],["world","y"]]] builds " Hello world", which is
        // trimmed to "Hello world".
        JSONArray segments = root.getJSONArray(0);
        String data = "";
        for (int i = 0; i < segments.length(); i++) {
            JSONArray segment = segments.getJSONArray(i);
            String translatedWord = segment.getString(0);
            // A JSON null at index 0 comes back as the string "null", so those segments are
            // skipped.
            if(translatedWord != null && !translatedWord.equals("null")) {
                data += " " + translatedWord;
            }
        }

        return data.trim();
    }

    @Override
    protected String doInBackground(String... strings) {

        String data = "";
        try {
            data = getTranslation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    protected void onPostExecute(String s) {
        mTranslateListener.onGetTranslation(s);
    }

    public interface TranslateListener {
        void onGetTranslation(String translatedWord);
    }
}
