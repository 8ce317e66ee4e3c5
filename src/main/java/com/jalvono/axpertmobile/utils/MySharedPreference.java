/*
 * Keeps the user id, a user flag and a "showparams" setting in the private preferences file named
 * by USER_PREF_NAME. The constructor opens that file once and creates a single editor that every
 * setter reuses. Each setter commits right after writing, so the value is saved before the setter
 * returns. Getters fall back to "" or 0 when a key was never written.
 */
package com.jalvono.axpertmobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreference {


    public static String PREF_NAME = "pref";
    public static String ITEMNAME = "itemname";
    public static String USER_PREF_NAME = "UserPreference";
    public static String USER_FLAG = "userFlag";
    public boolean hasLoggedin = false;
    public int userFlag = 0;
    /**
     * The default is a single space, not an empty string.
     */
    public String registratinId = " ";
    String cdfexchangerate;

    public MySharedPreference(Context applicationcontext) {

        this.userPreferences = applicationcontext.getSharedPreferences(USER_PREF_NAME, Context.MODE_PRIVATE);
        this.userPrefsEditor = userPreferences.edit();
    }


    public SharedPreferences userPreferences;
    public SharedPreferences.Editor userPrefsEditor;

    String autogenerateid;

    public void setUserId(String user_id) {
        userPrefsEditor.putString("user_id", user_id);
        // commit() writes synchronously; its success result is not checked.
        userPrefsEditor.commit();
    }

    public String getUserId() {
        return userPreferences.getString("user_id", "");
    }

    public void setUserFlag(int user_flag) {
        userPrefsEditor.putInt("user_flag", user_flag);
        userPrefsEditor.commit();
    }

    public int getUserFlag() {
        return userPreferences.getInt("user_flag", 0);
    }

    /**
     * Shares the "showparams" key with the boolean setter; each getter converts a value stored
     * by the other setter.
     */
    public void setshowparamsvalue(String value) {
        userPrefsEditor.putString("showparams", value);
        userPrefsEditor.commit();
    }

    public String getshowparamsvalue() {
        try {
            return userPreferences.getString("showparams", "");
        } catch (ClassCastException e) {
            // Reached when the key holds a boolean, which comes back as "true" or "false".
            return String.valueOf(userPreferences.getBoolean("showparams", false));
        }
    }


    public void setbooleanshowparamsvalue(boolean value) {
        userPrefsEditor.putBoolean("showparams", value);
        userPrefsEditor.commit();
    }

    public boolean getbooleanshowparamsvalue() {
        try {
            return userPreferences.getBoolean("showparams", false);
        } catch (ClassCastException e) {
            // Any stored string other than "true" in any letter case, including the default "",
            // parses to false.
            return Boolean.parseBoolean(userPreferences.getString("showparams", ""));
        }
    }

}
