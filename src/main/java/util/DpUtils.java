package util;

import android.content.res.Resources;

public final class DpUtils {
    private DpUtils() {
    }

    /** Needs no Context, so views can call it from field initialisers. */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
