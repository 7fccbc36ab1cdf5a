package com.norbenex.gifeditor.gelle;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * the app's "MyPreference" file, shared statically; init must run before OptionActivity reads
 * editor
 */
public class PreferenceManager {
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("MyPreference", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}
