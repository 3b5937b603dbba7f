/*
 * Builds fresh file paths for snapshots and recordings, one subfolder per kind under the app's
 * external files folders. It also finds the Activity that hosts a view.
 */
package files;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Where snapshots and recordings go (app-specific folders, no permission needed). */
public final class FilePaths {
    private FilePaths() {
    }

    public static String capturePath(Context context) {
        return newFile(context, Environment.DIRECTORY_PICTURES, "capture", ".jpg");
    }

    public static String recordPath(Context context) {
        return newFile(context, Environment.DIRECTORY_MOVIES, "record", ".mp4");
    }

    /** The Activity a view is shown in, through any ContextWrapper around it. */
    public static Activity getActivity(View view) {
        return ActivityUtils.getActivityByContext(view.getContext());
    }

    private static String newFile(Context context, String type, String folder, String suffix) {
        // getExternalFilesDir returns null when shared storage is unavailable, so the path falls
        // back to internal storage.
        File base = context.getExternalFilesDir(type);
        File dir = new File(base != null ? base : context.getFilesDir(), folder);
        dir.mkdirs();
        // Names come from the current time to the millisecond, so two calls in the same
        // millisecond give the same path. Only the folder is created, not the file.
        String name = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
        return new File(dir, name + suffix).getAbsolutePath();
    }
}
