/*
 * Reads and writes string values in named SharedPreferences files. Each call opens its file by
 * name, so the methods share no state beyond the files themselves.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** SharedPreferences files in private mode. */
public final class PrefStore {
    private PrefStore() {
    }

    public static String read(Context context, String file, String key, String defaultValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /** Writes every entry and commits; true when the commit succeeded. */
    public static boolean write(Context context, String file, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // commit writes synchronously, so the caller waits for the write; an empty map still
        // commits.
        return editor.commit();
    }
}
