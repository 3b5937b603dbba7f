package toast;

import android.content.Context;

import androidx.annotation.ColorInt;

/**
 * The app's one toast helper: a thin facade over blankj's ToastUtils. The style setters change
 * blankj's default maker, which every toast shown here uses.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void setBackgroundColor(@ColorInt int color) {
        com.blankj.utilcode.util.ToastUtils.getDefaultMaker().setBgColor(color);
    }

    public static void setMessageColor(@ColorInt int color) {
        com.blankj.utilcode.util.ToastUtils.getDefaultMaker().setTextColor(color);
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        com.blankj.utilcode.util.ToastUtils.getDefaultMaker().setGravity(gravity, xOffset, yOffset);
    }

    public static void show(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showShort(text);
    }

    /** The context is not needed: blankj's toasts use the application. */
    public static void showShortToast(Context context, CharSequence text) {
        show(text);
    }
}
