/*
 * Holds app-wide preference keys, request codes, text values and store links, plus static helpers
 * that the rest of the app calls without creating an instance. The helpers wrap Android services:
 * opening store pages with a web fallback, checking connectivity, copying and reading the
 * clipboard, hiding the soft keyboard, checking whether a package is installed, building an alarm
 * time, and writing a message into the system SMS store. Both copyText overloads and
 * getClipboardText report their outcome through showToast. Many fields are public, static and
 * non-final, so any class can overwrite them, and their values last only as long as the process.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.ixrerel.easytamilenglishkeyboard.model.Country;

import java.util.ArrayList;
import java.util.Calendar;

public class Constants {
    /**
     * Unlike the final alarm ids further down, these two can be reassigned, and a write from any
     * class changes the id seen by every later reader.
     */
    public static int Alarm_Id = 1010;
    public static int Notif_Id = 1212;
    public static final String PREF_NAME="sms_pref";
    public static final String SMS_ID="_id";
    public static final String READ="read";
    public static final String CONTACT_NAME="contact_name";
    public static final String COLOR="color";
    public static final String LANG_CODE ="lang_code";
    public static final String SMS_JSON ="sms_json";
    public static final String LIST_STATE_KEY ="list_state";

    /**
     * The two loader ids differ so that loader callbacks can tell the all-messages loader from the
     * conversation loader.
     */
    public static final int ALL_SMS_LOADER=123;
    public static final int CONVERSATION_LOADER=321;

    public static boolean chatOpenActivityFlag=false,conversationActivityFlag=false;


    public static boolean onPauseFlag=false;
    /**
     * Permission request codes and the contact-pick code are all distinct, which lets a result
     * callback work out which request it is answering.
     */
    public static final int MY_PERMISSIONS_REQUEST_SEND_SMS = 0;
    public static final int MY_PERMISSIONS_REQUEST_READ_SMS = 1;
    public static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 2;
    public static final int RESULT_PICK_CONTACT =85;


    /**
     * The market: scheme is tried first. If no installed app handles it, the same page is opened
     * over http instead. If that also has no handler, the second ActivityNotFoundException reaches
     * the caller.
     */
    public static void openStore(Context context, String appPackageName) {
        String marketUrl = "market://details?id=" + appPackageName;
        String httpUrl = "http://play.google.com/store/apps/details?id=" + appPackageName;

        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(httpUrl)));
        }
    }


    /**
     * Follows the same market-then-web fallback as openStore, but with the fixed adAppLink1 and
     * adAppLink2 fields declared lower in this class.
     */
    public static void inAppAdd(Context context) {

        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adAppLink1)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adAppLink2)));
        }
    }

    /**
     * Returns false when the connectivity service is unavailable or there is no active network;
     * otherwise the result is whether that active network is connected.
     */
    public static boolean isNetworkConnected(Context context){
        NetworkInfo activeNetwork = null;
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm!=null)
            activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null)
            return activeNetwork.isConnected();
        else
            return false;
    }

    /**
     * A null context returns quietly with nothing copied. On success the caller's copiedText is
     * shown as the toast; if the clipboard service is missing, an error toast is shown instead.
     */
    public static void copyText(Context context, String label, String text, String copiedText) {
        if (context == null) {
            return;
        }

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clip = ClipData.newPlainText(label, text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            showToast(context, copiedText);
        } else showToast(context, "Error. Please try again!");

    }

    /**
     * Every toast from this class goes through here, so it is always short and centred on the
     * screen.
     */
    public static void showToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Falls back to an empty string in every failure case. A null context returns at once with no
     * toast; a missing clipboard service shows a toast.
     */
    public static String getClipboardText(Context context) {
        String clipboadString = "";

        if (context == null) {
            return "";
        }

        ClipboardManager clipboardManager = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            if (clipboardManager != null) {
                // Any empty clipboard, a clip with no items, or an item with no text throws inside
                // this chain. The catch below turns that into the "Nothing to paste!" toast and an
                // empty result.
                clipboadString = clipboardManager.getPrimaryClip()
                        .getItemAt(0).getText().toString();


            } else showToast(context, "Nothing to paste!");
        } catch (Exception e) {
            e.printStackTrace();
            showToast(context, "Nothing to paste!");
        }
        return clipboadString;
    }

    /**
     * Each ASCII digit is swapped for its Arabic-Indic form, and other characters are left alone;
     * for example "105" becomes "١٠٥". The order of the replacements doesn't matter, because no
     * replacement produces an ASCII digit.
     */
    public static String convertToArabicDigits(String s)
    {
        s = s.replace("1", "١");
        s = s.replace("2", "٢");
        s = s.replace("3", "٣");
        s = s.replace("4", "٤");
        s = s.replace("5", "٥");
        s = s.replace("6", "٦");
        s = s.replace("7", "٧");
        s = s.replace("8", "٨");
        s = s.replace("9", "٩");
        s = s.replace("0", "٠");
        return s;
    }
    /**
     * Behaves the same as the four-argument overload but always shows the fixed "Copied" toast.
     */
    public static void copyText(Context context, String label, String text) {
        if (context == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            showToast(context, "Copied");
        } else showToast(context, "Error. Please try again!");
    }
    /**
     * Unlike the clipboard helpers, this method has no null guard, so callers must pass a non-null
     * context and EditText.
     */
    public static void hideSoftKeyboard(Context context, EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * The package counts as installed exactly when getPackageInfo succeeds; a
     * NameNotFoundException is mapped to false.
     */
    public static boolean appInstalledOrNot(Context context, String appPackage) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(appPackage, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return false;
    }

    /**
     * The hour is the 12-hour field, where 0 means twelve, and amPm is Calendar.AM or Calendar.PM.
     * For example, hour 7, minute 30 with PM gives 19:30:00.000 today.
     */
    public static Calendar setAlarmTime(int hour, int minute,int amPm){

        Calendar calendar = Calendar.getInstance();


        calendar.set(Calendar.HOUR, hour);
        calendar.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds are cleared so that the result lands exactly on the minute.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.AM_PM,amPm);

        // A time already passed today is moved to the same time tomorrow
        if(System.currentTimeMillis() > calendar.getTimeInMillis())
            calendar.setTimeInMillis(calendar.getTimeInMillis() + DateUtils.DAY_IN_MILLIS);

        return calendar;

    }



    /**
     * The first character is upper-cased and the rest lower-cased, so "hELLO wORLD" becomes "Hello
     * world". An empty string throws, so callers must pass at least one character.
     */
    public static String capSentences(String str){
        return str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
    }

    /**
     * Each word is capitalised and the rest of the word keeps its case, so "good mORNING" becomes
     * "Good MORNING".
     */
    public static String capitalizeFirstLetter(String input){
        StringBuilder builder = new StringBuilder();
        // The split is on single whitespace characters, so leading whitespace, doubled spaces or
        // an empty input produce an empty token, and charAt(0) then throws. The trailing space
        // added after the last word is removed by trim().
        for(String str : input.split("\\s")){
            builder.append(Character.toUpperCase(str.charAt(0))).append(str.substring(1))
                    .append(" ");
        }
        System.out.println(builder);
        return builder.toString().trim();
    }


    public static final CharSequence BACKUP = "backup";
    public static final CharSequence RESTORE = "restore";

    public static final int TYPE_BACKUP = 0;
    public static final String ALARM_ID = "alarm_id";
    public static final String ALARM_ACTION = "Speak_to_Sms_alarm";

    public static final String CHANNEL_ID = "Speak_to_Sms_channel";
    public static final String CHANNEL_NAME = "Speak_to_Sms Alarm";
    public static final String CHANNEL_DESCRIPTION = "Speak_to_Sms Alarm";



    /**
     * Returns true only when the insert call completes; any exception, such as a null folderName,
     * is caught and reported as false.
     */
    public static boolean saveSms(Context context, String address, String body, String read, String folderName, String type){
        boolean success = false;
        try {
            // These keys match the address, body, read and type columns of the Telephony SMS
            // tables. The read and type values are passed in as strings.
            ContentValues values = new ContentValues();
            values.put("address", address);
            values.put("body", body);
            values.put("read", read);
            values.put("type", type);
            Uri uri=Telephony.Sms.Sent.CONTENT_URI;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (folderName.equals("inbox"))
                    uri = Telephony.Sms.Inbox.CONTENT_URI;
                else if (folderName.equals("sent"))
                    uri = Telephony.Sms.Sent.CONTENT_URI;

                context.getContentResolver().insert(uri, values);

            }else
                context.getContentResolver().insert(Uri.parse("content://sms/"+folderName), values);

            success = true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }


    public static final String LANG_FLAG ="lang_flag";
    public static final String LANG_ID ="lang_id";
    public static final String LANG_NAME ="lang_name";
    public static final String LOCALE_NAM ="locale_name";

    public static final boolean bannarAds=true;
    public static String fragmentTag;

    public static int haditNO;
    public static int hadithNUmber;

    public static boolean CHAT_FLAG = false;
    public static boolean keyboardStateCheck = false;

    public static String shareSubject = "Write Sms by voice";
    public static String shareMessage = "Write Sms by voice\n"
            + "Download Free Now\nhttps://play.google.com/store/apps/details?id="
            + "com.voicesms.message.voicetyping.keyboard";
    public static String marketLink1 = "market://details?id="
            + "com.voicesms.message.voicetyping.keyboard";
    public static String marketLink2 = "http://play.google.com/store/apps/details?id="
            + "com.voicesms.message.voicetyping.keyboard";

    public static String moreAppsLink = "https://play.google.com/store/apps/developer?id=Sample+Studio";
    public static String privacyPolicyLink= "https://privacy.example/privacy-policy.html";
    public static String adAppLink1 = "market://details?id="
            + "com.speaktranslate.englishalllanguaguestranslator.ivoicetranslation"
            + "&referrer=utm_source%3DBmiCalculator";
    public static String adAppLink2 = "https://play.google.com/store/apps/details?id="
            + "com.speaktranslate.englishalllanguaguestranslator.ivoicetranslation"
            + "&referrer=utm_source%3DBmiCalculator";

    public static boolean adsFlag = false;

    public static int fragNo;

    public static String MAIN_FOLDER = "Write Sms by voice";
    public static String dataProvider = "";

    public static String subjectD = "";

    public static String trackerLabel = "Daily Notification";
    public static String trackerEvent = "Daily Notification";


    public static String NotifTitle = "Write SMS by Voice";
    public static String NotifTitle1 = "New SMS";
    public static String NotifMessage = "Voice Typing Keyboard";

    public static String dailyNotifTitle = "notification test!";
    public static String MealNotifTitle = "Here is Your Meal Plan For ";
    public static String WeeklyNotifTitle = "Calculate Your BMI Now!";

    public static  String notifDialogTitle = "SMS to Speak Notification";


    public static final String DIET_TYPE = "diet_type";

    public static String subjectO = "gO3dOi*qYr$";
    public static String oProvider = "";

    public final static int MEAL_ALARM_ID = 1012;
    public final static int WEEKLY_ALARM_ID = 1013;
    public final static int WEIGHT_GAIN_ALARM_ID = 1014;
    public final static int WEIGHT_LOSS_ALARM_ID = 1015;

    /**
     * These lists start empty and are shared for the whole process, so anything added by one
     * caller is seen by every other caller.
     */
    public static ArrayList<String> LANGUAGE_CODES = new ArrayList<>();
    public static ArrayList<String> locale_list = new ArrayList<>();
    public static String HadithName = "";

    public static boolean update = false;


    public static String noteTitle = "";
    public static String notes = "";
    public static  String locale = "";
    public static  String languageCode = "";

    public static String emptyTile ="";
    public static String flag ="";

    public static String id ="";

    public static ArrayList<Country> countries=new ArrayList<>();

    public static ArrayList<String> mSupportedLanguages = new ArrayList<>();
    public static ArrayList<String> countryImoji= new ArrayList<>();

    public static ArrayList<String> countryNames = new ArrayList<>();

    public static ArrayList<String> languageNames = new ArrayList<>();


    public static boolean serbianflag= false;



    /**
     * A string key that is distinct from the other keys in this class.
     */
    public static final String FROM_SMS_RECIEVER = "from_sms_receiver";


}
