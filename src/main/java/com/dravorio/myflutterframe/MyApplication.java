/*
 * Application subclass that sets up shared services once per process. onCreate stores the
 * singleton and application context, initializes the video, utility and media libraries, and
 * creates the Flutter method channel. It then styles toasts and starts the intercom SDK with a
 * listener. Static getters and invokeFlutterMethod depend on onCreate having run.
 */
package com.dravorio.myflutterframe;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;

import com.blankj.utilcode.util.Utils;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerFactory;
import com.galsatix.media.library.JsMediaClient;
import com.leelen.cloud.intercom.manager.IntercomManager;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterMain;

import java.util.Map;

import intercom.IntercomEventListener;

import annotations.EntryPoint;

import toast.ToastUtils;

public class MyApplication extends Application {

    /**
     * Assigned in onCreate from getApplicationContext; null before that.
     */
    private static Context appContext; //应用上下文

    private IntercomEventListener intercomListener;
    /**
     * Null until onCreate creates it; public and static, so any class can reach it.
     */
    public static MethodChannel channel;
    private static MyApplication instance;

    private static final String TAG = MyApplication.class.getSimpleName();

    public static MyApplication getInstance() {
        return instance;
    }

    private Activity activity =  null;

    /**
     * Reads appContext, so it must run after onCreate assigns it.
     */
    private void initIntercom() {
        // 初始化SDK
        IntercomManager.initIntercom(appContext);

        // 获取SDK版本号
        Log.i(TAG, "SDK Version: " + IntercomManager.getSDKVersion());

        // 注册对讲监听
        intercomListener = new IntercomEventListener();
        IntercomManager.addListener(intercomListener);
    }

    // 调用Flutter端方法，结果只记录日志
    public static void invokeFlutterMethod(String method, Map<String, String> arguments) {

        // Throws NullPointerException if called before onCreate sets channel. Replies are only
        // logged, and the caller receives nothing back.
        channel.invokeMethod(method, arguments, new MethodChannel.Result() {
            @Override
            public void success(Object o) {
                Log.e("BatteryPlugin", "Dart getFlutterContent() result : " + o);
            }

            @Override
            public void error(String s, String s1, Object o) {
                Log.e("BatteryPlugin", "Dart getFlutterContent() error : " + s);
            }

            @Override
            public void notImplemented() {
                Log.e("BatteryPlugin", "Dart getFlutterContent() notImplemented");
            }
        });
    }


    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @EntryPoint
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code run by the later init calls can already reach getInstance.
        instance = this;
        appContext = getApplicationContext();
        HikVideoPlayerFactory.initLib("YOUR_APP_KEY", true);

        Utils.init(this);

        JsMediaClient.init(this);

        FlutterMain.startInitialization(this);
        // The channel name must match the one used on the Dart side for calls to arrive.
        channel = new MethodChannel(new FlutterEngine(this).getDartExecutor().getBinaryMessenger(), "com.dravorio.myflutterframe/native");


        // #99000000 is ARGB: alpha 0x99 is 153 of 255, about 60 percent opaque black, behind
        // opaque white text.
        ToastUtils.setBackgroundColor(Color.parseColor("#99000000"));
        ToastUtils.setMessageColor(Color.parseColor("#FFFFFFFF"));
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);

        // Runs last, after appContext has been assigned above.
        initIntercom();//对讲

    }
}
