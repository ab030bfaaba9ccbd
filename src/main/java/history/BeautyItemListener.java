package history;

import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * The save folders chosen before, oldest first, kept in the settings under one key
 * (key_size and key_0, key_1, ...).
 */
public final class BeautyItemListener {
    public final ArrayList entries = new ArrayList();
    public final SharedPreferences preferences;
    public final String key;

    public BeautyItemListener(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
        int size = preferences.getInt(key + "_size", 0);
        for (int i = 0; i < size; i++) {
            String entry = preferences.getString(key + "_" + i, null);
            if (entry != null) {
                entries.add(entry);
            }
        }
    }

    /**
     * Puts the folder at the newest end, once; saves the list when asked.
     */
    public void addEntry(String folder, boolean save) {
        entries.remove(folder);
        entries.add(folder);
        if (save) {
            save();
        }
    }

    public void clear() {
        entries.clear();
        save();
    }

    private void save() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key + "_size", entries.size());
        for (int i = 0; i < entries.size(); i++) {
            editor.putString(key + "_" + i, (String) entries.get(i));
        }
        editor.apply();
    }
}
