/*
 * Resolves color state lists and drawables for a Context. On API 23 (M) and later, color state
 * lists come straight from the Context. Below that, getColorStateList tries a per-Context cache,
 * then inflates the resource's XML with the Context's theme, then falls back to ContextCompat.
 * Each cache entry stores the Configuration current when it was added and is dropped once that no
 * longer matches. All cache access goes through cacheLock, and drawables are delegated to
 * AppCompatDrawableManager.
 */
package appcompat.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import androidx.core.content.ContextCompat;

import androidx.appcompat.widget.AppCompatDrawableManager;

import androidx.core.content.res.ColorStateListInflaterCompat;

@SuppressLint({"RestrictedAPI"})
public final class AppCompatResources {
    private static final String TAG = "AppCompatResources";
    // One TypedValue per thread, reused by isColorResource so each check allocates nothing and
    // threads never share a mutable value.
    private static final ThreadLocal<TypedValue> tlsTypedValue = new ThreadLocal<>();
    // Keys are held weakly, so a Context's entries can go once the Context is otherwise
    // unreachable; each Context maps resource id to cache entry.
    private static final WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>> colorStateListCache = new WeakHashMap<>(0);
    // Guards every read and write of colorStateListCache, because neither WeakHashMap nor
    // SparseArray is synchronized.
    private static final Object cacheLock = new Object();

    private AppCompatResources() {
    }

    // The per-Context SparseArray is created on first use. append is cheap for ids added in rising
    // order and otherwise acts as a put, so a second add for the same id replaces the first.
    private static void addColorStateListToCache(@NonNull Context context, @ColorRes int resId, @NonNull ColorStateList value) {
        synchronized(cacheLock) {
            SparseArray<ColorStateListCacheEntry> cache = colorStateListCache.get(context);
            if (cache == null) {
                cache = new SparseArray();
                colorStateListCache.put(context, cache);
            }

            cache.append(resId, new ColorStateListCacheEntry(value, context.getResources().getConfiguration()));
        }
    }

    // Returns null when the Context has no map, the map is empty, the id is absent, or the entry's
    // configuration differs from the current one.
    @Nullable
    private static ColorStateList getCachedColorStateList(@NonNull Context context, @ColorRes int resId) {
        synchronized(cacheLock) {
            SparseArray<ColorStateListCacheEntry> entries = colorStateListCache.get(context);
            if (entries != null && entries.size() > 0) {
                ColorStateListCacheEntry entry = entries.get(resId);
                if (entry != null) {
                    // A cached entry is only valid for the configuration it was created with.
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        return entry.colorStateList;
                    }

                    // Removing the stale entry makes the caller inflate again and cache the result
                    // under the new configuration.
                    entries.remove(resId);
                }
            }

            return null;
        }
    }

    // Below M the order is cache, then inflation, then ContextCompat. Only inflated lists are
    // cached, so plain colors and failed inflations reach ContextCompat on every call.
    public static ColorStateList getColorStateList(@NonNull Context context, @ColorRes int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColorStateList(resId);
        } else {
            ColorStateList csl = getCachedColorStateList(context, resId);
            if (csl != null) {
                return csl;
            } else {
                csl = inflateColorStateList(context, resId);
                if (csl != null) {
                    addColorStateListToCache(context, resId, csl);
                    return csl;
                } else {
                    return ContextCompat.getColorStateList(context, resId);
                }
            }
        }
    }

    // Delegates entirely to the AppCompatDrawableManager singleton, which may return null.
    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int resId) {
        return AppCompatDrawableManager.get().getDrawable(context, resId);
    }

    // Every call on a thread returns the same object and callers overwrite it, so the value must
    // not be kept across calls.
    @NonNull
    private static TypedValue getTypedValue() {
        TypedValue typedValue = tlsTypedValue.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            tlsTypedValue.set(typedValue);
        }

        return typedValue;
    }

    // Plain color resources return null so the caller falls back to ContextCompat. Parsing uses
    // the Context's theme, and any exception is logged and turned into null.
    @Nullable
    private static ColorStateList inflateColorStateList(Context context, int resId) {
        if (isColorResource(context, resId)) {
            return null;
        } else {
            Resources r = context.getResources();
            XmlResourceParser rp = r.getXml(resId);

            try {
                return ColorStateListInflaterCompat.createFromXml(r, rp, context.getTheme());
            } catch (Exception e) {
                Log.e(TAG, "Failed to inflate ColorStateList, leaving it to the framework", e);
                return null;
            } finally {
                // The parser is closed on every path, including a failed inflation.
                rp.close();
            }
        }
    }

    private static boolean isColorResource(@NonNull Context context, @ColorRes int resId) {
        Resources r = context.getResources();
        TypedValue value = getTypedValue();
        // resolveRefs is true, so a reference to another color is followed and the final value's
        // type is tested.
        r.getValue(resId, value, true);
        // Value types 28..31 are plain color ints, which cannot be inflated as a list.
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    // Pairs a list with the Configuration read when it was cached; getCachedColorStateList
    // compares that Configuration with the Context's current one.
    public static class ColorStateListCacheEntry {
        public final ColorStateList colorStateList;
        public final Configuration configuration;

        public ColorStateListCacheEntry(@NonNull ColorStateList colorStateList, @NonNull Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }
    }
}
