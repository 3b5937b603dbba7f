package store;

import android.os.Environment;

public final class ExternalStorage {
    private ExternalStorage() {
    }

    /** True when external storage is mounted for reading and writing. */
    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
