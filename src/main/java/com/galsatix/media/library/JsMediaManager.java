/*
 * Holds the process-wide state of a video intercom call and drives the media SDK. init registers
 * this object for activity lifecycle events, creates the IMediaCtrlSDK, hooks its status watcher
 * and sets HTTP timeouts. toCallActivity then stores the call options (device id, signal address,
 * entity, user) and opens the answer screen matching the entity type, and the login, request and
 * stop talk calls use that stored state. SDK status codes fan out through callBack to every
 * activity in activityMap and then to the optional VideoStateListener, which also gets START and
 * FINISH hooks as screens are added and removed. A started-activity counter starts or stops
 * WindowShowService when the app enters or leaves the foreground.
 */
package com.galsatix.media.library;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.SurfaceView;

import com.alibaba.fastjson.JSON;
import com.company.mediactrl.IMediaCtrlSDK;
import com.company.mediactrl.IVidoTalkStatus;
import com.galsatix.media.library.activity.jc.JcAnswerActivity;
import com.galsatix.media.library.activity.jc.LocalJcAnswerActivity;
import com.galsatix.media.library.activity.lot.LocalLotAnswerActivity;
import com.galsatix.media.library.activity.lot.LotAnswerActivity;
import com.galsatix.media.library.activity.lot.LotTalkVideoActivity;
import com.galsatix.media.library.common.BaseActivity;
import com.galsatix.media.library.config.ServerConfig;
import com.galsatix.media.library.domain.BaseEntity;
import com.galsatix.media.library.domain.JcEntity;
import com.galsatix.media.library.domain.LocalJcEntity;
import com.galsatix.media.library.domain.LocalLotEntity;
import com.galsatix.media.library.domain.LotEntity;
import com.galsatix.media.library.domain.MobileInfo;
import com.galsatix.media.library.domain.UserInfo;
import com.galsatix.media.library.domain.VideoHook;
import com.galsatix.media.library.listener.VideoStateListener;
import com.galsatix.media.library.options.VideoOptions;
import com.galsatix.media.library.utils.ObjectHelper;
import com.galsatix.media.library.utils.StringUtils;
import com.galsatix.media.library.utils.T;

import java.util.HashMap;
import java.util.Map;

import http.HttpManager;

import interceptor.HttpInterceptor;

