/*
 * Keeps one floating window for the whole app. showWindow adds a SurfaceView as an overlay in the
 * top-right corner and passes it to JsMediaManager once its surface exists. dismissWindow removes
 * the window and clears both fields, so the two calls can be repeated in any order. A tap starts
 * the talk screen chosen by the type of JsMediaManager's current entity.
 */
package com.galsatix.media.library.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.galsatix.media.library.JsMediaManager;
import com.galsatix.media.library.activity.jc.JcTalkVideoActivity;
import com.galsatix.media.library.activity.jc.LocalJcTalkVideoActivity;
import com.galsatix.media.library.activity.lot.LocalLotTalkVideoActivity;
import com.galsatix.media.library.activity.lot.LotTalkVideoActivity;
import com.galsatix.media.library.domain.BaseEntity;
import com.galsatix.media.library.domain.LocalJcEntity;
import com.galsatix.media.library.domain.LocalLotEntity;
import com.galsatix.media.library.domain.LotEntity;

/**
 * The floating video window that carries a talk outside its screen: a 3:4 surface over other
 * apps. A tap closes it and reopens the talk screen of the current call.
 */
public class WindowUtil {

    /**
     * Created eagerly; the window state lives in this one instance.
     */
    private static final WindowUtil sInstance = new WindowUtil();

    private WindowManager windowManager;
    private SurfaceView floatView;

    public static WindowUtil getInstance() {
        return sInstance;
    }

    public void showWindow(final Context context) {
        // A window already shown is kept, so a second call adds nothing.
        if (floatView != null) {
            return;
        }
        // The application context keeps the window and click handler from holding on to the
        // caller's Service or Activity.
        final Context appContext = context.getApplicationContext();
        windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        // Sizes are in dp times density; at density 2.75 the window is 330 by 440 px.
        float density = appContext.getResources().getDisplayMetrics().density;
        // Overlays use TYPE_APPLICATION_OVERLAY from API 26 and TYPE_PHONE before it.
        // FLAG_NOT_FOCUSABLE leaves key input to the app below.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                Math.round(120 * density), Math.round(160 * density),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        final SurfaceView view = new SurfaceView(appContext);
        view.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The surface is only ready in surfaceCreated, so the view is handed over here
                // rather than in showWindow.
                JsMediaManager.getInstance().resetSurfaceView(view);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first removes the window before the talk screen starts.
                dismissWindow();
                backToTalkScreen(appContext);
            }
        });
        windowManager.addView(view, params);
        floatView = view;
    }

    /** Removes the window; does nothing when none is shown. */
    public void dismissWindow() {
        if (floatView != null && windowManager != null) {
            windowManager.removeView(floatView);
        }
        // Both fields are cleared even when nothing was removed, so the next showWindow starts
        // fresh.
        floatView = null;
        windowManager = null;
    }

    private static void backToTalkScreen(Context context) {
        BaseEntity entity = JsMediaManager.getInstance().getBaseEntity();
        Class<?> screen;
        // The first matching check wins, and any other entity, including null, opens
        // JcTalkVideoActivity.
        if (entity instanceof LocalLotEntity) {
            screen = LocalLotTalkVideoActivity.class;
        } else if (entity instanceof LotEntity) {
            // Lot calls go through the activity's own launch method instead of the shared intent
            // below.
            LotTalkVideoActivity.launch(context);
            return;
        } else if (entity instanceof LocalJcEntity) {
            screen = LocalJcTalkVideoActivity.class;
        } else {
            screen = JcTalkVideoActivity.class;
        }
        // NEW_TASK is needed to start an activity from the application context; the fromWindow
        // extra marks this start as coming from the window.
        context.startActivity(new Intent(context, screen)
                .putExtra("fromWindow", "yes")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
