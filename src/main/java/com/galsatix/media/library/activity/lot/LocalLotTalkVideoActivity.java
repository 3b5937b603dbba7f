/*
 * Runs a video intercom call for the entity held by JsMediaManager. Setup binds the views, starts
 * the call through reqTalk on a SurfaceView (with delayed retries), routes audio to the speaker or
 * earpiece, and listens for headset plug and window broadcasts. The auth button either confirms
 * authorization or opens the door remotely, depending on the entity's scenarios. It sends
 * JvideoPresenter requests whose answers arrive in successAction and failAction, guarded by
 * authPending. The call can shrink into picture-in-picture (O and later) or a floating-window
 * service. ownsTalkSession decides whether destroyData, run from onDestroy or after a closed
 * picture-in-picture window, tears down the media session.
 */
package com.galsatix.media.library.activity.lot;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.PictureInPictureParams;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.util.Rational;
import android.view.Display;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.company.mediactrl.IVidoTalkStatus;
import com.galsatix.media.library.JsMediaManager;
import com.galsatix.media.library.R;
import com.galsatix.media.library.dialog.CommonDialog;
import com.galsatix.media.library.common.BaseActivity;
import com.galsatix.media.library.domain.LotEntity;
import com.galsatix.media.library.mvp.jvideo.JvideoPresenter;
import com.galsatix.media.library.mvp.jvideo.response.EquipStatusResponse;
import com.galsatix.media.library.mvp.jvideo.response.ResponseBase;
import com.galsatix.media.library.presenter.BaseView;
import com.galsatix.media.library.presenter.JsHttpException;
import com.galsatix.media.library.service.WindowShowService;
import com.galsatix.media.library.utils.AnimateUtil;
import com.galsatix.media.library.utils.RomUtils;
import com.galsatix.media.library.utils.StringUtils;
import com.galsatix.media.library.utils.T;
import com.galsatix.media.library.utils.WindowUtil;

import java.lang.reflect.Method;

import com.alibaba.fastjson.JSON;

/**
 * One instance handles view clicks, media status codes from the talk library (onStatusCode) and
 * presenter HTTP callbacks (successAction, failAction). All of them run against the same flags
 * declared below.
 */
public class LocalLotTalkVideoActivity extends BaseActivity implements View.OnClickListener, IVidoTalkStatus, BaseView {

    private ConstraintLayout rootLayout;
    private SurfaceView surfaceView;
    private Button authButton;

    private LinearLayout closeSoundLayout;
    private ImageView speakIcon;
    private LinearLayout voiceLayout;
    private LinearLayout soundLayout;
    private ImageView soundIcon;
    private ImageView zoomInIcon;
    //用户信息
    private TextView userTypeText;
    private TextView userPlaceText;
    private ImageView userIcon;

    //开关扬声器
    private boolean voiceOn = true;
    //开关声音
    private boolean soundSilenced = false;

    private PowerManager.WakeLock wakeLock;

    public boolean talking = false;

    private MyReceiver receiver;

    private AudioManager audioManager;
    /**
     * Becomes true once reqTalk returns 0 or 1, or at once when opened from the floating window.
     * It gates toggleSound and the surface re-attach in onResume and onRestart. It is cleared by a
     * failed attempt and by destroyData.
     */
    private boolean connected = false;
    // 授权或开门请求是否在等待结果
    public boolean authPending = false;

    /**
     * Set by onUserLeaveHint and consumed by the next onStop, which then skips its
     * picture-in-picture close check once.
     */
    private boolean userLeaveHint = false;
    /**
     * When false, destroyData leaves the media session running, so the floating window can keep
     * the call. Only showFloatWindow clears it, and only when it finishes this activity.
     */
    private boolean ownsTalkSession = true;
    private JvideoPresenter presenter;
    /**
     * Last mode reported to onPictureInPictureModeChanged. onRestart reads it, and onStop takes a
     * snapshot of it.
     */
    private boolean inPictureInPicture = false;
    /**
     * Set only by the hang-up dialog, after it has already sent "2003". destroyData then skips
     * sending its own "2" event.
     */
    private boolean hangUpRequested = false;
    /**
     * Set by enterFloatOrPip and the permission dialog just before showFloatWindow reads it.
     */
    private boolean finishWhenShowingWindow;

