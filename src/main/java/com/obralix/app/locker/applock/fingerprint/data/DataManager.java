/*
 * Wraps one private SharedPreferences file behind a synchronized singleton and offers typed
 * getters and setters, two of them bound to fixed keys for the pro-version reminder. Every write
 * goes through apply, so it is queued asynchronously rather than committed at once.
 */
package com.obralix.app.locker.applock.fingerprint.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored flags and counters. One instance over the application context.
 */
public class DataManager {

    private static final String PREFS_NAME = "data_manager";
    private static final String KEY_SUGGEST_GET_PROVERSION_LATER = "KEY_SUGGEST_GET_PROVERSION_LATER";
    private static final String KEY_TIME_COUNT_ASK_GET_PROVERSION = "KEY_TIME_COUNT_ASK_GET_PROVERSION";

    private static DataManager sInstance;

    private final Context mContext;
    private final SharedPreferences mPreferences;

    private DataManager(Context context) {
        mContext = context;
        mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Any passed context is first reduced to its application context. An Activity and a Service in
     * the same process then map to the same stored context and get the same instance. A new
     * instance is built only on the first call or when the application context differs.
     */
    public static synchronized DataManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new DataManager(appContext);
        }
        return sInstance;
    }

    public boolean isSuggessGetProversionLater() {
        return getBoolean(KEY_SUGGEST_GET_PROVERSION_LATER);
    }

    public void setSuggessGetProversionLater(boolean value) {
        saveBoolean(KEY_SUGGEST_GET_PROVERSION_LATER, value);
    }

    public int getTimeCountAskGetProversion() {
        // Returns 0 until a count has been stored.
        return mPreferences.getInt(KEY_TIME_COUNT_ASK_GET_PROVERSION, 0);
    }

    public void setTimeCountAskGetProversion(int count) {
        mPreferences.edit().putInt(KEY_TIME_COUNT_ASK_GET_PROVERSION, count).apply();
    }

    public boolean getBoolean(String key) {
        // Unknown keys read as false, and getLong below reads them as 0L, so a value that was
        // never saved looks the same as one saved as false or 0.
        return mPreferences.getBoolean(key, false);
    }

    public void saveBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key) {
        return mPreferences.getLong(key, 0L);
    }

    public void saveLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }
}
