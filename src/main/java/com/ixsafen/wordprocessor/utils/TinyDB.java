/*
 * Wraps the default SharedPreferences of the given context, fetched once in the constructor and
 * kept in a final field.
 */
package com.ixsafen.wordprocessor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Holds the app's SharedPreferences.
 */
public class TinyDB {
    private final SharedPreferences preferences;

    public TinyDB(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }
}
