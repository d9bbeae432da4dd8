/*
 * Caches one long value from the preference store under a fixed key, reading it lazily and writing
 * it through.
 */
package app.measurement;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

public final class LongPref {

    public final PreferenceStore prefs;
    public final String key;
    public final long defaultValue;
    public boolean loaded;
    public long value;

    public LongPref(PreferenceStore prefs, String key, long defaultValue) {
        this.prefs = prefs;
        // Fails fast on a null or empty key, since every read and write uses it.
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final long getValue() {
        // The stored value, or defaultValue if none, is read only on the first call. Later calls
        // return the cached field.
        if (!loaded) {
            loaded = true;
            value = prefs.getSharedPreferences().getLong(key, defaultValue);
        }
        return value;
    }

    /**
     * setValue does not set loaded, so a later first getValue rereads the preferences. Because
     * apply updates the in-memory map at once, that read still returns the new value.
     */
    public final void setValue(long value) {
        SharedPreferences.Editor edit = prefs.getSharedPreferences().edit();
        edit.putLong(key, value);
        edit.apply();
        this.value = value;
    }
}
