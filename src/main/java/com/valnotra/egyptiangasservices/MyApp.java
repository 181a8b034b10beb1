/*
 * Opens one private preferences file named "MyApp" when the process starts and offers string read
 * and save helpers over it. Both helpers use the static field set in onCreate, so they only work
 * after the Application has been created.
 */
package com.valnotra.egyptiangasservices;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application: keeps the app's SharedPreferences for the static helpers that the screens call.
 */
public class MyApp extends Application {
    private static SharedPreferences sharedPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        sharedPreferences = getSharedPreferences("MyApp", Context.MODE_PRIVATE);
    }

    public static String getSharedPrefrences(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public static void saveSharedPrefrences(String key, String value) {
        // apply writes to disk in the background, but a later read in the same process sees the
        // new value at once.
        sharedPreferences.edit().putString(key, value).apply();
    }
}
