/*
 * An Android activity that runs a video intercom session. It shows the JsMediaManager talk in a
 * 3:4 SurfaceView and offers remote door opening, talk mute, speaker switching, hang-up, and
 * shrinking to picture-in-picture (API 26 and up) or a float-window service. initView starts the
 * talk 1.5 s after creation unless the intent says it came from the window. Lifecycle callbacks
 * hold a screen wake lock, reattach the surface, and decide whether leaving the activity keeps or
 * releases the session. The flag releaseTalkOnDestroy is shared by the float-window paths and
 * releaseTalkResources. Clearing it before the activity finishes keeps the JsMediaManager session
 * alive for the window service.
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
import com.galsatix.media.library.dialog.CommonDialog;
import com.galsatix.media.library.common.BaseActivity;
import com.galsatix.media.library.domain.LocalJcEntity;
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
 * Serves as the click listener for its five controls, as the talk-status callback (onStatusCode)
 * for the media layer, and as the view JvideoPresenter reports door-opening results to.
 */
@SuppressWarnings("all")
public class LocalJcTalkVideoActivity extends BaseActivity implements View
        .OnClickListener, IVidoTalkStatus, BaseView {
    /**
     * Obtained in initView and used again in releaseTalkResources to unregister the same receiver.
     */
    private LocalBroadcastManager localBroadcastHelper;
    private ConstraintLayout layoutRoot;
    private SurfaceView surfaceView;
    private Button authButton;
    private LinearLayout closeSoundLayout;
    private ImageView speakIcon;
    private LinearLayout voiceLayout;
    private LinearLayout soundLayout;
    private AudioManager audioManager;
    /**
     * Holds the state that the next toggleVoice acts on, not the current speaker state. true means
     * the next toggle turns the speaker off, and after any toggle true means the speaker is on.
     */
    private boolean voiceOn = true;
    private boolean talkSilenced = false;
    public boolean talking = false;
    /**
     * Set when reqTalk returns 0 or 1, or at once when launched from the float window. It gates
     * the mute button and the surface reattachment in onResume and onRestart.
     */
    private boolean talkConnected = false;
    private ImageView soundIcon;
    private ImageView zoomInIcon;
    private TextView userTypeText;
    private ImageView userIcon;
    private PowerManager.WakeLock wakeLock;
    /**
     * Set by onUserLeaveHint and consumed by the next onStop, so a stop caused by leaving the app
     * skips the picture-in-picture finish check.
     */
    private boolean userLeaveHint = false;
    /**
     * Cleared only on the float-window paths before the activity finishes. releaseTalkResources
     * then leaves the JsMediaManager session running, and a pending requestTalk retry is not cut
     * off by destroyed.
     */
    private boolean releaseTalkOnDestroy = true;
    /**
     * Mirrors the last value passed to onPictureInPictureModeChanged. onStop snapshots it, and
     * onRestart reads it.
     */
    private boolean inPictureInPicture = false;
    /**
     * Read by startWindowService: when true the activity finishes before the window service is
     * started.
     */
    private boolean floatWindowEnabled;
    private JvideoPresenter presenter;

    /**
     * Set true when the user confirms the hang-up dialog, just before the talk is stopped.
     */
    private boolean hangUpRequested = false;
    public int retryCount = 0;
    private LocalJcTalkVideoActivity.MyReceiver receiver;
    /**
     * Set in onDestroy. requestTalk and the delayed onStop check read it, so work scheduled before
     * destruction stops after it.
     */
    private boolean destroyed = false;

    /**
     * Runs from onDestroy and from releaseAndFinish on the onStop picture-in-picture path. That
     * path calls finish right after, so the method can run twice for one activity.
     */
    private void releaseTalkResources() {
        JsMediaManager.getInstance().removeActivity("LocalJcTalkVideoActivity");
        Log.d("cxd", "JcTalkVideoActivity ----> destoryData");
        // When a float window has taken over, this skips JsMediaManager.destroy so the session
        // survives the activity.
        if (releaseTalkOnDestroy) {
            talkConnected = false;
            Log.d("cxd", "JcTalkVideoActivity ----> 销毁了视频对讲资源");
            JsMediaManager.getInstance().destroy();
        }
        userLeaveHint = false;
        // The receiver was registered both locally and with the context in initView, so it is
        // unregistered from both. Nulling it makes a second call skip this, because
        // Context.unregisterReceiver throws for a receiver that is no longer registered.
        if (receiver != null) {
            localBroadcastHelper.unregisterReceiver(receiver);
            unregisterReceiver(receiver);
            receiver = null;
        }
        retryCount = 0;

    }

    /**
     * Results 0 and 1 count as connected. Any other result retries after 1 s on a new thread, at
     * most 5 times. retryCount is reset only in releaseTalkResources, so this budget covers the
     * whole life of the activity, not each request. Once the activity is destroyed and its talk
     * released, neither the delayed first request nor a pending retry requests the talk again.
     */
    private void requestTalk() {
        if (destroyed && releaseTalkOnDestroy) {
            return;
        }
        surfaceView.setVisibility(View.VISIBLE);
        int callToTalkReq = JsMediaManager.getInstance().reqTalk(surfaceView, false);
        if (callToTalkReq == 0 || callToTalkReq == 1) {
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
                            requestTalk();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                }).start();
            }
        }
    }

    /**
     * Asked once in initView to fill the public talking field.
     */
    private boolean isTalkingNow() {
        return JsMediaManager.getInstance().isTalking();
    }

    /**
     * Binds the views, then sizes the surface to the root width at a 3:4 width-to-height ratio,
     * centred by constraints on all four sides.
     */
    private void bindViews() {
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
        // Posted because the root width is still 0 until the first layout pass has run.
        layoutRoot.post(new Runnable() {
            @Override
            public void run() {
                int width = getLayoutRoot(LocalJcTalkVideoActivity.this).getWidth();
                // For example, a width of 1080 gives 1080 / 3 * 4 = 1440, and 720 gives 960.
                int height = Math.round(width / 3f * 4);
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams
                        (width, height);
                Log.d("cxd", "width == " + getLayoutRoot(LocalJcTalkVideoActivity.this)
                        .getWidth() + "," +
                        "height = " + height);
                layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                getSurfaceView(LocalJcTalkVideoActivity.this).setLayoutParams(layoutParams);

                // Fixes the surface buffer to the same size, so the video is drawn at the view's
                // 3:4 dimensions.
                getSurfaceView(LocalJcTalkVideoActivity.this).getHolder().setFixedSize(width,
                        height);
            }
        });

        // The media-overlay Z order only takes effect if set before the surface's window is
        // attached, which is why it is set here during initView. Outside picture-in-picture the
        // surface is placed as a media overlay.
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

    /**
     * Handles the zoom-in button. API 26 and up enters picture-in-picture at 3:4, matching the
     * surface sizing. Older devices hand the talk to the float window, or start the window service
     * without permission.
     */
    private void switchToFloatWindow() {
        Log.d("cxd", "*****manageTalk********");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                enterPictureInPictureMode(new PictureInPictureParams.Builder()
                        .setAspectRatio(new Rational(3, 4)).build());
            } catch (IllegalArgumentException e) {
                // enterPictureInPictureMode throws IllegalArgumentException for parameters the
                // system rejects, so the call is repeated with default parameters.
                enterPictureInPictureMode();
            }
            // Hidden so the button is not shown inside the small window. onResume shows it again
            // once the activity is out of picture-in-picture.
            zoomInIcon.setVisibility(View.GONE);
        } else {
            // Below API 26 there is no picture-in-picture, so finishing this activity must keep
            // the media session for the float window once it can show. This is why release is
            // turned off where the window is started.
            if (RomUtils.checkFloatWindowPermission(this)) {
                releaseTalkOnDestroy = false;
                // floatWindowEnabled is set to true just below, before these 500 ms elapse. So
                // startWindowService sees true, finishes the activity, and then starts the
                // service.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        triggerShowFloatWindow(LocalJcTalkVideoActivity.this);
                    }
                }, 500);
                floatWindowEnabled = true;
            } else {
                // Without overlay permission the service is still started, but the activity stays
                // open and releaseTalkOnDestroy stays true.
                floatWindowEnabled = false;
                startWindowService();
            }

            zoomInIcon.setVisibility(View.GONE);

        }
    }

    /**
     * Starts WindowShowService after 200 ms. The post is queued after finish(), so when
     * floatWindowEnabled is true the service starts while the activity is already finishing.
     */
    private void startWindowService() {
        if (floatWindowEnabled) {
            finish();
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startService(new Intent(LocalJcTalkVideoActivity.this, WindowShowService
                        .class));
            }
        }, 200);
    }

    /**
     * The result returns through successAction or failAction, which re-enable the button that
     * onClick disabled.
     */
    private void openDoor() {
        presenter.openDoor(this, (LocalJcEntity) JsMediaManager.getInstance().getBaseEntity());
    }

    /**
     * Refuses with a toast until the talk is connected, then flips JsMediaManager's talk silence
     * and the sound icon together.
     */
    private void toggleTalkSilence() {
        if (talkConnected == false) {
            T.showShort(LocalJcTalkVideoActivity.this, "正在建立连接");
            return;
        }
        if (!talkSilenced) {
            JsMediaManager.getInstance().setTalkSilence(true);
            soundIcon.setImageResource(R.drawable.ic_sound_close);
        } else {
            JsMediaManager.getInstance().setTalkSilence(false);
            soundIcon.setImageResource(R.drawable.ic_sound_on);
        }
        talkSilenced = !talkSilenced;
    }


    /**
     * Shown when the receiver gets the window_broad_cast action. The dialog cannot be cancelled,
     * so the user must pick one of its two buttons.
     */
    private void showPermissionDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("悬浮窗权限").setMessage("\n您的手机没有授予悬浮窗权限，请开启后再试\n").setPositiveButton("现在去开启", new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // After the permission callback, the check is repeated 500 ms later. If permission
                // is still missing, the dialog is shown again, so it repeats until permission
                // holds or the user declines.
                RomUtils.applyPermission(LocalJcTalkVideoActivity.this, new RomUtils
                        .OnSuspensionPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Handler h = new Handler();
                        h.postDelayed(new Runnable() {
                            public void run() {
                                if (!RomUtils.checkFloatWindowPermission
                                        (LocalJcTalkVideoActivity.this)) {
                                    showPermissionDialog();
                                } else {
                                    // Same handoff as switchToFloatWindow: the session is kept,
                                    // floatWindowEnabled is set so startWindowService finishes the
                                    // activity, and then the window service is started.
                                    releaseTalkOnDestroy = false;
                                    setFloatWindowEnabled(LocalJcTalkVideoActivity.this, true);
                                    triggerShowFloatWindow(LocalJcTalkVideoActivity.this);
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
     * Reports whether a wired headset, or a Bluetooth headset or A2DP device, is connected. Wired
     * is checked first and Bluetooth only if that is false.
     */
    private boolean isHeadsetConnected() {
        AudioManager localAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Every call also switches the shared audio mode to MODE_IN_COMMUNICATION, so calling it
        // changes audio routing state as well as reading it.
        localAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        boolean isConnected = localAudioManager.isWiredHeadsetOn();
        if (isConnected) {
            return isConnected;
        }

        // getDefaultAdapter returns null on a device without Bluetooth, which counts as no
        // headset.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            return false;
        }
        if (BluetoothAdapter.STATE_CONNECTED == mBluetoothAdapter.getProfileConnectionState
                (BluetoothProfile.HEADSET) ||
                BluetoothAdapter.STATE_CONNECTED == mBluetoothAdapter.getProfileConnectionState
                        (BluetoothProfile.A2DP)) {
            isConnected = true;
        } else {
            isConnected = false;
        }
        return isConnected;
    }


    /**
     * Restores the auth button that onClick greyed out. The failure toast is shown only for the
     * door-opening request.
     */
    @Override
    public void failAction(int requestCode, JsHttpException e) {
        authButton.setEnabled(true);
        authButton.setBackgroundResource(R.drawable.btn_auth);
        authButton.setTextColor(getResources().getColor(R.color.cl_33B578));
        if (requestCode == JvideoPresenter.HTTP_OPEN_DOOR) {
            T.showLong(LocalJcTalkVideoActivity.this, "开门失败");
        }
    }

    /**
     * Returns false below API 26, where the framework method does not exist. Callers such as
     * bindViews and onResume use it on any API level.
     */
    @Override
    public boolean isInPictureInPictureMode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && super.isInPictureInPictureMode();
    }

    /**
     * Forwards every result to RomUtils.onActivityResult after the default handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RomUtils.onActivityResult(this, requestCode, resultCode, data);

    }

    /**
     * Dispatches by view id. The auth button stays disabled and grey until the presenter reports
     * back.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.btn_confirm_auth == id) {
            authButton.setEnabled(false);
            authButton.setBackgroundResource(R.drawable.btn_auth_gray);
            authButton.setTextColor(getResources().getColor(R.color.gray_bg));
            openDoor();
        } else if (R.id.lnCloseSound == id) {
            showHangUpDialog("确定挂断吗?");
        } else if (R.id.lnVoice == id) {
            // While a headset is connected, the speaker toggle is refused with a toast, so audio
            // stays on the headset.
            if (isHeadsetConnected()) {
                T.showShort(LocalJcTalkVideoActivity.this, "已连接耳机");
            } else {
                toggleVoice();
            }
        } else if (R.id.lnSound == id) {
            toggleTalkSilence();
        } else if (R.id.imgZoomIn == id) {
            switchToFloatWindow();
        }
    }

    /**
     * Acquires a screen-dim wake lock so the screen does not sleep during the talk. onPause
     * releases it and onResume acquires it again.
     */
    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("cxd", "JcTalkVideoActivity ----> onCreate");
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "cn");
        wakeLock.acquire();
    }

    /**
     * Marks the activity destroyed first, so a delayed or retrying requestTalk stops. Then it
     * releases the wake lock and the talk resources.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        Log.d("cxd", "JcTalkVideoActivity ----> onDestroy");
        if (wakeLock != null) {
            wakeLock.release();
        }
        releaseTalkResources();
    }

    /**
     * Only logs the Home key. The default handling still runs for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME && event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.d("cxd", "onKeyDown ACTION_DOWN ----》 ");
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The activity is paused while it sits in picture-in-picture, so the wake lock is released
     * there too.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.d("cxd", "JcTalkVideoActivity ----> onPause");
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    /**
     * Records the mode and resizes the surface for it, each time posted to run after the resulting
     * layout pass.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration
            newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        inPictureInPicture = isInPictureInPictureMode;
        Log.d("cxd", "isInPictureInPictureMode === " + isInPictureInPictureMode +
                com.alibaba.fastjson.JSON.toJSONString(newConfig));
        if (isInPictureInPictureMode) {
            layoutRoot.post(new Runnable() {
                @Override
                public void run() {
                    // Inside picture-in-picture the width comes from the default display rather
                    // than the root layout. For example, a display width of 1080 gives a height of
                    // 1440, anchored only at the top-left.
                    Display display = getWindowManager().getDefaultDisplay();
                    int width = display.getWidth();
                    int height = Math.round(width / 3f * 4);
                    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout
                            .LayoutParams
                            (width, height);
                    Log.d("cxd", "width == " + getLayoutRoot(LocalJcTalkVideoActivity.this)
                            .getWidth() + "," +
                            "height = " + height + ",display.width = " + display.getWidth());
                    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    getSurfaceView(LocalJcTalkVideoActivity.this).setLayoutParams(layoutParams);

                    getSurfaceView(LocalJcTalkVideoActivity.this).getHolder().setFixedSize(width,
                            height);
                }
            });
            surfaceView.setZOrderMediaOverlay(!isInPictureInPictureMode());
        } else {
            // Back in full screen, the surface returns to the root width with all four
            // constraints, the same as bindViews.
            layoutRoot.post(new Runnable() {
                @Override
                public void run() {
                    int width = getLayoutRoot(LocalJcTalkVideoActivity.this).getWidth();
                    int height = Math.round(width / 3f * 4);
                    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout
                            .LayoutParams
                            (width, height);
                    Log.d("cxd", "width == " + getLayoutRoot(LocalJcTalkVideoActivity.this)
                            .getWidth() + "," +
                            "height = " + height);
                    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    getSurfaceView(LocalJcTalkVideoActivity.this).setLayoutParams(layoutParams);

                    getSurfaceView(LocalJcTalkVideoActivity.this).getHolder().setFixedSize(width,
                            height);
                }
            });
            surfaceView.setZOrderMediaOverlay(!isInPictureInPictureMode());
        }
    }

    /**
     * When the talk is connected and the activity was last in picture-in-picture, the media layer
     * is pointed at this surface again after 1 s.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        Log.d("cxd", "JcTalkVideoActivity ----> onRestart");
        if (talkConnected && inPictureInPicture) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getSurfaceView(LocalJcTalkVideoActivity.this) != null) {
                        JsMediaManager.getInstance().resetSurfaceView(getSurfaceView
                                (LocalJcTalkVideoActivity.this));
                    }
                }
            }, 1000);

        }
    }

    /**
     * Shows the zoom-in button again outside picture-in-picture, reattaches the surface after 1 s
     * when connected, and takes the wake lock again.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("cxd", "JcTalkVideoActivity ----> onResume");
        if (!isInPictureInPictureMode()) {
            zoomInIcon.setVisibility(View.VISIBLE);
        }
        if (talkConnected) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getSurfaceView(LocalJcTalkVideoActivity.this) != null) {
                        JsMediaManager.getInstance().resetSurfaceView(getSurfaceView
                                (LocalJcTalkVideoActivity.this));
                    }
                }
            }, 1000);

        }
        if (wakeLock != null) {
            wakeLock.acquire();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("cxd", "JcTalkVideoActivity ----> onSaveInstanceState");

    }

    /**
     * Decides whether a stop should end the session. A stop caused by leaving the app only clears
     * the flag and returns.
     */
    @Override
    public void onStop() {
        super.onStop();
        // Snapshot taken at stop time, so the check 300 ms later uses the mode the activity had
        // when it stopped.
        boolean inPip = this.inPictureInPicture;
        if (userLeaveHint) {
            userLeaveHint = false;
            return;
        }
        // Shortly after stopping, release and finish if the screen is on and unlocked while in picture-in-picture
        final boolean[] screenOnUnlocked = {false};
        // The screen state is sampled at 50 ms into a one-element array, because the anonymous
        // Runnable can only capture a final reference. The 300 ms task on the same looper then
        // reads that result.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Log.d("cxd", "JcTalkVideoActivity ----> " +
                        " onStop 00" + isScreenOn() + ",screenLocked = " + isKeyguardLocked());
                // true only when the screen is on and the keyguard is not showing. A stop while
                // the screen is off or locked therefore leaves the talk running.
                screenOnUnlocked[0] = !isKeyguardLocked() && isScreenOn();
            }
        }, 50);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("cxd", "JcTalkVideoActivity ----> onStop 11 isDestory = " + inPip +
                        ",screenOnUnlocked = " + screenOnUnlocked[0]);
                if (screenOnUnlocked[0]) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Only a stop from picture-in-picture on API 26 and up, with the activity
                        // not yet destroyed, releases the talk and finishes.
                        if (inPip && !isDestroyed(LocalJcTalkVideoActivity.this)) {
                            releaseAndFinish(LocalJcTalkVideoActivity.this);
                            LocalJcTalkVideoActivity.this.finish();
                        }
                    }
                }
            }
        }, 300);
    }

    /**
     * Lets the next onStop know the user is leaving the app.
     */
    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        userLeaveHint = true;
        Log.d("cxd", "JcTalkVideoActivity ----> onUserLeaveHint");
    }

    /**
     * Restores the auth button. For the door request, it shows either the success text or the
     * server's message from the response.
     */
    @Override
    public void successAction(int requestCode, ResponseBase response) {
        authButton.setEnabled(true);
        authButton.setBackgroundResource(R.drawable.btn_auth);
        authButton.setTextColor(getResources().getColor(R.color.cl_33B578));
        if (requestCode == JvideoPresenter.HTTP_OPEN_DOOR) {
            if (response.isSuccess()) {
                T.showLong(LocalJcTalkVideoActivity.this, "开门成功");
            } else {
                T.showLong(LocalJcTalkVideoActivity.this, response.getMessage());
            }
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void videoTalkStatusChanged(int statusCode) {

    }


    /**
     * Registered in initView for the headset-plug and window_broad_cast actions. It flips the
     * speaker on plug events and opens the permission dialog for the window action.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any intent with a state extra is treated as a headset event, and the action is
            // checked only when the extra is absent.
            if (intent.hasExtra("state")) {
                // ACTION_HEADSET_PLUG uses state 0 for unplugged and 1 for plugged. Setting
                // voiceOn first forces the toggle's direction: unplugged ends with the speaker on,
                // plugged with it off. Other state values are ignored.
                if (intent.getIntExtra("state", 0) == 0) {
                    voiceOn = false;
                    toggleVoice();
                } else if (intent.getIntExtra("state", 0) == 1) {
                    voiceOn = true;
                    toggleVoice();
                }
            } else if ("window_broad_cast".equals(intent.getAction())) {
                // The window action opens the overlay-permission dialog.
                triggerPermissionDialog(LocalJcTalkVideoActivity.this);

            }
        }
    }

    /**
     * Applies the speaker state opposite to voiceOn's meaning and then inverts voiceOn. For
     * example, voiceOn true switches the speaker off, shows the voice-on icon, and leaves voiceOn
     * false.
     */
    public void toggleVoice() {
        // Fetched on every call because setSpeakerphone uses this field and would fail on a null
        // manager.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (voiceOn) {
            setSpeakerphone(false);
            speakIcon.setImageResource(R.drawable.ic_voice_on);
        } else {
            setSpeakerphone(true);
            speakIcon.setImageResource(R.drawable.ic_voice_close);
        }
        voiceOn = !voiceOn;
    }

    /**
     * Routes all five controls to onClick.
     */
    @Override
    public void initListener() {
        authButton.setOnClickListener(LocalJcTalkVideoActivity.this);
        closeSoundLayout.setOnClickListener(LocalJcTalkVideoActivity.this);
        voiceLayout.setOnClickListener(LocalJcTalkVideoActivity.this);
        soundLayout.setOnClickListener(LocalJcTalkVideoActivity.this);
        zoomInIcon.setOnClickListener(LocalJcTalkVideoActivity.this);
    }

    public boolean isScreenOn() {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        return powerManager.isScreenOn();
    }

    /**
     * 判断是否锁屏
     */
    public boolean isKeyguardLocked() {
        // Uses inKeyguardRestrictedInputMode, which is true while the keyguard is showing.
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context
                .KEYGUARD_SERVICE);
        return keyguardManager.inKeyguardRestrictedInputMode();
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_talk;
    }

    /**
     * Builds the screen and starts the session. It registers this activity with JsMediaManager
     * under its class name, which releaseTalkResources removes again.
     */
    @Override
    public void initView() {
        Log.d("cxd", "JcTalkVideoActivity ----> initView" + isInPictureInPictureMode());
        JsMediaManager.getInstance().addActivity("LocalJcTalkVideoActivity", this);
        presenter = new JvideoPresenter(this);
        setStatusBarTransparent();
        RomUtils.checkRecordAudio(LocalJcTalkVideoActivity.this);
        bindViews();

        authButton.setText("远程开门");
        talking = isTalkingNow();
        String fromWindow = getIntent().getStringExtra("fromWindow");
        if (!isInPictureInPictureMode()) {
            fadeInViews();
        }
        // Any float window showing is dismissed because this activity takes the video back.
        WindowUtil.getInstance().dismissWindow();
        // fromWindow equal to yes means the talk is already running, so it is marked connected
        // without a new request. Any other value requests the talk after 1.5 s.
        if (!StringUtils.isEquals("yes", fromWindow)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestTalk();
                }
            }, 1500);
        } else {
            talkConnected = true;
        }

        // The receiver goes into two registries: the local manager for window_broad_cast, and the
        // context for the system headset broadcast.
        localBroadcastHelper = LocalBroadcastManager.getInstance(this);
        this.receiver = new LocalJcTalkVideoActivity.MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("window_broad_cast");
        filter.addAction("android.intent.action.HEADSET_PLUG");
        localBroadcastHelper.registerReceiver(receiver, filter);
        // The system sends HEADSET_PLUG itself; the local broadcast helper never delivers it.
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        applyEntity((LocalJcEntity) JsMediaManager.getInstance().getBaseEntity());
        // Initial routing: with a headset, toggling from voiceOn true turns the speaker off.
        // Without one, voiceOn is forced false so the toggle turns the speaker on.
        if (isHeadsetConnected()) {
            toggleVoice();
        } else {
            voiceOn = false;
            toggleVoice();
        }
    }


    /**
     * Receives talk status codes from the media layer. It hops to the UI thread because it shows
     * toasts and finishes the activity.
     */
    @Override
    public void onStatusCode(final int status) {
        Log.d("cxd", "changeStatusCode === " + status);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Each of the seven listed codes shows its message and finishes the activity,
                // whose onDestroy then releases the talk. Any other code is ignored.
                if (status == 1001) {
                    T.showShort(LocalJcTalkVideoActivity.this, "对讲失败");
                    finish();

                } else if (status == 1002) {
                    T.showShort(LocalJcTalkVideoActivity.this, "设备忙");
                    finish();

                } else if (status == 1003) {
                    T.showShort(LocalJcTalkVideoActivity.this, "设备未注册");
                    finish();

                } else if (status == 1004) {
                    T.showShort(LocalJcTalkVideoActivity.this, "通讯异常");
                    finish();

                } else if (status == 1005) {
                    T.showShort(LocalJcTalkVideoActivity.this, "设备不在线");
                    finish();

                } else if (status == 1011) {
                    T.showShort(LocalJcTalkVideoActivity.this, "设备离线");
                    finish();

                } else if (status == 1012) {
                    T.showShort(LocalJcTalkVideoActivity.this, "设备不存在");
                    finish();

                }

            }
        });
    }

    /**
     * A null entity leaves the view unchanged. Otherwise only the button text is set.
     */
    private void applyEntity(LocalJcEntity entity) {
        if (entity == null) {
            return;
        }

        authButton.setText("远程开门");
    }

    /**
     * AudioSystem.setForceUse is a hidden platform API reached by reflection, looked up only after
     * the speaker is switched off, so a device that hides it still switches the speaker as
     * toggleVoice shows. Any failure is only printed.
     */
    private void setSpeakerphone(boolean on) {
        try {
            // Makes the hardware volume keys adjust the voice-call stream during the talk.
            setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            if (on) {

                audioManager.setMicrophoneMute(false);
                // 使用扬声器播放语音
                audioManager.setSpeakerphoneOn(true);
                audioManager.setMode(AudioManager.MODE_NORMAL);

            } else {
                // 关闭扬声器
                audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_NORMAL);
                Class audioSystemClass = Class.forName("android.media.AudioSystem");
                Method setForceUse = audioSystemClass.getMethod("setForceUse", Integer
                        .TYPE, Integer.TYPE);
                setForceUse.invoke(null, 0, 0);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Because the dialog cannot be cancelled, only its two buttons close it.
     */
    private void showHangUpDialog(String message) {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming stops the talk first and then finishes, so onDestroy's release runs
                // on a session that is already stopped.
                hangUpRequested = true;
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

    /**
     * Static accessors like this one let the anonymous Runnables and listeners reach private
     * members through the outer instance.
     */
    public static SurfaceView getSurfaceView(LocalJcTalkVideoActivity localJcTalkVideoActivity) {
        return localJcTalkVideoActivity.surfaceView;
    }

    public static boolean isDestroyed(LocalJcTalkVideoActivity localJcTalkVideoActivity) {
        return localJcTalkVideoActivity.destroyed;
    }

    /**
     * Only releases the talk resources, so its caller in onStop calls finish itself.
     */
    public static void releaseAndFinish(LocalJcTalkVideoActivity localJcTalkVideoActivity) {
        localJcTalkVideoActivity.releaseTalkResources();
    }

    public static void startTalkRequest(LocalJcTalkVideoActivity localJcTalkVideoActivity) {
        localJcTalkVideoActivity.requestTalk();
    }

    public static ConstraintLayout getLayoutRoot(LocalJcTalkVideoActivity
                                                         localJcTalkVideoActivity) {
        return localJcTalkVideoActivity.layoutRoot;
    }

    public static void triggerShowFloatWindow(LocalJcTalkVideoActivity localJcTalkVideoActivity) {
        localJcTalkVideoActivity.startWindowService();
    }

    public static void triggerPermissionDialog(LocalJcTalkVideoActivity localJcTalkVideoActivity) {
        localJcTalkVideoActivity.showPermissionDialog();
    }

    /**
     * Returns the value just assigned.
     */
    public static boolean setVoiceOn(LocalJcTalkVideoActivity localJcTalkVideoActivity, boolean
            voiceOn) {
        return localJcTalkVideoActivity.voiceOn = voiceOn;
    }

    /**
     * Used by the permission dialog, so that the following startWindowService finishes the
     * activity.
     */
    public static boolean setFloatWindowEnabled(LocalJcTalkVideoActivity localJcTalkVideoActivity,
                                                boolean floatWindowEnabled) {
        return localJcTalkVideoActivity.floatWindowEnabled = floatWindowEnabled;
    }

    public static boolean setHangUpRequested(LocalJcTalkVideoActivity localJcTalkVideoActivity,
                                             boolean hangUpRequested) {
        return localJcTalkVideoActivity.hangUpRequested = hangUpRequested;
    }


}
