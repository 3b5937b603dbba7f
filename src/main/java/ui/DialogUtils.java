/*
 * Tips are built only on the main thread, and a call from any other thread reposts itself there.
 * Each new tip first dismisses the previous one, so the static field holds at most one dialog.
 */
package ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * A short tip that belongs to the page that shows it: a small dialog over an Activity that is
 * still alive, closed after about 2 s or when the page calls dismissDialog(); a toast otherwise.
 */
public final class DialogUtils {
    private static final long SHOW_MS = 2000L;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Dialog dialog;
    /**
     * One fixed Runnable, so removeCallbacks matches exactly what postDelayed queued.
     */
    private static final Runnable AUTO_DISMISS = DialogUtils::dismissDialog;

    private DialogUtils() {
    }

    public static void showTipRes(final Context context, @StringRes final int resId) {
        // Dialogs need the main looper; the posted call runs all the checks again there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> showTipRes(context, resId));
            return;
        }
        dismissDialog();
        // A non-Activity context, or a page that is finishing or destroyed, cannot host a dialog
        // window, so a toast on the application context is shown instead.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()
                || ((Activity) context).isDestroyed()) {
            Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
            return;
        }
        Dialog tip = new Dialog(context);
        tip.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView text = new TextView(context);
        // 16 dp in pixels, for example 48 px at density 3.0. Half of it is the corner radius.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setText(resId);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(padding / 2f);
        text.setBackground(background);
        tip.setContentView(text);
        Window window = tip.getWindow();
        if (window != null) {
            // The empty drawable replaces the window's default frame so only the rounded text
            // background shows, and nothing is dimmed behind the tip.
            window.setBackgroundDrawable(new GradientDrawable());
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        tip.show();
        dialog = tip;
        MAIN.postDelayed(AUTO_DISMISS, SHOW_MS);
    }

    public static void dismissDialog() {
        MAIN.removeCallbacks(AUTO_DISMISS);
        Dialog current = dialog;
        // The field is cleared before dismissing, so a repeated call finds nothing to close.
        dialog = null;
        if (current != null && current.isShowing()) {
            try {
                current.dismiss();
            } catch (IllegalArgumentException e) {
                // its window is already gone with the page
            }
        }
    }
}
