/*
 * Runs a video talk screen: it asks JsMediaManager for a talk session drawn onto a SurfaceView,
 * and lets the user hang up, mute the microphone, switch between speaker and earpiece, and shrink
 * the call into picture-in-picture (API 26 and up) or into a floating-window service on older
 * systems. initView wires the views, schedules the first talk request and registers one receiver
 * for headset and window broadcasts, while each toggle keeps its own boolean in step with its
 * icon. The flags talkConnected, releaseOnDestroy, destroyed, leavingHint and inPipMode are shared
 * across lifecycle callbacks. releaseTalkResources is reached from onDestroy or from a delayed
 * check in onStop, and it ends the talk only while releaseOnDestroy is still true.
 */
package com.galsatix.media.library.activity.jc;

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
import com.galsatix.media.library.common.BaseActivity;
import com.galsatix.media.library.dialog.CommonDialog;
import com.galsatix.media.library.domain.JcEntity;
import com.galsatix.media.library.mvp.jvideo.JvideoPresenter;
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

import androidx.annotation.Nullable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 视频对讲页面
 */
public class JcTalkVideoActivity extends BaseActivity implements View.OnClickListener, BaseView, IVidoTalkStatus {

    private SurfaceView surfaceView;

    private LinearLayout voiceLayout;

    private LinearLayout soundLayout;

    private LinearLayout closeSoundLayout;

    private ImageView zoomInIcon;

    private TextView userTypeText;

    private Button authButton;

    private ImageView userIcon;

    private ImageView soundIcon;

    private ImageView speakIcon;

    /**
     * Tracks whether the speaker is on after the last toggleVoice. It starts true so that the
     * first toggle in initView can flip it either way.
     */
    private boolean voiceOn = true;

    /**
     * True while the microphone is muted through setTalkSilence. It is flipped only after the
     * manager call and the icon change have both been made.
     */
    private boolean silenced = false;

    private JvideoPresenter presenter;

    private MyReceiver receiver;

    /**
     * Read by startFloatWindowService to decide whether the page closes before the floating-window
     * service starts.
     */
    private boolean shouldFinish;

    public boolean talking = false;

    /**
     * Set once reqTalk succeeds, or at start when the page is opened with the fromWindow extra. It
     * gates muting and the surface re-binds in onResume and onRestart.
     */
    private boolean talkConnected = false;

    /**
     * Set by onUserLeaveHint so that the next onStop skips its PiP-close check exactly once.
     */
    private boolean leavingHint = false;

    /**
     * Set in onDestroy so that delayed onStop work and pending talk retries can tell that the page
     * is already gone.
     */
    private boolean destroyed = false;

    /**
     * 是否销毁远端链接和播放等资源
     */
    private boolean releaseOnDestroy = true;

    /**
     * Mirrors the last value delivered to onPictureInPictureModeChanged. onStop and onRestart read
     * it, not the live system query.
     */
    private boolean inPipMode = false;

    private ConstraintLayout layoutRoot;

    private AudioManager audioManager;

    /**
     * Set only when the user confirms hang-up in showConfirmDialog.
     */
    private boolean exitRequested = false;

    private LocalBroadcastManager mLocalBroadcast;

    /**
     * Counts failed reqTalk attempts. startTalk retries while it is 5 or less, and
     * releaseTalkResources resets it to 0.
     */
    public int retryCount = 0;