    /**
     * Set by updateAuthButton when the scenarios hold "1" or "3" but not "7". It chooses which
     * request the auth button sends and how the answers are shown.
     */
    private boolean remoteOpenSupported = false;
    /**
     * Set when the equipment status query reports accessStatus 1, before the "2002" answer
     * arrives. While true, hang-up finishes without a dialog and destroyData reports no "2" event.
     */
    private boolean accessGranted = false;
    public int retryCount = 0;
    /**
     * Set in onDestroy. Every delayed reqTalk attempt checks it, so no call starts on a destroyed
     * activity.
     */
    private boolean destroyed = false;

    @Override
    public void initView() {
        // Registered under this fixed name; destroyData removes the same key.
        JsMediaManager.getInstance().addActivity("LocalLotTalkVideoActivity", this);
        setStatusBarTransparent();
        presenter = new JvideoPresenter(this);
        RomUtils.checkRecordAudio(this);
        bindViews();
        talking = isTalkingNow();
        String fromWindow = getIntent().getStringExtra("fromWindow");
        // In picture-in-picture the controls stay hidden; they fade in only in the full-screen
        // layout.
        if (!isInPictureInPictureMode()){
            fadeViews(true);
        }
        // Any floating window is closed because this activity now shows the call itself.
        WindowUtil.getInstance().dismissWindow();
        // When opened from the floating window, the session already exists, so no new reqTalk is
        // made. Otherwise the first attempt starts 1.5 s after setup, unless the activity is
        // destroyed by then.
        if (!StringUtils.isEquals("yes",fromWindow)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed) {
                        retryTalk(LocalLotTalkVideoActivity.this);
                    }
                }
            }, 1500);
        } else {
            // The floating window already holds a live session, so the call counts as connected
            // without a reqTalk.
            connected = true;
        }

        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("window_broad_cast");
        filter.addAction("android.intent.action.HEADSET_PLUG");
        // This receiver is unregistered only in destroyData, which then nulls it.
        registerReceiver(receiver, filter);
        // The shared base entity is cast to LotEntity; refreshEntity does nothing when it is null.
        LotEntity entity = (LotEntity) JsMediaManager.getInstance().getBaseEntity();
        refreshEntity(entity);
        // After each toggleVoice, voiceOn is true exactly when the speakerphone was switched on.
        // With a headset, voiceOn starts true, so the toggle routes away from the speaker and
        // leaves voiceOn false. Without one, voiceOn is forced false first, so the toggle turns
        // the speaker on and leaves voiceOn true. isHeadsetConnected also sets the audio mode to
        // MODE_IN_COMMUNICATION as a side effect.
        if (isHeadsetConnected()) {
            toggleVoice();
        } else {
            voiceOn = false;
            toggleVoice();
        }
    }

    @Override
    public void initListener() {
        authButton.setOnClickListener(this);
        closeSoundLayout.setOnClickListener(this);
        voiceLayout.setOnClickListener(this);
        soundLayout.setOnClickListener(this);
        zoomInIcon.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_talk;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // The button is greyed and disabled at once, and stays so until a response re-enables it,
        // so repeated taps send no extra requests.
        if (v.getId() == R.id.btn_confirm_auth) {
            authButton.setEnabled(false);
            authButton.setBackgroundResource(R.drawable.btn_auth_gray);
            authButton.setTextColor(getResources().getColor(R.color.gray_bg));
            // Remote-open sends event "1001" directly. Confirm mode first queries the equipment
            // status, and successAction sends "2002" only if the visitor has access.
            if (remoteOpenSupported) {
                authPending = true;
                presenter.handlerEventStatus(this, (LotEntity) JsMediaManager.getInstance().getBaseEntity(), "1001");
            } else {
                presenter.queryEquipStatus(this, (LotEntity) JsMediaManager.getInstance().getBaseEntity());
            }

        } else if (v.getId() == R.id.lnCloseSound) {
            // Without granted access a confirmation dialog is shown first. Its wording differs
            // between remote-open mode and confirm mode.
            if (!accessGranted) {
                if (remoteOpenSupported) {
                    showHangUpDialog("确定挂断吗?");
                } else {
                    showHangUpDialog("还未授权,确定挂断吗?");
                }
            } else {
                // With access granted, the call stops without a dialog. onDestroy still runs
                // destroyData, which sends no "2" because accessGranted is true.
                JsMediaManager.getInstance().stopTalk(false);
                finish();
            }
        } else if (v.getId() == R.id.lnVoice) {
            // While a wired or Bluetooth headset is connected the speaker cannot be toggled; a
            // toast is shown instead.
            if (isHeadsetConnected()) {
                T.showShort(this, "已连接耳机");
            } else {
                toggleVoice();
            }
        } else if (v.getId() == R.id.lnSound) {
            toggleSound();
        } else if (v.getId() == R.id.imgZoomIn) {
            enterFloatOrPip();
        }
    }

    /**
     * These static helpers let the anonymous runnables, dialogs and the receiver in this class
     * read and set private members through the activity instance.
     */
    public static void invokeFloatPermissionDialog(LocalLotTalkVideoActivity activity) {
        activity.showFloatPermissionDialog();
    }

    public static void invokeShowFloatWindow(LocalLotTalkVideoActivity activity) {
        activity.showFloatWindow();
    }

    public static ConstraintLayout getRootLayout(LocalLotTalkVideoActivity activity) {
        return activity.rootLayout;
    }

    public static void retryTalk(LocalLotTalkVideoActivity activity) {
        activity.startTalk();
    }

    public static SurfaceView getSurfaceView(LocalLotTalkVideoActivity activity) {
        return activity.surfaceView;
    }

    public static void destroyDataOf(LocalLotTalkVideoActivity activity) {
        activity.destroyData();
    }

    public static boolean isDestroyed(LocalLotTalkVideoActivity activity) {
        return activity.destroyed;
    }

    /**
     * The receiver sets this just before toggleVoice, which applies the opposite route. For
     * example, false turns the speaker on, and voiceOn ends as true.
     */
    public static boolean setVoiceOn(LocalLotTalkVideoActivity activity, boolean value) {
        activity.voiceOn = value;
        return activity.voiceOn;
    }

    /**
     * With true, the next showFloatWindow call finishes this activity.
     */
    public static boolean setFinishWhenShowingWindow(LocalLotTalkVideoActivity activity, boolean value) {
        activity.finishWhenShowingWindow = value;
        return activity.finishWhenShowingWindow;
    }

    public static boolean setHangUpRequested(LocalLotTalkVideoActivity activity, boolean value) {
        activity.hangUpRequested = value;
        return activity.hangUpRequested;
    }

    public static JvideoPresenter getPresenter(LocalLotTalkVideoActivity activity) {
        return activity.presenter;
    }

    @Override
    public void successAction(int tag, ResponseBase base) {
        // Event answers are ignored unless authPending is set. Only "1001" and "2002" set it, so
        // the answers to "2" from destroyData and "2003" from the hang-up dialog are dropped. So
        // is any answer that arrives after the first.
        if (tag == JvideoPresenter.HTTP_HANDLER_EVENT_STATUS) {
            if (!authPending) {
                return;
            }
            if (authPending) {
                authPending = false;
            }
            // In confirm-authorization mode, a success leaves the button disabled as "已授权". In
            // remote-open mode, every answer re-enables it so the door can be opened again.
            if (!remoteOpenSupported) {
                if (base.isSuccess()) {
                    authButton.setBackgroundResource(R.drawable.btn_auth_gray);
                    authButton.setText("已授权");
                    authButton.setTextColor(getResources().getColor(R.color.white));
                    authButton.setEnabled(false);
                    T.showShort(this, "确认授权成功");
                } else {
                    T.showShort(this, base.getMessage());
                }
            } else {
                authButton.setEnabled(true);
                authButton.setBackgroundResource(R.drawable.btn_auth);
                authButton.setTextColor(getResources().getColor(R.color.cl_33B578));
                if (base.isSuccess()) {
                    T.showShort(this, "远程开门成功");
                } else {
                    T.showShort(this, base.getMessage());
                }
            }
        } else if (tag == JvideoPresenter.HTTP_QUERY_EQUIP_STATUS) {
            // The response is cast to EquipStatusResponse, and the button is re-enabled before any
            // branch. For example, accessStatus 0 leaves it tappable so the user can try again
            // after the visitor registers.
            EquipStatusResponse response = (EquipStatusResponse) base;
            authButton.setEnabled(true);
            authButton.setBackgroundResource(R.drawable.btn_auth);
            authButton.setTextColor(getResources().getColor(R.color.cl_33B578));
            if (!response.isSuccess()) {
                T.showShort(this, "确认授权失败");
            } else {
                // Only the first data item is read.
                EquipStatusResponse.VideoTalkStatus equipStatusResponse = response.getDataItems().get(0);
                int accessStatus = equipStatusResponse.getAccessStatus();
                // 0 means the visitor has not registered. 1 grants access and sends "2002", whose
                // answer returns here under the event tag. 2 hides the button. Any other value
                // shows it as already authorized and disabled.
                if (accessStatus == 0) {
                    T.showShort(this, "访客完成信息登记后才能授权");
                } else if (accessStatus == 1) {
                    accessGranted = true;
                    authPending = true;
                    presenter.handlerEventStatus(this, (LotEntity) JsMediaManager.getInstance().getBaseEntity(), "2002");
                } else if (accessStatus == 2) {
                    authButton.setVisibility(View.GONE);
                } else {
                    authButton.setBackgroundResource(R.drawable.btn_auth_gray);
                    authButton.setText("已授权");
                    authButton.setEnabled(false);
                }
            }
        }
    }

    @Override
    public void failAction(int tag, JsHttpException e) {
        // Uses the same authPending guard as successAction, so only a failure of "1001" or "2002"
        // is reported.
        if (tag == JvideoPresenter.HTTP_HANDLER_EVENT_STATUS) {
            if (!authPending) {
                return;
            }
            if (authPending) {
                authPending = false;
            }
            // Only remote-open re-enables the button here. In confirm mode the button keeps the
            // state it had when "2002" was sent, which the status query had already re-enabled.
            if (remoteOpenSupported) {
                authButton.setEnabled(true);
                authButton.setBackgroundResource(R.drawable.btn_auth);
                authButton.setTextColor(getResources().getColor(R.color.cl_33B578));
                T.showShort(this, "远程开门失败");
            } else {
                T.showShort(this, "确认授权失败");
            }
        } else if (tag == JvideoPresenter.HTTP_QUERY_EQUIP_STATUS) {
            authButton.setEnabled(true);
            authButton.setBackgroundResource(R.drawable.btn_auth);
            authButton.setTextColor(getResources().getColor(R.color.cl_33B578));
            T.showShort(this, "确认授权失败");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        RomUtils.onActivityResult(this, requestCode, resultCode, intent);
    }


    private void destroyData() {
        JsMediaManager.getInstance().removeActivity("LocalLotTalkVideoActivity");
        Log.d("cxd", "JcTalkVideoActivity ----> destoryData");
        // The session is torn down only while this activity owns it. After a hand-off to the
        // floating window, ownership is false and the call survives.
        if (ownsTalkSession) {
            connected = false;
            // The "2" event is sent only if access was never granted, the hang-up dialog was not
            // used, and the manager still reports a call.
            if (!accessGranted && !hangUpRequested && JsMediaManager.getInstance().isCall()) {
                if (presenter != null) {
                    if (JsMediaManager.getInstance().isCall()) {
                        presenter.handlerEventStatus(this, (LotEntity) JsMediaManager.getInstance().getBaseEntity(), "2");
                    }
                }
            }
            Log.d("cxd", "JcTalkVideoActivity ----> 销毁了视频对讲资源");
            JsMediaManager.getInstance().destroy();
        }
        userLeaveHint = false;
        // destroyData can run twice: once from onStop after a closed picture-in-picture window,
        // then again in onDestroy. Nulling the receiver makes the second unregister a no-op.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        retryCount = 0;
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("cxd", "JcTalkVideoActivity ----> onCreate");
        // The dim wake lock is released in onPause and acquired again in onResume, so it is held
        // while the activity is in the foreground. It is not reference-counted, so the acquires
        // here and in the first onResume are undone by one release.
        wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "cn");
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
    }

    private void startTalk() {
        // reqTalk is handed this SurfaceView, which is made visible before every attempt,
        // including retries.
        surfaceView.setVisibility(View.VISIBLE);
        int ret = JsMediaManager.getInstance().reqTalk(surfaceView, false);
        // Only return values 0 and 1 count as connected. Any other value retries after 1 s on the
        // main thread, at most 5 times while retryCount stays ≤ 5, so there are 6 attempts in all,
        // and none once the activity is destroyed. retryCount is reset only in destroyData.
        if (ret == 0 || ret == 1) {
            connected = true;
        } else {
            connected = false;
            retryCount += 1;
            if (retryCount <= 5) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed) {
                            retryTalk(LocalLotTalkVideoActivity.this);
                        }
                    }
                }, 1000);
            }
        }
    }

    private void bindViews() {
        rootLayout = findViewById(R.id.lay_constra);
        surfaceView = findViewById(R.id.surViewTalk);
        authButton = findViewById(R.id.btn_confirm_auth);

        closeSoundLayout = findViewById(R.id.lnCloseSound);
        speakIcon = findViewById(R.id.imgSpeakIcon);
        voiceLayout = findViewById(R.id.lnVoice);
        soundLayout = findViewById(R.id.lnSound);
        soundIcon = findViewById(R.id.imgSoundIcon);
        zoomInIcon = findViewById(R.id.imgZoomIn);

        userTypeText = findViewById(R.id.tvUserType);
        userPlaceText = findViewById(R.id.tvUserPlace);
        userIcon = findViewById(R.id.imgUserIcon);
        // Posted so it runs after the first layout pass, when rootLayout has a real width.
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                int displayWidth = getRootLayout(LocalLotTalkVideoActivity.this).getWidth();
                // The height keeps a 3:4 portrait ratio. For example, width 1080 gives 1080 / 3f =
                // 360, then × 4 = 1440.
                int height = Math.round(displayWidth / 3f * 4);
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(displayWidth, height);
                Log.d("cxd", "width == " + getRootLayout(LocalLotTalkVideoActivity.this).getWidth() + ",height = " + height);
                layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;

                getSurfaceView(LocalLotTalkVideoActivity.this).setLayoutParams(layoutParams);
                getSurfaceView(LocalLotTalkVideoActivity.this).getHolder().setFixedSize(displayWidth, height);
            }
        });
        // The surface sits as a media overlay only outside picture-in-picture.
        // onPictureInPictureModeChanged updates this on each mode change.
        surfaceView.setZOrderMediaOverlay(!isInPictureInPictureMode());
    }


    private void enterFloatOrPip() {
        Log.d("cxd", "*****manageTalk********");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // A 3:4 ratio matches the portrait surface. If the platform rejects the params
                // with IllegalArgumentException, the call falls back to the no-argument
                // picture-in-picture request.
                enterPictureInPictureMode(new PictureInPictureParams.Builder().setAspectRatio(new Rational(3, 4)).build());
            } catch (IllegalArgumentException e) {
                enterPictureInPictureMode();
            }
            zoomInIcon.setVisibility(View.GONE);
        } else {
            // Before O there is no picture-in-picture. showFloatWindow clears ownsTalkSession when it
            // finishes this activity, which stops destroyData from calling destroy(), so the
            // floating window can keep the talk running.
            if (RomUtils.checkFloatWindowPermission(this)) {
                // With permission, the flag is set before the 500 ms delay ends. The delayed
                // showFloatWindow therefore finishes this activity and hands the session to the
                // service.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        invokeShowFloatWindow(LocalLotTalkVideoActivity.this);
                    }
                }, 500);
                finishWhenShowingWindow = true;
            } else {
                // Without permission, the service is started at once and this activity is not
                // finished, so it keeps ownership of the session.
                finishWhenShowingWindow = false;
                showFloatWindow();
            }
            zoomInIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isInPictureInPictureMode() {
        // Reports false below O, the level from which enterFloatOrPip uses picture-in-picture.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && super.isInPictureInPictureMode();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // This value is stored for onRestart and onStop. The layout itself is rebuilt 100 ms later
        // from the display width, not the root width.
        inPictureInPicture = isInPictureInPictureMode;
        Log.d("cxd", "isInPictureInPictureMode === " + isInPictureInPictureMode + JSON.toJSONString(newConfig));
        if (isInPictureInPictureMode) {
            fadeViews(false);
            // On entering, only the left and top constraints are set, so the 3:4 surface is
            // anchored at the top-left of the small window.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Display display = getWindowManager().getDefaultDisplay();
                    int displayWidth = display.getWidth();
                    int height = Math.round(displayWidth / 3f * 4);
                    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(displayWidth, height);
                    Log.d("cxd", "width == " + getRootLayout(LocalLotTalkVideoActivity.this).getWidth() + ",height = " + height + ",display.width = " + display.getWidth());
                    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    getSurfaceView(LocalLotTalkVideoActivity.this).setLayoutParams(layoutParams);
                    getSurfaceView(LocalLotTalkVideoActivity.this).getHolder().setFixedSize(displayWidth, height);
                    getSurfaceView(LocalLotTalkVideoActivity.this).setZOrderMediaOverlay(!isInPictureInPictureMode());
                }
            }, 100);
        } else {
            fadeViews(true);
            // On leaving, all four parent constraints are set, so the surface is centred again.
            // The media overlay z-order is restored too.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Display display = getWindowManager().getDefaultDisplay();
                    int displayWidth = display.getWidth();
                    int height = Math.round(displayWidth / 3f * 4);
                    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(displayWidth, height);
                    Log.d("cxd", "width == " + getRootLayout(LocalLotTalkVideoActivity.this).getWidth() + ",height = " + height);
                    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    getSurfaceView(LocalLotTalkVideoActivity.this).setLayoutParams(layoutParams);
                    getSurfaceView(LocalLotTalkVideoActivity.this).getHolder().setFixedSize(displayWidth, height);
                    getSurfaceView(LocalLotTalkVideoActivity.this).setZOrderMediaOverlay(!isInPictureInPictureMode());
                }
            }, 100);
        }
    }

    private void showFloatWindow() {
        // Ownership is dropped before finish(), so the destroyData in onDestroy keeps the session
        // alive.
        if (finishWhenShowingWindow) {
            ownsTalkSession = false;
            finish();
        }

        // The service starts 200 ms later, whether or not the activity was finished. The runnable
        // sits on the main looper and still runs after finish().
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startService(new Intent(LocalLotTalkVideoActivity.this, WindowShowService.class));
            }
        }, 200);
    }

    public void toggleVoice() {
        // The AudioManager is stored here because setAudioRoute uses this field and is called only
        // from this method.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (voiceOn) {
            setAudioRoute(false);
            speakIcon.setImageResource(R.drawable.ic_voice_on);
        } else {
            setAudioRoute(true);
            speakIcon.setImageResource(R.drawable.ic_voice_close);
        }
        // Flipped after routing, so voiceOn ends up true exactly when the speaker was just turned
        // on.
        voiceOn = !voiceOn;
    }

    private void setAudioRoute(boolean isSpeakerOn) {
        try {
            // Makes the volume keys adjust the voice-call stream for as long as the activity is in
            // front.
            setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            if (isSpeakerOn) {
                audioManager.setMicrophoneMute(false);
                audioManager.setSpeakerphoneOn(true);
                audioManager.setMode(AudioManager.MODE_NORMAL);// 免提

            } else {
                // Earpiece route: if the reflective setForceUse step throws, the final
                // MODE_IN_COMMUNICATION is skipped and the mode stays MODE_NORMAL.
                audioManager.setSpeakerphoneOn(false);// 关闭扬声器
                audioManager.setMode(AudioManager.MODE_NORMAL);
                // The hidden AudioSystem method is looked up only here, so a failed lookup does not
                // skip the speaker setup; the exception is printed, not thrown.
                Class<?> cAudioSystem = Class.forName("android.media.AudioSystem");
                Method setForceUse = cAudioSystem.getMethod(
                        "setForceUse",
                        new Class[]{int.class, int.class});
                // setForceUse(int usage, int config)，usage 与 config 都传 0
                setForceUse.invoke(null, 0, 0);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void toggleSound() {
        // Muting is refused until a talk attempt has connected, since there is no session to
        // silence before then.
        if (!connected) {
            T.showShort(this, "正在建立连接");
            return;
        }
        if (!soundSilenced) {
            // soundSilenced mirrors the last value sent to setTalkSilence. The icon shows the new
            // state.
            JsMediaManager.getInstance().setTalkSilence(true);
            soundIcon.setImageResource(R.drawable.ic_sound_close);
        } else {
            JsMediaManager.getInstance().setTalkSilence(false);
            soundIcon.setImageResource(R.drawable.ic_sound_on);
        }
        soundSilenced = !soundSilenced;
    }

    private void showFloatPermissionDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(LocalLotTalkVideoActivity.this);
        builder.setCancelable(false);
        builder.setTitle("悬浮窗权限").setMessage("\n您的手机没有授予悬浮窗权限，请开启后再试\n")
                .setPositiveButton("现在去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed right after the permission request starts; the
                        // listener handles the outcome later.
                        RomUtils.applyPermission(LocalLotTalkVideoActivity.this, new RomUtils.OnSuspensionPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Rechecked after 500 ms. While permission is still
                                        // missing, the dialog is shown again. Once granted, the
                                        // activity finishes and the floating-window service
                                        // starts.
                                        if (!RomUtils.checkFloatWindowPermission(LocalLotTalkVideoActivity.this)) {
                                            invokeFloatPermissionDialog(LocalLotTalkVideoActivity.this);
                                        } else {
                                            setFinishWhenShowingWindow(LocalLotTalkVideoActivity.this, true);
                                            invokeShowFloatWindow(LocalLotTalkVideoActivity.this);
                                        }
                                    }
                                }, 500);
                            }
                        });
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("暂不开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Marks a user-initiated leave, such as going home or entering picture-in-picture, so the
        // onStop that follows does not count it as the small window being closed.
        userLeaveHint = true;
        Log.d("cxd", "JcTalkVideoActivity ----> onUserLeaveHint");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.d("cxd", "JcTalkVideoActivity ----> onRestart");
        // Only a connected call that was in picture-in-picture gets its surface re-attached, after
        // 1 s. onResume may also do this when connected.
        if (connected && inPictureInPicture) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getSurfaceView(LocalLotTalkVideoActivity.this) != null) {
                        JsMediaManager.getInstance().resetSurfaceView(getSurfaceView(LocalLotTalkVideoActivity.this));
                    }
                }
            }, 1000);
        }
    }

    public boolean isScreenOn() {
        PowerManager pm = (PowerManager) LocalLotTalkVideoActivity.this.getSystemService(Context.POWER_SERVICE);
        boolean screenOn = pm.isScreenOn();
        return screenOn;
    }

    public boolean isKeyguardLocked() {
        KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        // inKeyguardRestrictedInputMode returns true while the lock screen restricts input.
        return mKeyguardManager.inKeyguardRestrictedInputMode();
    }



    @Override
    public void onStop() {
        super.onStop();
        // The mode is copied now, so a later mode change cannot alter the decision made 300 ms
        // later.
        boolean inPip = inPictureInPicture;
        // The hint is consumed once, so only a stop without a user leave runs the check below.
        if (userLeaveHint) {
            userLeaveHint = false;
        } else {
            // 画中画窗口被关闭且屏幕未锁时释放对讲资源
            final boolean[] screenOnUnlocked = {false};
            // Both runnables go to the main looper, so this 50 ms sample always runs before the
            // 300 ms check that reads screenOnUnlocked[0].
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("cxd", "JcTalkVideoActivity ----> "
                            + " onStop 00" + isScreenOn() + ",screenLocked = "
                            + isKeyguardLocked());
                    screenOnUnlocked[0] = !isKeyguardLocked() && isScreenOn();
                }
            }, 50);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("cxd", "JcTalkVideoActivity ----> onStop 11 isDestory = " + inPip + ",screenOnUnlocked = " + screenOnUnlocked[0]);
                    // The session is released only if the screen was on and unlocked, on O or
                    // later, and the stop happened in picture-in-picture. A screen turning off or
                    // locking keeps the call alive.
                    if (screenOnUnlocked[0] && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && inPip) {
                        if (!isDestroyed(LocalLotTalkVideoActivity.this)){
                            destroyDataOf(LocalLotTalkVideoActivity.this);
                        }
                    }
                }
            }, 300);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("cxd", "JcTalkVideoActivity ----> onPause");
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("cxd", "JcTalkVideoActivity ----> onResume");
        // The zoom icon hidden by enterFloatOrPip returns only in the full-screen layout.
        if (!isInPictureInPictureMode()) {
            zoomInIcon.setVisibility(View.VISIBLE);
        }
        // The surface is re-attached to the session 1 s after each resume while connected.
        if (connected) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getSurfaceView(LocalLotTalkVideoActivity.this) != null) {
                        JsMediaManager.getInstance().resetSurfaceView(getSurfaceView(LocalLotTalkVideoActivity.this));
                    }
                }
            }, 1000);

        }
        if (wakeLock != null) {
            wakeLock.acquire();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy, before destroyData, so pending retry runnables see it and
        // stop.
        destroyed = true;
        Log.d("cxd", "JcTalkVideoActivity ----> onDestroy");
        if (wakeLock != null) {
            wakeLock.release();
        }
        destroyData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("cxd", "JcTalkVideoActivity ----> onSaveInstanceState");
    }

    private boolean isHeadsetConnected() {
        AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        // Sets the audio mode to MODE_IN_COMMUNICATION on every call, including each speaker
        // button tap.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        boolean isHeadsetConnected  = audioManager.isWiredHeadsetOn();
        if (isHeadsetConnected){
            return isHeadsetConnected;
        }
        // With no Bluetooth adapter only the wired check counts, so the result is false.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            return false;
        }
        // True only when the Bluetooth HEADSET profile reports STATE_CONNECTED.
        isHeadsetConnected = BluetoothProfile.STATE_CONNECTED == mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
        if (!isHeadsetConnected) {
            mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
        }
        return isHeadsetConnected;
    }

    private boolean isTalkingNow() {
        return JsMediaManager.getInstance().isTalking();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onStatusCode(final int status) {
        Log.d("cxd", "changeStatusCode === " + status);
        // Each listed code shows a toast and finishes, which leads through onDestroy to
        // destroyData. Any other code is only logged.
        if (status == 1001) {
            T.showShort(this, "对讲失败");
            finish();
        } else if (status == 1002) {
            T.showShort(this, "设备忙");
            finish();
        } else if (status == 1003) {
            T.showShort(this, "设备未注册");
            finish();
        } else if (status == 1004) {
            T.showShort(this, "通讯异常");
            finish();
        } else if (status == 1011) {
            T.showShort(this, "设备离线");
            finish();
        } else if (status == 1012) {
            T.showShort(this, "设备不存在");
            finish();
        }
    }

    @Override
    public void videoTalkStatusChanged(int status) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                Log.d("cxd", "onKeyDown ACTION_DOWN ----》 ");
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles the headset plug broadcast and the "window_broad_cast" action registered in
     * initView.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any intent carrying "state" is handled as a plug event. State 0 (unplugged) turns
            // the speaker on, and 1 (plugged) turns it off. Other values change nothing.
            if (intent.hasExtra("state")) {
                if (intent.getIntExtra("state", 0) == 0) {
                    setVoiceOn(LocalLotTalkVideoActivity.this, false);
                    toggleVoice();
                } else if (intent.getIntExtra("state", 0) == 1) {
                    setVoiceOn(LocalLotTalkVideoActivity.this, true);
                    toggleVoice();
                }
            } else if ("window_broad_cast".equals(intent.getAction())) {
                invokeFloatPermissionDialog(LocalLotTalkVideoActivity.this);
            }
        }
    }

    private void refreshEntity(LotEntity entity) {
        // A missing entity leaves the button in its layout state and remoteOpenSupported false.
        if (entity == null) {
            return;
        }
        updateAuthButton(entity);
    }

    private void fadeViews(boolean visible) {
        if (visible) {
            AnimateUtil.fadeIn(zoomInIcon);
            AnimateUtil.fadeIn(userTypeText);
            AnimateUtil.fadeIn(userPlaceText);
            AnimateUtil.fadeIn(userIcon);
            AnimateUtil.fadeIn(soundLayout);
            AnimateUtil.fadeIn(closeSoundLayout);
            AnimateUtil.fadeIn(voiceLayout);
            // The auth button is not faded in with the rest; its visibility comes from the
            // scenarios again.
            updateAuthButton((LotEntity) JsMediaManager.getInstance().getBaseEntity());
        } else {
            AnimateUtil.fadeOut(zoomInIcon);
            AnimateUtil.fadeOut(userTypeText);
            AnimateUtil.fadeOut(userPlaceText);
            AnimateUtil.fadeOut(userIcon);
            AnimateUtil.fadeOut(soundLayout);
            AnimateUtil.fadeOut(closeSoundLayout);
            AnimateUtil.fadeOut(voiceLayout);
            AnimateUtil.fadeOut(authButton);
        }
    }


    private void updateAuthButton(LotEntity entity) {
        // Scenarios are matched as substrings, and "7" wins. For example, "1,7" gives 确认授权, while
        // "3" gives 远程开门 with remoteOpenSupported true. The "7" branch and the hidden branch leave
        // remoteOpenSupported as it was.
        if (StringUtils.isNotEmpty(entity.getScenarios())) {

            if (entity.getScenarios().indexOf("7") >= 0) {
                authButton.setVisibility(View.VISIBLE);
                authButton.setText("确认授权");
            } else if (entity.getScenarios().indexOf("1") >= 0 || entity.getScenarios().indexOf("3") >= 0) {
                authButton.setVisibility(View.VISIBLE);
                authButton.setText("远程开门");
                remoteOpenSupported = true;
            } else {
                authButton.setVisibility(View.GONE);
            }
        } else {
            remoteOpenSupported = false;
            authButton.setVisibility(View.GONE);
            authButton.setText("确认授权");
        }
    }

    private void showHangUpDialog(String message) {
        CommonDialog.Builder builder = new CommonDialog.Builder(LocalLotTalkVideoActivity.this);
        builder.setCancelable(false);
        builder.setTitle(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The call is stopped before the hang-up event is sent. isCall() decides whether
                // "2003" still goes out.
                JsMediaManager.getInstance().stopTalk(false);
                // Set before finish(), so the later destroyData sends no second "2" event.
                // authPending is not set, so successAction ignores the "2003" answer.
                setHangUpRequested(LocalLotTalkVideoActivity.this, true);
                if (JsMediaManager.getInstance().isCall()) {
                    getPresenter(LocalLotTalkVideoActivity.this).handlerEventStatus(LocalLotTalkVideoActivity.this,(LotEntity)JsMediaManager.getInstance().getBaseEntity(), "2003");
                }
                dialog.dismiss();
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
