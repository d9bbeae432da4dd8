/*
 * Caches one string value from the preference store under a fixed key, reading it lazily and
 * writing it through.
 */
package app.measurement;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

public final class StringPref {
    public final PreferenceStore prefs;
    public final String key;
    public boolean loaded;
    public String value;

    public StringPref(PreferenceStore prefs, String key) {
        this.prefs = prefs;
        Preconditions.checkNotEmpty(key);
        this.key = key;
    }

    public final String getValue() {
        // The loaded flag, rather than a null check, marks the first read, so a stored or missing
        // value that reads as null is still fetched only once.
        if (!loaded) {
            loaded = true;
            value = prefs.getSharedPreferences().getString(this.key, null);
        }

        return value;
    }

    public final void setValue(String value) {
        SharedPreferences.Editor editor = prefs.getSharedPreferences().edit();
        editor.putString(this.key, value);
        editor.apply();
        // The cache is updated without setting loaded. A later first read gets the same value,
        // because apply updates memory immediately.
        this.value = value;
    }
}
