/*
 * Static entry points of the media library that forward each call to the JsMediaManager singleton.
 * init has to come first, since the manager's login, toasts and device id read the context it
 * stores.
 */
package com.galsatix.media.library;

import android.app.Activity;
import android.app.Application;

import com.galsatix.media.library.listener.VideoStateListener;
import com.galsatix.media.library.options.VideoOptions;

public class JsMediaClient {
    public static void init(Application context) {
        JsMediaManager.getInstance().init(context);
    }


    public static void showCallView(Activity activity) {
        // Null options make the manager fall back to VideoOptions.createSimple(), and a null
        // listener keeps whatever listener was stored before.
        JsMediaManager.getInstance().toCallActivity(activity, null, null);
    }

    /**
     * 弹出通话视图
     *
     * @param activity     activity
     * @param videoOptions 通话配置
     */
    public static void showCallView(Activity activity, VideoOptions videoOptions) {
        JsMediaManager.getInstance().toCallActivity(activity, videoOptions, null);
    }

    /**
     * 弹出通话视图
     *
     * @param activity     activity
     * @param videoOptions 通话配置
     */
    public static void showCallView(Activity activity, VideoOptions videoOptions, VideoStateListener videoStateListener) {
        JsMediaManager.getInstance().toCallActivity(activity, videoOptions, videoStateListener);
    }

    public static void finishCallView() {
        JsMediaManager.getInstance().finishCallActivity();
    }

    /**
     * 获取当前通话对讲状态
     *
     * @return {@code true} if it is ; {@code false} otherwise
     */
    public static boolean isTalking() {
        return JsMediaManager.getInstance().isTalking();
    }
}