public class JsMediaManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Created eagerly and returned by getInstance; the private constructor keeps it the only
     * instance.
     */
    private final static JsMediaManager sInstance = new JsMediaManager();
    /**
     * Count of started but not yet stopped activities since init; the steps from 0 to 1 and from 1
     * to 0 mark foreground and background.
     */
    private int started = 0;
    /**
     * 是否在通话中标记
     */
    private boolean isTalking = false;

    private IMediaCtrlSDK videoTalkObj = null;
    /**
     * Default signal server address and port, replaced in toCallActivity: the IP only when the
     * options give a non-empty one, the port every time.
     */
    private String signalIP = "203.0.113.10";
    private int signalPort = 10989;
    /**
     * Target device id taken from the options' speak id in toCallActivity and sent with each
     * reqTalk; empty until then.
     */
    private String deviceId = "";
    private Context context;
    private BaseEntity baseEntity = null;
    private UserInfo userInfo = null;
    private String token;
    private boolean isCall = true;
    /**
     * Call screens keyed by code; a second addActivity with the same code replaces the first.
     */
    public Map<String, BaseActivity> activityMap = new HashMap<>();
    public VideoStateListener videoStateListener;

    private JsMediaManager() {
    }

    public static JsMediaManager getInstance() {
        return sInstance;
    }

    /**
     * Must run before the other methods: loginTalkVideo, the toasts and getResource read the
     * context stored here, and lifecycle counting covers only activities started after this
     * registration.
     */
    public void init(Application context) {
        context.registerActivityLifecycleCallbacks(this);
        this.context = context;
        videoTalkObj = new IMediaCtrlSDK();
        videoTalkObj.registerVoipStatusWatcher(iVidoTalkStatus);
        initOkHttp(context);
    }

    /**
     * 静默通话
     *
     * @param exit {@code true} 退出 ;{@code false} 不退出
     */
    public void setTalkSilence(boolean exit) {
        videoTalkObj.setTalkSilence(exit);
    }

    /**
     * 退出视频全局参数释放
     */
    public void destroy() {
        // stopTalk clears the flag only when the SDK object exists, so setTalking(false) also
        // covers the uninitialized case where stopTalk returns -1.
        stopTalk(false);
        setTalking(false);
        // With the listener dropped, later status codes and hooks reach only the registered
        // activities.
        videoStateListener = null;
    }

    private void initOkHttp(Application context) {
        HttpManager.init(context);
        // Connect, read and write timeouts are each 1000 * 20 = 20000 ms, that is 20 seconds.
        HttpManager.getInstance()
                .setConnectTimeout(1000 * 20)
                .setReadTimeout(1000 * 20)
                .setWriteTimeout(1000 * 20)

                .addInterceptor(new HttpInterceptor());
    }

    /**
     * 添加Activity至容器中
     *
     * @param code         状态码
     * @param baseActivity 页面
     */
    public void addActivity(String code, BaseActivity baseActivity, VideoHook videoHook) {
        // Registers the screen and reports the given hook to the listener, unlike the two-argument
        // form, which always reports START.
        activityMap.put(code, baseActivity);
        videoChangeState(videoHook);
    }

    public void addActivity(String code, BaseActivity baseActivity) {
        activityMap.put(code, baseActivity);
        videoChangeState(VideoHook.START);
    }

    /**
     * 移除容器中的Activity
     *
     * @param code 状态码
     */
    public void removeActivity(String code) {
        // Shorthand that also reports FINISH; removeActivity(code, false) drops the screen without
        // any hook.
        removeActivity(code, true);
    }

    public void removeActivity(String code, boolean close) {
        activityMap.remove(code);
        if (close) {
            videoChangeState(VideoHook.FINISH);
        }
    }

    /**
     * Forwards an SDK status code to every registered screen, skipping null entries; the listener
     * is informed separately by videoChangeState(int).
     */
    public void callBack(int status) {
        for (Map.Entry<String, BaseActivity> entry : activityMap.entrySet()) {
            BaseActivity entryValue = entry.getValue();
            if (entryValue != null) {
                entryValue.onStatusCode(status);
            }
        }
    }

    /**
     * Vidotalk状态监听
     */
    public IVidoTalkStatus iVidoTalkStatus = new IVidoTalkStatus() {
        @Override
        public void videoTalkStatusChanged(int status) {
            Log.d("cxd", "videoTalkStatusChanged ----> status = " + status);
            // Screens receive the status before the listener does.
            callBack(status);
            videoChangeState(status);
        }
    };

    /**
     * 登录VDP
     *
     * @param isShowTips 是否显示提示
     * @return 结果
     */
    public int loginTalkVideo(boolean isShowTips) {
        // Creates the SDK object and registers its watcher when init has not done so.
        if (videoTalkObj == null) {
            videoTalkObj = new IMediaCtrlSDK();
            videoTalkObj.registerVoipStatusWatcher(iVidoTalkStatus);
        }
        String imei = getResource(context);
        // Logs in with the current signal address and the device-derived id from getResource.
        int result = videoTalkObj.initMediaSDK(signalIP, signalPort, imei);
        // Without tips the raw result is returned and isTalking is left as it was.
        if (!isShowTips) {
            return result;
        }
        // Both 0 and 1 count as success here and set the talk flag.
        if (result == 0 || result == 1) {
            isTalking = true;
            T.showShort(context, "登录信令服务器成功");
        } else {
            T.showShort(context, "登录信令服务器失败");
        }
        return result;
    }


    public int reqTalk(SurfaceView src, boolean isShowTips) {
        // loginTalkVideo(false) creates the SDK object when it is missing and logs in before the
        // request.
        if (videoTalkObj == null) {
            loginTalkVideo(false);
        }
        // The holder passed is that of the same view, and the id is the one stored by
        // toCallActivity.
        int res = videoTalkObj.reqMediaTalk(deviceId, src, src.getHolder(), 67);
        Log.d("cxd", "reqTalk xxx = " + res);
        if (res == 0) {
            // On success the flag is set here only below Android O, so on O and later this method
            // leaves it unchanged, while a failure always clears it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                setTalking(true);
            }
            if (isShowTips) {
                T.showShort(context, "请求对讲成功");
            }
        } else {
            setTalking(false);
            if (isShowTips) {
                T.showShort(context, "请求对讲失败");
            }
        }
        return res;
    }

    public void resetSurfaceView(SurfaceView mVideoSurfaceView) {
        // Does nothing until the SDK object exists.
        if (videoTalkObj != null) {
            videoTalkObj.resetSurfaceView(mVideoSurfaceView.getHolder().getSurface());
        }
    }

    //停话
    public int stopTalk(boolean isShowTips) {
        if (videoTalkObj == null) {
            if (isShowTips) {
                T.showShort(context, "未初始化");
            }
            return -1;
        }
        // The flag is cleared before the SDK call, so it ends false whether or not stopping
        // succeeds.
        setTalking(false);
        int res = videoTalkObj.stopJsstMediaTalk();
        if (res == 0) {
            if (isShowTips) {
                T.showShort(context, "停止对讲成功");
            }
        } else {
            if (isShowTips) {
                T.showShort(context, "停止对讲失败");
            }
        }
        return res;
    }

    /**
     * Builds the id used for login: PREFIX plus the hex of the hash of the IMEI field, or of the
     * Wi-Fi MAC string when that field is empty. Integer.toHexString treats the hash as unsigned,
     * so a hash of -1 gives A1ffffffff and a hash of 255 gives A1ff.
     */
    public static String getResource(Context context) {
        MobileInfo info = getPhoneInfo(context.getApplicationContext());
        // The field can hold the Android ID, since getPhoneInfo falls back to it, and is unset
        // when no TelephonyManager is available, which sends the id down the MAC path.
        if (StringUtils.isEmpty(info.getMobileImei())) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String macAddress = wifiManager.getConnectionInfo().getMacAddress();
            return PREFIX + Integer.toHexString(macAddress.hashCode());
        } else {
            return PREFIX + Integer.toHexString(info.getMobileImei().hashCode());
        }
    }

    private static final String PREFIX = "A1";

    @SuppressLint("MissingPermission")
    public static MobileInfo getPhoneInfo(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        MobileInfo mobileInfo = new MobileInfo();
        if (null != tm) {
            // A refused IMEI read falls back to the Android ID; any other exception leaves the
            // remaining fields unset. getResource relies only on the IMEI field, which it checks
            // for emptiness.
            try {
                String imeiId = null;
                try {
                    imeiId = tm.getDeviceId();
                } catch (SecurityException e) {
                    // Recent Android versions refuse the IMEI to ordinary apps.
                }
                if (imeiId != null) {
                    mobileInfo.setMobileImei(imeiId);
                } else {
                    imeiId = android.provider.Settings.Secure.getString(ctx.getApplicationContext().getContentResolver(),
                            android.provider.Settings.Secure.ANDROID_ID);
                    mobileInfo.setMobileImei(imeiId);
                }

                mobileInfo.setMobileImsi(tm.getSubscriberId());
                mobileInfo.setMobileModel(Build.MODEL); // 手机型号
                mobileInfo.setMobileBrand(Build.BRAND);// 手机品牌
                mobileInfo.setMobileNum1(tm.getLine1Number());// 本机号码
                mobileInfo.setSysVersion(Build.VERSION.RELEASE);// 系统版本号
                tm.getNetworkOperatorName();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return mobileInfo;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the first start after a fully stopped state counts as entering the foreground; the
        // talk window service is started then if a talk is flagged, the started screen is not
        // LotTalkVideoActivity and a context has been stored.
        if (++started == 1) {
            Log.e("cxd", "应用在前台了！！！");
            if (isTalking && !(activity instanceof LotTalkVideoActivity) && context != null) {
                activity.startService(new Intent(activity, com.galsatix.media.library.service.WindowShowService.class));
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The last stopped activity marks the background; the service is stopped then whatever the
        // talk state.
        if (--started == 0) {
            Log.e("cxx", "应用在后台了！！！");
            if (activity != null) {
                activity.stopService(new Intent(activity, com.galsatix.media.library.service.WindowShowService.class));
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }


    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public boolean isTalking() {
        return isTalking;
    }

    public void setTalking(boolean talking) {
        isTalking = talking;
    }

    /**
     * 接收其他信息的通话Activity
     *
     * @param activity     Activity页面
     * @param videoOptions 配置
     */
    public void toCallActivity(Activity activity, VideoOptions videoOptions, VideoStateListener videoStateListener) {
        VideoOptions newVideoOptions = videoOptions;
        if (newVideoOptions == null) {
            newVideoOptions = VideoOptions.createSimple();
        }
        if (videoStateListener != null) {
            this.videoStateListener = videoStateListener;
        }
        Log.d("options == ", JSON.toJSONString(newVideoOptions));
        ObjectHelper.requireNonNull(newVideoOptions, "VideoOptions is null");
        // Each call overwrites the device id and entity, while user info is replaced only when the
        // options carry one.
        deviceId = newVideoOptions.getSpeakId();
        setBaseEntity(newVideoOptions.getBaseEntity());
        if (newVideoOptions.getUserInfo() != null) {
            setUserInfo(newVideoOptions.getUserInfo());
        }
        if (StringUtils.isNotEmpty(newVideoOptions.getBaseUrl())) {
            // ServerConfig.serverUrl is static, so a new base URL applies to all later code that
            // reads it.
            ServerConfig.serverUrl = newVideoOptions.getBaseUrl();
            Log.d("options == ", ServerConfig.serverUrl);
        }
        if (StringUtils.isNotEmpty(newVideoOptions.getIp())) {
            signalIP = newVideoOptions.getIp();
        }
        setCall(newVideoOptions.isCall());
        signalPort = newVideoOptions.getPort();

        // The LocalLotEntity exclusion keeps those entities for their own branch below. Example: a
        // LotEntity opens LotAnswerActivity, a LocalJcEntity opens LocalJcAnswerActivity.
        if (baseEntity instanceof LotEntity && !(baseEntity instanceof LocalLotEntity)) {
            Intent in = new Intent(activity, LotAnswerActivity.class);
            activity.startActivity(in);
        } else if (baseEntity instanceof JcEntity) {
            Intent in = new Intent(activity, JcAnswerActivity.class);
            activity.startActivity(in);
        } else if (baseEntity instanceof LocalLotEntity) {
            Intent in = new Intent(activity, LocalLotAnswerActivity.class);
            activity.startActivity(in);
        } else if (baseEntity instanceof LocalJcEntity) {
            Intent in = new Intent(activity, LocalJcAnswerActivity.class);
            activity.startActivity(in);
        } else {
            // An entity of none of the four types reaches only this check, so no screen is opened
            // for it.
            ObjectHelper.requireNonNull(baseEntity, "Type Entity is error");
        }
    }

    public BaseEntity getBaseEntity() {
        return baseEntity;
    }

    public void setBaseEntity(BaseEntity baseEntity) {
        this.baseEntity = baseEntity;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isCall() {
        return isCall;
    }

    public void setCall(boolean call) {
        isCall = call;
    }

    /**
     * Reports lifecycle hooks such as START and FINISH to the listener, if one is set.
     */
    public void videoChangeState(VideoHook videoHook) {
        // The local copy keeps the null check and the call on the same listener if destroy clears
        // the field in between.
        VideoStateListener videoStateListener = this.videoStateListener;
        if (videoStateListener != null) {
            videoStateListener.videoLifeHook(videoHook);
        }
    }

    /**
     * Same snapshot pattern for raw SDK status codes.
     */
    public void videoChangeState(int statusCode) {
        VideoStateListener videoStateListener = this.videoStateListener;
        if (videoStateListener != null) {
            videoStateListener.statusCode(statusCode);
        }
    }

    /**
     * Asks each registered screen to finish; entries are not removed from activityMap here.
     */
    public void finishCallActivity() {
        for (Map.Entry<String, BaseActivity> entry : activityMap.entrySet()) {
            BaseActivity activity = entry.getValue();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
