package app.measurement;

import android.content.Context;
import android.content.SharedPreferences;

/** The measurement preferences file that LongPref and StringPref read and write. */
public class PreferenceStore {

    public final Context context;
    public final String name;
    private SharedPreferences sharedPreferences;

    public PreferenceStore(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    /** Opened on first use, private to the app. */
    public final synchronized SharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }
}