    private PowerManager.WakeLock wakeLock;

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("cxd", "JcTalkVideoActivity ----> onCreate");
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A screen-dim wake lock keeps the display on, though dimmed, while the call page is open.
        // onResume acquires it again and onPause and onDestroy release it.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "cn");
        wakeLock.acquire();
    }

    @Override
    public void initView() {
        Log.d("cxd", "JcTalkVideoActivity ----> initView" + isInPictureInPictureMode());
        JsMediaManager.getInstance().addActivity("JcTalkVideoActivity", JcTalkVideoActivity.this);
        presenter = new JvideoPresenter(this);
        setStatusBarTransparent();
        //激活音频权限
        RomUtils.checkRecordAudio(this);
        initViews();
        authButton.setText("远程开门");
        // Sets the talk flag from the manager's current state.
        talking = isTalkingNow();

        String fromWindow = getIntent().getStringExtra("fromWindow");
        // The fade-in animation runs only for a full-screen start. A page created inside the PiP
        // window keeps its views as the layout defines them.
        if (!isInPictureInPictureMode()) {
            fadeInViews();
        }
        // Any floating window still showing is closed, because the talk now shows on this page.
        WindowUtil.getInstance().dismissWindow();
        // Without fromWindow equal to "yes", the first talk request waits 1500 ms. With that
        // extra, the session is treated as already live: no new request is made and talkConnected
        // is set at once.
        if (!StringUtils.isEquals("yes", fromWindow)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startTalk();
                }
            }, 1500);
        } else {
            talkConnected = true;
        }
        mLocalBroadcast = LocalBroadcastManager.getInstance(JcTalkVideoActivity.this);
        receiver = new MyReceiver();//初始化自定义广播接收器并设置Intent类型
        IntentFilter intentFilter = new IntentFilter();
        // The same receiver gets the local "window_broad_cast" action and the headset action. The
        // second, system registration is what actually delivers the headset events.
        intentFilter.addAction("window_broad_cast");
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        mLocalBroadcast.registerReceiver(receiver, intentFilter);
        // The system sends HEADSET_PLUG itself; the local manager never delivers it.
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        updateDoorButton((JcEntity) JsMediaManager.getInstance().getBaseEntity());
        // Sets the starting audio route. With a headset, voiceOn is still true, so toggleVoice
        // turns the speaker off. Without one, voiceOn is forced to false first, so the same call
        // turns the speaker on.
        if (isHeadsetConnected()) {
            toggleVoice();
        } else {
            voiceOn = false;
            toggleVoice();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_talk;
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
    public void initData() {

    }

    /**
     * Handles both registrations. Any intent that carries a "state" extra is treated as a headset
     * change before the action is checked, and only an intent without that extra can open the
     * permission dialog.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("state")) {
                // State 0 routes audio to the speaker and state 1 routes it off the speaker.
                // voiceOn is forced before each toggle, so the result does not depend on the
                // previous route. Other state values are ignored.
                if (intent.getIntExtra("state", 0) == 0) {
                    voiceOn = false;
                    toggleVoice();
                } else if (intent.getIntExtra("state", 0) == 1) {
                    voiceOn = true;
                    toggleVoice();
                }
            } else if ("window_broad_cast".equals(intent.getAction())) {
                showFloatPermissionDialog();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void successAction(int status, ResponseBase responseBase) {
    }

    @Override
    public void failAction(int status, JsHttpException jsHttpException) {

    }

    private boolean isTalkingNow() {
        return JsMediaManager.getInstance().isTalking();
    }

    /**
     * A null entity leaves the button untouched. Any other entity sets the same fixed label that
     * initView already applied.
     */
    private void updateDoorButton(JcEntity device) {
        if (null == device) {
            return;
        }
        authButton.setText("远程开门");
    }


    private void initViews() {
        layoutRoot = findViewById(R.id.lay_constra);
        surfaceView = findViewById(R.id.surViewTalk);
        authButton = findViewById(R.id.btn_confirm_auth);
        closeSoundLayout = findViewById(R.id.lnCloseSound);
        speakIcon = findViewById(R.id.imgSpeakIcon);
        voiceLayout = findViewById(R.id.lnVoice);
        soundLayout = findViewById(R.id.lnSound);
        soundIcon = findViewById(R.id.imgSoundIcon);
        zoomInIcon = findViewById(R.id.imgZoomIn);
        userTypeText = findViewById(R.id.tvUserType);
        userIcon = findViewById(R.id.imgUserIcon);
        // Posted so that layoutRoot has been measured before its width is read. The surface is
        // sized to a 3:4 portrait box, for example width 1080 gives round(1080 / 3f * 4) = 1440,
        // and it is centred by constraining all four sides to the parent.
        layoutRoot.post(new Runnable() {
            @Override
            public void run() {
                int width = layoutRoot.getWidth();
                int height = Math.round(width / 3f * 4);
                ConstraintLayout.LayoutParams layout = new ConstraintLayout.LayoutParams(width, height);
                Log.d("cxd", "width == " + layoutRoot.getWidth() + ",height = " + height);
                layout.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                layout.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                layout.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                layout.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                surfaceView.setLayoutParams(layout);
                surfaceView.getHolder().setFixedSize(width, height);
            }
        });
        // The surface sits in the media-overlay layer only outside PiP, so the buttons can draw
        // above the video.
        surfaceView.setZOrderMediaOverlay(!isInPictureInPictureMode());
    }

    private void fadeInViews() {
        AnimateUtil.fadeIn(zoomInIcon);
        AnimateUtil.fadeIn(userTypeText);
        AnimateUtil.fadeIn(userIcon);
        AnimateUtil.fadeIn(authButton);
        AnimateUtil.fadeIn(soundLayout);
        AnimateUtil.fadeIn(closeSoundLayout);
        AnimateUtil.fadeIn(voiceLayout);
    }

    @Override
    public boolean isInPictureInPictureMode() {
        // Below API 26 this always reports false, so callers can use it on any version without
        // calling the superclass method where it does not exist.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && super.isInPictureInPictureMode();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to RomUtils, which uses them for permission requests such as the
        // floating-window one.
        RomUtils.onActivityResult(this, requestCode, resultCode, data);
    }

    private void enterPictureInPicture() {
        Log.d("cxd", "*****manageTalk********");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // Asks for a 3:4 PiP window to match the surface. If the system rejects these
                // parameters with IllegalArgumentException, PiP is entered with default parameters
                // instead.
                enterPictureInPictureMode(new PictureInPictureParams.Builder()
                        .setAspectRatio(new Rational(3, 4))
                        .build());
            } catch (IllegalArgumentException e) {
                enterPictureInPictureMode();
            }
            // The shrink button is hidden in both branches. onResume shows it again once the page
            // is no longer in PiP.
            zoomInIcon.setVisibility(View.GONE);
        } else {
            // Below API 26 there is no PiP, so the talk session must outlive this page for the
            // floating window service once it can show. releaseTalkResources then leaves
            // JsMediaManager running.
            // With permission, the service start is delayed 500 ms and shouldFinish is set
            // synchronously before that delay ends, so the page closes first. Without permission,
            // the page stays open and the service is started at once.
            if (RomUtils.checkFloatWindowPermission(this)) {
                releaseOnDestroy = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startFloatWindowService();
                    }
                }, 500);
                shouldFinish = true;
            } else {
                shouldFinish = false;
                startFloatWindowService();
            }
            zoomInIcon.setVisibility(View.GONE);
        }
    }

    private void startFloatWindowService() {
        // finish runs before the service is queued. The service start is posted 200 ms later on
        // the main thread, so it still runs after this page begins closing.
        if (shouldFinish) {
            finish();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(JcTalkVideoActivity.this, WindowShowService.class);
                startService(intent);
            }
        }, 200);

    }

    /**
     * 麦克风静音开关
     */
    private void toggleSilence() {
        // Muting is refused with a short message until a talk session is connected.
        if (!talkConnected) {
            T.showShort(this, "正在建立连接");
            return;
        }
        if (!silenced) {
            JsMediaManager.getInstance().setTalkSilence(true);
            soundIcon.setImageResource(R.drawable.ic_sound_close);
        } else {
            JsMediaManager.getInstance().setTalkSilence(false);
            soundIcon.setImageResource(R.drawable.ic_sound_on);
        }
        silenced = !silenced;
    }


    @Override
    public void onStatusCode(final int status) {
        // Called by the media layer and possibly off the main thread, so the toast and finish are
        // posted to the UI thread.
        Log.d("cxd", "changeStatusCode === " + status);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each status code listed here shows its own short message and closes the page.
                // Any other code is ignored.
                if (status == 1001) {
                    T.showShort(JcTalkVideoActivity.this, "对讲失败");
                    finish();
                } else if (status == 1002) {
                    T.showShort(JcTalkVideoActivity.this, "设备忙");
                    finish();
                } else if (status == 1003) {
                    T.showShort(JcTalkVideoActivity.this, "设备未注册");
                    finish();
                } else if (status == 1004) {
                    T.showShort(JcTalkVideoActivity.this, "通讯异常");
                    finish();
                } else if (status == 1005) {
                    T.showShort(JcTalkVideoActivity.this, "设备不在线");
                    finish();
                } else if (status == 1011) {
                    T.showShort(JcTalkVideoActivity.this, "设备离线");
                    finish();
                } else if (status == 1012) {
                    T.showShort(JcTalkVideoActivity.this, "设备不存在");
                    finish();
                }
            }
        });
    }

    @Override
    public void videoTalkStatusChanged(int status) {
    }

    private void showFloatPermissionDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.setTitle("悬浮窗权限").setMessage("\n您的手机没有授予悬浮窗权限，请开启后再试\n").setPositiveButton("现在去开启",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        RomUtils.applyPermission(JcTalkVideoActivity.this, new RomUtils.OnSuspensionPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                // After RomUtils reports a grant, the permission is checked again
                                // 500 ms later. If it is still missing, the dialog is shown again.
                                // Otherwise the talk is kept alive for the service, and the page
                                // closes before the service starts.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!RomUtils.checkFloatWindowPermission(JcTalkVideoActivity.this)) {
                                            showFloatPermissionDialog();
                                        } else {
                                            releaseOnDestroy = false;
                                            shouldFinish = true;
                                            startFloatWindowService();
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

    /**
     * 耳机是否连接
     */
    private boolean isHeadsetConnected() {
        boolean connected = false;
        AudioManager audioManager = (AudioManager)
                getSystemService(AUDIO_SERVICE);
        // The audio mode is switched to in-communication as a side effect of this check, on every
        // call, even when it returns false.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        connected = audioManager.isWiredHeadsetOn();

        if (connected) {
            return connected;
        }

        // A wired headset wins first. Without one, a connected Bluetooth HEADSET profile counts,
        // then an A2DP one. A device with no Bluetooth adapter reports false.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return connected;
        }
        if (BluetoothProfile.STATE_CONNECTED == adapter.getProfileConnectionState(BluetoothProfile.HEADSET)) {
            connected = true;
        } else {
            connected = BluetoothProfile.STATE_CONNECTED == adapter.getProfileConnectionState(BluetoothProfile.A2DP);
        }
        return connected;
    }


    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Pressing this button only disables it and greys it out here. No request is sent from
        // this handler.
        if (id == R.id.btn_confirm_auth) {
            authButton.setEnabled(false);
            authButton.setBackgroundResource(R.drawable.btn_auth_gray);
            authButton.setTextColor(getResources().getColor(R.color.gray_bg));
        } else if (id == R.id.lnCloseSound) {
            showConfirmDialog("确定挂断吗?");
        } else if (id == R.id.lnVoice) {
            // While a headset is connected, the speaker toggle is blocked and a short message is
            // shown instead.
            if (isHeadsetConnected()) {
                T.showShort(JcTalkVideoActivity.this, "已连接耳机");
            } else {
                toggleVoice();
            }
        } else if (id == R.id.lnSound) {
            toggleSilence();
        } else if (id == R.id.imgZoomIn) {
            enterPictureInPicture();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.d("cxd", "JcTalkVideoActivity ----> onRestart");
        // The surface is bound again 1 s after a restart only when the talk is connected and the
        // page was last reported in PiP.
        if (talkConnected && inPipMode) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (surfaceView != null) {
                        JsMediaManager.getInstance().resetSurfaceView(surfaceView);
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("cxd", "JcTalkVideoActivity ----> onResume");
        // The shrink button is shown again after returning from the floating window or from PiP to
        // full screen.
        if (!isInPictureInPictureMode()) {
            zoomInIcon.setVisibility(View.VISIBLE);
        }
        // Each resume with a live talk binds the surface to the media manager again after 1 s,
        // giving the surface time to be recreated first.
        if (talkConnected) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (surfaceView != null) {
                        JsMediaManager.getInstance().resetSurfaceView(surfaceView);
                    }
                }
            }, 1000);
        }
        if (wakeLock != null) {
            wakeLock.acquire();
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
    public void onStop() {
        super.onStop();
        // inPipMode is captured now because the flag can change before the delayed checks run.
        boolean localPipMode = inPipMode;
        // A stop caused by the user leaving the page, for example pressing Home, is skipped once.
        // It does not close the talk.
        if (leavingHint) {
            leavingHint = false;
            return;
        }
        // A one-element array lets the first delayed runnable pass its result to the second one.
        final boolean[] screenOnUnlocked = {false};
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("cxd", "JcTalkVideoActivity ----> " + " onStop 00" + isScreenOn() + ",screenLocked = " + isScreenLocked());
                // Sampled 50 ms after the stop. This separates a stop with the screen on and
                // unlocked from one caused by the screen going off or locking.
                screenOnUnlocked[0] = !isScreenLocked() && isScreenOn();
            }
        }, 50);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("cxd", "JcTalkVideoActivity ----> onStop 11 isDestory = " + localPipMode + ",screenOnUnlocked = " + screenOnUnlocked[0]);
                // At 300 ms, on API 26 and up, a stop that happened while in PiP with the screen
                // on and unlocked releases the talk and closes the page. A destroyed page is left
                // alone.
                if (screenOnUnlocked[0] && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (localPipMode && !destroyed) {
                        releaseTalkResources();
                        finish();
                    }
                }
            }
        }, 300);
    }

    public boolean isScreenOn() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        return pm.isScreenOn();
    }

    public boolean isScreenLocked() {
        KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        return mKeyguardManager.inKeyguardRestrictedInputMode();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before the release so that any pending startTalk retry sees it and stops.
        destroyed = true;
        Log.d("cxd", "JcTalkVideoActivity ----> onDestroy");
        if (wakeLock != null) {
            wakeLock.release();
        }
        // When the page closed for the floating window, releaseOnDestroy is false here, so the
        // session stays running for the service.
        releaseTalkResources();
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        leavingHint = true;
        Log.d("cxd", "JcTalkVideoActivity ----> onUserLeaveHint");
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // The stored flag is updated before the layout changes so that onStop and onRestart read
        // the new mode.
        inPipMode = isInPictureInPictureMode;
        Log.d("cxd", "isInPictureInPictureMode === " + isInPictureInPictureMode + com.alibaba.fastjson.JSON.toJSONString(newConfig));
        if (isInPictureInPictureMode) {
            layoutRoot.post(new Runnable() {
                @Override
                public void run() {
                    // In PiP the surface is sized from the display width at 3:4 and pinned to the
                    // top-left only. Leaving PiP restores the same centred box that initViews
                    // builds from layoutRoot.
                    Display display = getWindowManager().getDefaultDisplay();
                    int width = display.getWidth();
                    int height = Math.round(width / 3f * 4);
                    ConstraintLayout.LayoutParams layout = new ConstraintLayout.LayoutParams(width, height);
                    Log.d("cxd", "width == " + layoutRoot.getWidth() + ",height = " + height + ",display.width = " + display.getWidth());
                    layout.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    layout.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    surfaceView.setLayoutParams(layout);
                    surfaceView.getHolder().setFixedSize(width, height);
                }
            });
            // The parameter shadows the method here, so this calls the overridden
            // isInPictureInPictureMode, which returns the live system state.
            this.surfaceView.setZOrderMediaOverlay(!isInPictureInPictureMode());
        } else {
            layoutRoot.post(new Runnable() {
                @Override
                public void run() {
                    int width = layoutRoot.getWidth();
                    int height = Math.round(width / 3f * 4);
                    ConstraintLayout.LayoutParams layout = new ConstraintLayout.LayoutParams(width, height);
                    Log.d("cxd", "width == " + layoutRoot.getWidth() + ",height = " + height);
                    layout.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    layout.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    layout.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    layout.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    surfaceView.setLayoutParams(layout);
                    surfaceView.getHolder().setFixedSize(width, height);
                }
            });
            this.surfaceView.setZOrderMediaOverlay(!isInPictureInPictureMode());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("cxd", "JcTalkVideoActivity ----> onSaveInstanceState");
    }

    private void releaseTalkResources() {
        // The page's registration is removed on every call, even when the talk itself is kept
        // alive.
        JsMediaManager.getInstance().removeActivity("JcTalkVideoActivity");
        Log.d("cxd", "JcTalkVideoActivity ----> destoryData");
        // The media manager is destroyed only when no floating window is taking over the session.
        if (releaseOnDestroy) {
            talkConnected = false;
            Log.d("cxd", "JcTalkVideoActivity ----> 销毁了视频对讲资源");
            JsMediaManager.getInstance().destroy();
        }
        leavingHint = false;
        // The receiver is unregistered from both managers and then nulled. This guard lets a
        // second call, such as onDestroy after onStop's release, skip both unregister calls.
        if (receiver != null) {
            mLocalBroadcast.unregisterReceiver(receiver);
            unregisterReceiver(receiver);
            receiver = null;
        }
        retryCount = 0;
    }

    private void startTalk() {
        // Once the page is gone and its talk released, neither the delayed first request nor a
        // pending retry may request the talk again.
        if (destroyed && releaseOnDestroy) {
            return;
        }
        surfaceView.setVisibility(View.VISIBLE);
        int talkResult = JsMediaManager.getInstance().reqTalk(surfaceView, false);
        // Results 0 and 1 count as connected. Any other result schedules a retry 1 s later on a
        // new thread while retryCount is 5 or less. That allows six requests in all: the sixth
        // failure raises the count to 6 and stops retrying.
        if (talkResult == 0 || talkResult == 1) {
            talkConnected = true;
        } else {
            talkConnected = false;
            retryCount++;
            if (retryCount <= 5) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            startTalk();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
    }

    private void showConfirmDialog(String msg) {
        CommonDialog.Builder builder = new CommonDialog.Builder(JcTalkVideoActivity.this);
        builder.setCancelable(false);
        builder.setTitle(msg).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming stops the talk before finish. onDestroy then runs
                // releaseTalkResources, which also destroys the manager while releaseOnDestroy is
                // true.
                exitRequested = true;
                JsMediaManager.getInstance().stopTalk(false);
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

    private void routeAudio(boolean isOn) {
        try {
            // AudioSystem.setForceUse is a hidden API reached through reflection, looked up only
            // after the speaker is switched off, so a device that hides it still switches the
            // speaker as toggleVoice shows. Any failure is caught and printed.
            setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            // Turning the speaker on unmutes the microphone and keeps the normal mode. Turning it
            // off sets normal mode first, then forces the route through AudioSystem, and ends in
            // in-communication mode.
            if (isOn) {
                audioManager.setMicrophoneMute(false);
                audioManager.setSpeakerphoneOn(true);
                audioManager.setMode(AudioManager.MODE_NORMAL);
            } else {
                audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_NORMAL);
                Class<?> audioSystemClass = Class.forName("android.media.AudioSystem");
                Method setForceUse = audioSystemClass.getMethod("setForceUse", int.class, int.class);
                setForceUse.invoke(null, 0, 0);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toggleVoice() {
        // The manager is fetched on each toggle, because routeAudio reads the audioManager field
        // and this method is first called from initView.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Routes the speaker opposite to the current state and then flips voiceOn. For example,
        // true turns the speaker off, sets the voice_on icon, and leaves voiceOn false.
        if (voiceOn) {
            routeAudio(false);
            speakIcon.setImageResource(R.drawable.ic_voice_on);
        } else {
            routeAudio(true);
            speakIcon.setImageResource(R.drawable.ic_voice_close);
        }
        voiceOn = !voiceOn;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home presses are only logged here. The event always goes on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                Log.d("cxd", "onKeyDown ACTION_DOWN ---》 ");
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
