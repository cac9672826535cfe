/*
 * Wraps Android SharedPreferences as static helpers over one private preferences file named by
 * Prefsname, which every getter and setter here opens; only getPrefs uses a different file.
 * Callers pair a KEY_ constant with the matching typed setter and getter. Each setter uses commit,
 * which writes synchronously, so the value can be read right after the call returns. Signup and
 * login responses are stored as Gson JSON strings under private keys and rebuilt into model
 * objects on read.
 */
package com.app.hotelarcopalace.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.app.hotelarcopalace.model.LoginModel;
import com.app.hotelarcopalace.model.SignUpModel;
import com.app.hotelarcopalace.ui.activities.SignupActivity;
import com.google.gson.Gson;

public class AppPrefs {

    private static String Prefsname = "Hotel Arco Palace";

    public static final String KEY_HOTEL_NUMBER = "KEY_HOTEL_NUMBER";
    public static final String KEY_BOOKING_AMOUNT = "KEY_BOOKING_AMOUNT";
    public static final String KEY_REGISTRATION_AMOUNT = "KEY_REGISTRATION_AMOUNT";
    public static final String KEY_NOTIFICATION_STATUS = "KEY_NOTIFICATION_STATUS";

    public static final String KEY_MAXIMUM_ADULTS = "KEY_MAXIMUM_ADULTS";
    public static final String KEY_MAXIMUM_CHILDS = "KEY_MAXIMUM_CHILDS";

    public static final String KEY_REFERRAL_BOOKING_AMOUNT = "KEY_REFERRAL_BOOKING_AMOUNT";
    public static final String KEY_REFERRAL_REGISTRATION_AMOUNT = "KEY_REFERRAL_REGISTRATION_AMOUNT";

    public static final String KEY_USER_LOGIN_ID ="KEY_USER_LOGIN_ID";
    public static final String KEY_USER_PASSWORD ="KEY_USER_PASSWORD";

    public static final String KEY_BASE_URL = "KEY_BASE_URL";

    /**
     * Holds the registration token saved by MyFirebaseMessagingService.onNewToken; unlike most
     * keys, its stored name is lowercase.
     */
    public static final String KEY_DEVICE_TOKEN = "device_token";
    public static final String KEY_CHECK_UPDATE_DIALOG = "KEY_CHECK_UPDATE_DIALOG";

    public static final String KEY_IS_REMEMBER = "KEY_IS_REMEMBER";
    public static final String KEY_UID = "uid";

    private static final String KEY_SIGNUP_USER_DETAIL = "KEY_SIGNUP_USER_DETAIL";
    private static final String KEY_LOGIN_USER_DETAIL = "KEY_LOGIN_USER_DETAIL";

    /**
     * Private readers; getInt returns -1 for an absent key, while the public getintKeyvaluePrefs
     * returns 0.
     */
    private static String getString(SharedPreferences pref, String key) {
        return pref.getString(key, "");
    }

    private static boolean getBoolean(SharedPreferences pref, String key) {
        return pref.getBoolean(key, false);
    }

    private static int getInt(SharedPreferences pref, String key) {
        return pref.getInt(key, -1);
    }

    /**
     * Removes every key in the shared file at once, including the device token and stored login
     * data. Afterwards getLoginData and getSignupData return null and string reads return an empty
     * string.
     */
    public static void clearPrefsdata(Context context) {
        SharedPreferences pref = context.getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();
    }

    public static void setStringKeyvaluePrefs(Context context, String key, String value) {
        SharedPreferences pref = context
                .getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getStringKeyvaluePrefs(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
        // Returns an empty string, not null, for a missing key, so callers cannot tell an absent
        // value from a stored empty one.
        return pref.getString(key, "");
    }

    public static void setintKeyvaluePrefs(Context context, String key, int value) {
        SharedPreferences pref = context
                .getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getintKeyvaluePrefs(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
        // Missing keys read as 0.
        return pref.getInt(key, 0);
    }

    public static void setBooleanKeyvaluePrefs(Context context, String key, boolean value) {
        SharedPreferences pref = context
                .getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBooleanKeyvaluePrefs(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
        // Missing keys read as false.
        return pref.getBoolean(key, false);
    }

    public static SharedPreferences getPrefs(Context context) {
        // This file is separate from Prefsname, so values written by the setters above are not
        // visible here and clearPrefsdata leaves it untouched.
        return context.getSharedPreferences("UserNameAcrossApplication", Context.MODE_PRIVATE);
    }

    //used for save sign up credential
    public static SignUpModel.ResponseBean getSignupData(Context context) {
        // Reads with a null default so that a record never saved returns null instead of being
        // parsed; a stored value is rebuilt by Gson into a new object on every call.
        String json = context.getSharedPreferences(Prefsname, Context.MODE_PRIVATE).getString(KEY_SIGNUP_USER_DETAIL, null);
        if (json == null) return null;
        return new Gson().fromJson(json, SignUpModel.ResponseBean.class);
    }

    public static void setSignupData(SignupActivity context, SignUpModel.ResponseBean data) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Prefsname, Context.MODE_PRIVATE).edit();
        // Serialises the whole response bean to JSON; saving again replaces the previous record.
        editor.putString(KEY_SIGNUP_USER_DETAIL, new Gson().toJson(data));
        editor.commit();
    }

    public static LoginModel.ResponseBean getLoginData(Context context) {
        // Same null-default pattern as getSignupData, applied to the login record.
        String json = context.getSharedPreferences(Prefsname, Context.MODE_PRIVATE).getString(KEY_LOGIN_USER_DETAIL, null);
        if (json == null) return null;
        return new Gson().fromJson(json, LoginModel.ResponseBean.class);
    }

    public static void setLoginData(Activity context, LoginModel.ResponseBean data) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Prefsname, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_LOGIN_USER_DETAIL, new Gson().toJson(data));
        editor.commit();
    }
}
