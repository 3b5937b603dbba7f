/*
 * Runs one video intercom call on screen: it asks the shared JsMediaManager to start a talk
 * rendered into a SurfaceView, and lets the user switch between speaker and earpiece, mute, hang
 * up, shrink the call into picture-in-picture or a floating window, and send authorization or
 * remote-open requests through JvideoPresenter. Setup happens in initView, which registers with
 * the manager, binds views, schedules the talk request and registers a receiver for headset and
 * float-window broadcasts; presenter replies return through successAction and failAction. Flags
 * such as connected, authPending, accessAllowed and hungUpByUser are shared by the click handlers,
 * the replies and teardown, and they decide which status event is sent when the call ends.
 * Teardown goes through releaseTalkResources, from onDestroy or from onStop after a
 * picture-in-picture window closes, and it keeps the session alive when the call moved to the
 * floating window.
 */
package com.galsatix.media.library.activity.lot;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.PictureInPictureParams;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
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

/**
 * 停车场视频通话
 */
public class LotTalkVideoActivity extends BaseActivity implements View.OnClickListener, IVidoTalkStatus, BaseView {

    private ImageView zoomInIcon;
    private LinearLayout voiceLayout;
    private LinearLayout soundLayout;
    private LinearLayout closeSoundLayout;
    private ImageView speakIcon;
    private ImageView soundIcon;
    private TextView userTypeText;
    private TextView userPlaceText;
    private Button authButton;
    private ImageView userIcon;
    private SurfaceView surfaceView;

    private PowerManager.WakeLock wakeLock;

    private AudioManager audioManager;
    /**
     * After each toggleVoice call this is true exactly when the speaker is on, because toggleVoice
     * routes audio to the opposite of the current value and then flips it; callers that want a
     * specific route preset it to the inverse first.
     */
    private boolean voiceOn = true; //音量是否打开
    private boolean soundSilenced = false;//声音是否静音
    public boolean talking = false;
    /**
     * Set when reqTalk returns 0 or 1, or straight away when launched from the floating window; it
     * gates toggleSound and the delayed surface resets, and releaseTalkResources clears it.
     */
    private boolean connected = false; //连接状态
    /**
     * Decides whether moveToFloatWindow finishes this activity; it is true only once the
     * float-window permission check has passed.
     */
    private boolean floatWindowPermitted;
    /**
     * handlerEventStatus replies are ignored while this is false, so only requests sent with it
     * set (the "1001" remote-open and "2002" authorization calls) change the button; each reply
     * that is handled clears it.
     */
    public boolean authPending = false;
    /**
     * Set by onUserLeaveHint and consumed by the next onStop, which then skips its release check.
     */
    private boolean userLeaving = false;
    /**
     * Cleared only by moveToFloatWindow; when false, releaseTalkResources leaves the manager's
     * session running for the floating window.
     */
    private boolean releaseOnDestroy = true;
    /**
     * Mirrors the last onPictureInPictureModeChanged value so that onStop and onRestart can read
     * it later.
     */
    private boolean inPictureInPicture = false;
    /**
     * Set when the user confirms hang-up, which has already sent "2003", so releaseTalkResources
     * does not also send "2".
     */
    private boolean hungUpByUser = false;
    /**
     * Set true only by updateAuthButton when the scenarios hold "1" or "3" but no "7", and cleared
     * only when the scenarios are empty; it chooses between the remote-open and authorize flows.
     */
    private boolean remoteUnlockEnabled = false;
    /**
     * Set once the equipment query reports access status 1; after that hang-up needs no dialog and
     * teardown sends no "2" event.
     */
    private boolean accessAllowed = false;
    /**
     * Counts failed reqTalk attempts; it is not reset on success, only in releaseTalkResources.
     */
    public int retryCount = 0;
    /**
     * Checked by every delayed runnable that could start or release a talk, so none of them act
     * after onDestroy.
     */
    private boolean destroyed = false;

    private ConstraintLayout constraintLayout;
    private MyReceiver receiver;
    private JvideoPresenter presenter;

    /**
     * Registered in initView for the headset-plug and "window_broad_cast" actions. The "state"
     * extra is tested first, so any intent that carries it is handled as a headset change whatever
     * its action.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("state")) {
                // State 0 (unplugged) presets voiceOn to false so the toggle turns the speaker on;
                // state 1 (plugged) presets true so the toggle turns it off. Any other state value
                // is ignored.
                if (intent.getIntExtra("state", 0) == 0) {
                    voiceOn = false;
                    toggleVoice();
                } else if (intent.getIntExtra("state", 0) == 1) {
                    voiceOn = true;
                    toggleVoice();
                }
            } else {
                String action = intent.getAction();
                // Delivered when the floating window cannot be shown; the dialog lets the user
                // grant the permission and retry.
                if ("window_broad_cast".equals(action)) {
                    showFloatWindowPermissionDialog();
                }
            }
        }
    }


    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("LotTalk", "JcTalkVideoActivity ----> onCreate");
        //保持屏幕开启
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Keeps the screen on, dimmed, during the call. Paired with the release in onPause and
        // onDestroy; not reference-counted, so this acquire and onResume's are undone by one release.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "cn");
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
    }

    /**
     * Codes 0 and 1 count as connected. Any other code retries after 1 s on the main thread while
     * retryCount stays at or below 5, so there are at most 6 attempts, for example the first call
     * plus 5 retries, and none once the activity is destroyed.
     */
    private void requestTalkWithRetry() {
        // The surface is made visible before reqTalk because the manager renders the talk into it.
        surfaceView.setVisibility(View.VISIBLE);
        int talkErroCode = JsMediaManager.getInstance().reqTalk(surfaceView, false);
        if (talkErroCode == 0 || talkErroCode == 1) {
            connected = true;
        } else {
            connected = false;
            retryCount++;
            if (retryCount <= 5) {
                // The Handler binds to the calling thread's looper; every call arrives from a
                // main-thread handler, so each retry also runs on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed) {
                            requestTalkWithRetry();
                        }
                    }
                }, 1000);
            }
        }
    }

    private boolean checkTalking() {
        return JsMediaManager.getInstance().isTalking();
    }

    @Override
    public void onDestroy() {
        // destroyed is set before release so that pending runnables from initView,
        // requestTalkWithRetry and onStop see it and do nothing.
        super.onDestroy();
        destroyed = true;
        Log.d("LotTalk", "JcTalkVideoActivity ----> onDestroy");
        if (wakeLock != null) {
            wakeLock.release();
        }
        releaseTalkResources();
    }

    /**
     * Reached from onDestroy and from onStop's picture-in-picture check, so it can run twice for
     * one call; nulling receiver after unregistering keeps the second run from unregistering it
     * again.
     */
    private void releaseTalkResources() {
        JsMediaManager.getInstance().removeActivity("LotTalkVideoActivity");
        Log.d("LotTalk", "JcTalkVideoActivity ----> destoryData");
        if (releaseOnDestroy) {
            connected = false;
            // The "2" event goes out only for a call the manager still reports as active that was
            // neither authorized nor already hung up through the dialog, and only once a presenter
            // exists.
            if (!accessAllowed && !hungUpByUser && JsMediaManager.getInstance().isCall() && presenter != null && JsMediaManager.getInstance().isCall()) {
                presenter.handlerEventStatus(this, (LotEntity) JsMediaManager.getInstance().getBaseEntity(), "2");
            }
            Log.d("LotTalk", "JcTalkVideoActivity ----> 销毁了视频对讲资源");
            // Skipped when releaseOnDestroy is false, which leaves the session running for the
            // floating window.
            JsMediaManager.getInstance().destroy();
        }
        userLeaving = false;
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        retryCount = 0;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.d("LotTalk", "JcTalkVideoActivity ----> onRestart");
        // Only when coming back while in picture-in-picture with a live call does this re-attach
        // the surface after 1 s; onResume, which follows, posts its own reset as well.
        if (connected && inPictureInPicture) {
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
        Log.d("LotTalk", "JcTalkVideoActivity ----> onResume");
        // The zoom icon stays hidden in picture-in-picture, where the controls are faded out.
        if (!isInPictureInPictureMode()) {
            zoomInIcon.setVisibility(View.VISIBLE);
        }
        // Re-attaches the manager's video to the surface 1 s after every resume of a connected
        // call, so the picture returns after the activity has been in the background.
        if (connected) {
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
            // Re-takes the lock that onPause released; since it is not reference-counted, repeated
            // acquires are undone by one release.
            wakeLock.acquire();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("LotTalk", "JcTalkVideoActivity ----> onSaveInstanceState");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only logs; the event is always passed on to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_HOME) && event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.d("LotTalk", "onKeyDown ACTION_DOWN ----》 ");
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        super.onPause();
        Log.d("LotTalk", "JcTalkVideoActivity ----> onPause");
        // Android pauses an activity when it enters picture-in-picture, so the lock is not held
        // while the call sits in the small window; onResume takes it again.
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    /**
     * 是否在画中画状态
     */
    @Override
    public boolean isInPictureInPictureMode() {
        // Below API 26, the level at which switchToPictureInPicture starts using the system mode,
        // this always reports false and the super call is not made.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                && super.isInPictureInPictureMode();
    }

    /**
     * 进入或退出画中画状态会触发回调
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // Stored for onStop and onRestart, which run later and need the mode that was in effect.
        this.inPictureInPicture = isInPictureInPictureMode;
        Log.d("LotTalk", "isInPictureInPictureMode === " + isInPictureInPictureMode + newConfig.toString());
        if (isInPictureInPictureMode) {
            setControlsVisible(false);
            //适配画中画尺寸比例为3：4
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Display display = getWindowManager().getDefaultDisplay();
                    int width = display.getWidth();
                    // The surface keeps a 3:4 width-to-height ratio, for example a width of 1080
                    // gives 1080 / 3 * 4 = 1440.
                    int height = Math.round((width / 3f * 4));
                    ConstraintLayout.LayoutParams constraintLayoutParams = new ConstraintLayout.LayoutParams(width, height);
                    Log.d("LotTalk", "width == " + constraintLayout.getWidth() + ",height = " + height + ",display.width = " + display.getWidth());
                    // Only the left and top edges are anchored here, so in the small window the
                    // surface is pinned to the top-left corner instead of centred.
                    constraintLayoutParams.leftToLeft = 0;
                    constraintLayoutParams.topToTop = 0;
                    surfaceView.setLayoutParams(constraintLayoutParams);
                    surfaceView.getHolder().setFixedSize(width, height);
                    // The mode is read again when the runnable runs 100 ms later, not taken from
                    // the callback argument.
                    surfaceView.setZOrderMediaOverlay(!isInPictureInPictureMode());
                }
            }, 100);
        } else {
            setControlsVisible(true);
            //适配画中画尺寸比例为3：4
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int width = getWindowManager().getDefaultDisplay().getWidth();
                    int height = Math.round((width / 3f * 4));
                    ConstraintLayout.LayoutParams constraintLayoutParams = new ConstraintLayout.LayoutParams(width, height);
                    Log.d("LotTalk", "width == " + constraintLayout.getWidth() + ",height = " + height);
                    constraintLayoutParams.leftToLeft = 0;
                    constraintLayoutParams.topToTop = 0;
                    // Anchoring all four edges centres the full-size surface again when leaving
                    // picture-in-picture.
                    constraintLayoutParams.rightToRight = 0;
                    constraintLayoutParams.bottomToBottom = 0;
                    surfaceView.setLayoutParams(constraintLayoutParams);
                    surfaceView.getHolder().setFixedSize(width, height);
                    surfaceView.setZOrderMediaOverlay(!isInPictureInPictureMode());
                }
            }, 100);
        }
    }

    /**
     * 画中画窗口在亮屏且未锁屏时被关闭，释放对讲资源
     */
    @Override
    public void onStop() {
        super.onStop();
        // Copied into a final local so the delayed check uses the mode at the moment of stopping,
        // even if the field changes later.
        final boolean inPictureInPictureMode = inPictureInPicture;
        // A Home press calls onUserLeaveHint before the stop, and such stops never release the
        // call.
        if (userLeaving) {
            userLeaving = false;
            return;
        }
        // A one-element array lets the first runnable hand its result to the second, since
        // anonymous classes can only capture final locals.
        final boolean[] screenOnUnlocked = {false};
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("LotTalk", "JcTalkVideoActivity ---->  onStop 00" + isScreenOn() + ",screenLocked = " + isScreenLocked());
                // Screen state is sampled 50 ms after the stop; if the screen turned off or
                // locked, the stop came from that and the call is kept.
                screenOnUnlocked[0] = !isScreenLocked() && isScreenOn();
            }
        }, 50);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("LotTalk", "JcTalkVideoActivity ----> onStop 11 isDestory = " + inPictureInPictureMode + ",screenOnUnlocked = " + screenOnUnlocked[0]);
                if (screenOnUnlocked[0]) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Example: the user closes the picture-in-picture window on an unlocked,
                        // lit screen, so the sample is true, the mode was picture-in-picture and
                        // the activity is alive, and the call is released 300 ms after stopping.
                        if (inPictureInPictureMode && !destroyed) {

                            releaseTalkResources();
                        }
                    }
                }
            }
        }, 300);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to RomUtils after the default handling.
        RomUtils.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * 当按下HOME键时，会有“userLeaveHint”的标志位，标志位会先于onPause/onStop执行。
     */
    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        userLeaving = true;
        Log.d("LotTalk", "JcTalkVideoActivity ----> onUserLeaveHint");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_confirm_auth) {
            // The button is disabled and greyed before the request, so a second tap cannot send
            // another; the reply handlers re-enable it where the flow allows.
            authButton.setEnabled(false);
            authButton.setBackgroundResource(R.drawable.btn_auth_gray);
            authButton.setTextColor(getResources().getColor(R.color.gray_bg));
            if (remoteUnlockEnabled) {
                authPending = true;
                // Remote opening sends the event at once with authPending set, so its reply
                // reaches successAction or failAction.
                presenter.handlerEventStatus(this, (LotEntity) JsMediaManager.getInstance().getBaseEntity(), "1001");
            } else {
                // Authorization first queries the equipment status; successAction continues with
                // the "2002" event only when the status allows it.
                presenter.queryEquipStatus(this, (LotEntity) JsMediaManager.getInstance().getBaseEntity());
            }
        } else if (id == R.id.lnCloseSound) {
            // Before authorization the user must confirm hang-up, and the dialog title depends on
            // which flow the button offers; after authorization the talk stops and the activity
            // closes directly.
            if (!accessAllowed) {
                if (remoteUnlockEnabled) {
                    showConfirmDialog("确定挂断吗?");
                } else {
                    showConfirmDialog("还未授权,确定挂断吗?");
                }
            } else {
                JsMediaManager.getInstance().stopTalk(false);
                finish();
            }
        } else if (id == R.id.lnVoice) {
            // While a wired or Bluetooth headset is connected the speaker toggle is refused and
            // only a message is shown.
            if (isHeadsetConnected()) {
                T.showShort(this, "已连接耳机");
            } else {
                toggleVoice();
            }
        } else if (id == R.id.lnSound) {
            toggleSound();
        } else if (id == R.id.imgZoomIn) {
            switchToPictureInPicture();
        }
    }


    @Override
    public void onStatusCode(int statusCode) {
        Log.d("LotTalk", "changeStatusCode === " + statusCode);
        // Each listed code shows its own message and closes the activity; any other code is only
        // logged.
        if (statusCode == 1001) {
            T.showShort(this, "对讲失败");
            finish();
        } else if (statusCode == 1002) {
            T.showShort(this, "设备忙");
            finish();
        } else if (statusCode == 1003) {
            T.showShort(this, "设备未注册");
            finish();
        } else if (statusCode == 1004) {
            T.showShort(this, "通讯异常");
            finish();
        } else if (statusCode == 1011) {
            T.showShort(this, "设备离线");
            finish();
        } else if (statusCode == 1012) {
            T.showShort(this, "设备不存在");
            finish();
        }
    }

    private void checkEntity(LotEntity entity) {
        // updateAuthButton dereferences the entity, so a null entity leaves the button as laid
        // out.
        if (entity == null) {
            return;
        }
        updateAuthButton(entity);
    }

    private void setControlsVisible(boolean visible) {
        if (visible) {
            AnimateUtil.fadeIn(zoomInIcon);
            AnimateUtil.fadeIn(userTypeText);
            AnimateUtil.fadeIn(userPlaceText);
            AnimateUtil.fadeIn(userIcon);
            AnimateUtil.fadeIn(soundLayout);
            AnimateUtil.fadeIn(closeSoundLayout);
            AnimateUtil.fadeIn(voiceLayout);
            // The auth button is not faded in with the others; updateAuthButton applies the
            // scenario rules again, which may keep it hidden.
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
        // Scenarios are searched as substrings, and "7" wins: "17" shows the authorize label and
        // leaves remoteUnlockEnabled unchanged, "3" shows the remote-open label and sets it, "5"
        // hides the button. Empty or null scenarios hide the button, clear the flag and reset the
        // label.
        if (StringUtils.isNotEmpty(entity.getScenarios())) {
            if (entity.getScenarios().indexOf("7") >= 0) {
                authButton.setVisibility(View.VISIBLE);
                authButton.setText("确认授权");
            } else if (entity.getScenarios().indexOf("1") >= 0 || entity.getScenarios().indexOf("3") >= 0) {
                authButton.setVisibility(View.VISIBLE);
                authButton.setText("远程开门");
                remoteUnlockEnabled = true;
            } else {
                authButton.setVisibility(View.GONE);
            }
        } else {
            remoteUnlockEnabled = false;
            authButton.setVisibility(View.GONE);
            authButton.setText("确认授权");
        }
    }

    private void showConfirmDialog(String title) {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        // The dialog cannot be dismissed by back or an outside tap, so the user must choose.
        builder.setCancelable(false);
        builder.setTitle(title)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JsMediaManager.getInstance().stopTalk(false);
                        // Set before finish so that the release run by onDestroy does not send "2"
                        // after this handler has sent "2003".
                        hungUpByUser = true;
                        if (JsMediaManager.getInstance().isCall()) {
                            // authPending is not set for this request, so its reply is ignored by
                            // successAction and failAction.
                            presenter.handlerEventStatus(LotTalkVideoActivity.this, (LotEntity) JsMediaManager.getInstance().getBaseEntity(), "2003");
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_talk;
    }

    @Override
    public void initView() {
        // The order matters: the manager entry and the presenter must exist before anything sends
        // events, and bindViews must run before setControlsVisible touches the views.
        JsMediaManager.getInstance().addActivity("LotTalkVideoActivity", this);
        setStatusBarTransparent();
        presenter = new JvideoPresenter(this);
        RomUtils.checkRecordAudio(this);
        bindViews();
        talking = checkTalking();
        String value = getIntent().getStringExtra("fromWindow");
        if (!isInPictureInPictureMode()) {
            setControlsVisible(true);
        }
        // Closes any floating window, since the call is now shown in this activity.
        WindowUtil.getInstance().dismissWindow();
        // "yes" comes from launch(), used when returning from the floating window, where the talk
        // is already running, so no new request is made. Otherwise the first request waits 1.5 s
        // and is not made once the activity is destroyed.
        if (!StringUtils.isEquals("yes", value)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed) {
                        requestTalkWithRetry();
                    }
                }
            }, 1500);
        } else {
            connected = true;
        }
        //增加广播接受对象
        receiver = new MyReceiver();
        // Both actions go to MyReceiver, which tells them apart by the "state" extra.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("window_broad_cast");
        intentFilter.addAction("android.intent.action.HEADSET_PLUG");
        registerReceiver(receiver, intentFilter);
        checkEntity((LotEntity) JsMediaManager.getInstance().getBaseEntity());
        // isHeadsetConnected also sets the audio mode to in-communication. With a headset, the
        // default voiceOn of true makes the toggle turn the speaker off; without one, voiceOn is
        // preset to false so the toggle turns the speaker on.
        if (isHeadsetConnected()) {
            toggleVoice();
        } else {
            voiceOn = false;
            toggleVoice();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Every clickable control goes to onClick, which branches on the view id.
        authButton.setOnClickListener(this);
        closeSoundLayout.setOnClickListener(this);
        voiceLayout.setOnClickListener(this);
        soundLayout.setOnClickListener(this);
        zoomInIcon.setOnClickListener(this);
    }

    @Override
    public void successAction(int reqType, ResponseBase response) {
        if (reqType == JvideoPresenter.HTTP_HANDLER_EVENT_STATUS) {
            // Replies to event requests sent without authPending (the "2" and "2003" events) stop
            // here.
            if (!authPending) {
                return;
            } else if (authPending) {
                authPending = false;
            }
            // In the authorize flow, success locks the button as authorized, while failure only
            // shows the server message and leaves the button as the status query left it.
            if (!remoteUnlockEnabled) {
                if (response.isSuccess()) {
                    authButton.setBackgroundResource(R.drawable.btn_auth_gray);
                    authButton.setText("已授权");
                    authButton.setTextColor(getResources().getColor(R.color.white));
                    authButton.setEnabled(false);
                    T.showShort(this, "确认授权成功");
                } else {
                    T.showShort(this, response.getMessage());
                }
            } else {
                // In the remote-open flow the button is always re-enabled, so the door can be
                // opened again whatever the result.
                authButton.setEnabled(true);
                authButton.setBackgroundResource(R.drawable.btn_auth);
                authButton.setTextColor(getResources().getColor(R.color.cl_33B578));
                if (response.isSuccess()) {
                    T.showShort(this, "远程开门成功");
                } else {
                    T.showShort(this, response.getMessage());
                }
            }
        } else if (reqType == JvideoPresenter.HTTP_QUERY_EQUIP_STATUS) {
            EquipStatusResponse statusResponse = (EquipStatusResponse) response;
            // The button is re-enabled before the status is checked, and the branches below may
            // change it again.
            authButton.setEnabled(true);
            authButton.setBackgroundResource(R.drawable.btn_auth);
            authButton.setTextColor(getResources().getColor(R.color.cl_33B578));
            if (!statusResponse.isSuccess()) {
                T.showShort(this, "确认授权失败");
                return;
            }
            // Only the first data item is read, so a successful response must contain at least
            // one.
            int status = statusResponse.getDataItems().get(0).getAccessStatus();
            if (status == 0) {
                T.showShort(this, "访客完成信息登记后才能授权");
            } else if (status == 1) {
                // accessAllowed is set as soon as status 1 arrives, before the "2002" reply, so
                // from then on hang-up skips the dialog whatever that reply says.
                accessAllowed = true;
                authPending = true;
                presenter.handlerEventStatus(this, (LotEntity) JsMediaManager.getInstance().getBaseEntity(), "2002");
            } else if (status == 2) {
                authButton.setVisibility(View.GONE);
            } else {
                // Any status other than 0, 1 or 2 is shown as already authorized.
                authButton.setBackgroundResource(R.drawable.btn_auth_gray);
                authButton.setText("已授权");
                authButton.setEnabled(false);
            }
        }
    }

    @Override
    public void failAction(int reqType, JsHttpException httpException) {
        if (reqType == JvideoPresenter.HTTP_HANDLER_EVENT_STATUS) {
            // As in successAction, failures of requests sent without authPending are dropped.
            if (!authPending) {
                return;
            } else if (authPending) {
                authPending = false;
            }
            // Only remote opening re-enables the button here; in the authorize flow it stays as
            // the status query left it.
            if (remoteUnlockEnabled) {
                authButton.setEnabled(true);
                authButton.setBackgroundResource(R.drawable.btn_auth);
                authButton.setTextColor(getResources().getColor(R.color.cl_33B578));
                T.showShort(this, "远程开门失败");
            } else {
                T.showShort(this, "确认授权失败");
            }
        } else if (reqType == JvideoPresenter.HTTP_QUERY_EQUIP_STATUS) {
            authButton.setEnabled(true);
            authButton.setBackgroundResource(R.drawable.btn_auth);
            authButton.setTextColor(getResources().getColor(R.color.cl_33B578));
            T.showShort(this, "确认授权失败");
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void videoTalkStatusChanged(int status) {

    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, LotTalkVideoActivity.class);
        intent.putExtra("fromWindow", "yes");
        // The flag is needed because the context may not be an activity, such as the floating
        // window's service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void switchToPictureInPicture() {
        Log.d("LotTalk", "*****manageTalk********");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // The system may reject the 3:4 ratio with IllegalArgumentException, and then the
                // default picture-in-picture parameters are used instead.
                enterPictureInPictureMode(new PictureInPictureParams.Builder()
                        .setAspectRatio(new Rational(3, 4))
                        .build());
            } catch (IllegalArgumentException e) {
                enterPictureInPictureMode();
            }
            zoomInIcon.setVisibility(View.GONE);
        } else {
            // moveToFloatWindow clears releaseOnDestroy when it finishes this activity, so the
            // talk session keeps running in the float window.
            //android 7.0等低版本android系统画中画支持
            if (RomUtils.checkFloatWindowPermission(this)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        moveToFloatWindow();
                    }
                }, 500);
                // The flag is set after posting but well before the 500 ms delay ends, so the
                // delayed moveToFloatWindow sees it as true.
                floatWindowPermitted = true;
            } else {
                // Without permission the activity stays open and the service is still started; the
                // "window_broad_cast" handler offers the permission dialog, whose grant path calls
                // moveToFloatWindow again with the flag set.
                floatWindowPermitted = false;
                moveToFloatWindow();
            }
            zoomInIcon.setVisibility(View.GONE);
        }
    }

    private void moveToFloatWindow() {
        if (floatWindowPermitted) {
            // releaseOnDestroy is cleared before finish so that onDestroy does not destroy the
            // session the floating window will show.
            releaseOnDestroy = false;
            finish();
        }
        // The posted start runs 200 ms later even after finish, because nothing removes it from
        // the handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(LotTalkVideoActivity.this, WindowShowService.class);
                startService(intent);
            }
        }, 200);
    }

    // 切换对讲静音
    private void toggleSound() {
        // Muting requires a live talk, so taps during connection only show a message.
        if (!connected) {
            T.showShort(this, "正在建立连接");
            return;
        }
        if (!soundSilenced) {
            JsMediaManager.getInstance().setTalkSilence(true);
            soundIcon.setImageResource(R.drawable.ic_sound_close);
        } else {
            JsMediaManager.getInstance().setTalkSilence(false);
            soundIcon.setImageResource(R.drawable.ic_sound_on);
        }
        // The flag is flipped after the manager call, so it always names the state just applied.
        soundSilenced = !soundSilenced;
    }


    private void showFloatWindowPermissionDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("悬浮窗权限")
                .setMessage("\n您的手机没有授予悬浮窗权限，请开启后再试\n")
                .setPositiveButton("现在去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RomUtils.applyPermission(LotTalkVideoActivity.this, new RomUtils.OnSuspensionPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Permission is checked again 500 ms after the grant
                                        // callback; if it is still missing the dialog is shown
                                        // again, so this repeats until the permission holds or the
                                        // user declines.
                                        if (!RomUtils.checkFloatWindowPermission(LotTalkVideoActivity.this)) {
                                            showFloatWindowPermissionDialog();
                                        } else {
                                            floatWindowPermitted = true;
                                            moveToFloatWindow();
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
     * 检测是否连接耳机
     */
    private boolean isHeadsetConnected() {
        AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Checking also switches the audio mode to in-communication, so every call changes audio
        // state as a side effect.
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        if (mAudioManager.isWiredHeadsetOn()) {
            return true;
        } else {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Without a Bluetooth adapter the answer is false; otherwise only a connected headset
            // profile counts.
            return mBluetoothAdapter != null
                    && BluetoothHeadset.STATE_CONNECTED == mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
        }
    }


    public void toggleVoice() {
        // Fetched on every call because setSpeakerMode uses the field and toggleVoice is the first
        // caller.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (voiceOn) {
            setSpeakerMode(false);
            speakIcon.setImageResource(R.drawable.ic_voice_on);
        } else {
            setSpeakerMode(true);
            speakIcon.setImageResource(R.drawable.ic_voice_close);
        }
        voiceOn = !voiceOn;
    }


    private void bindViews() {
        constraintLayout = findViewById(R.id.lay_constra);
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


        //适配画中画尺寸比例为3：4
        constraintLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = constraintLayout.getWidth();
                int height = Math.round((width / 3f * 4));
                ConstraintLayout.LayoutParams constraintLayoutParams = new ConstraintLayout.LayoutParams(width, height);
                Log.d("LotTalk", "width == " + constraintLayout.getWidth() + ",height = " + height);
                constraintLayoutParams.leftToLeft = 0;
                constraintLayoutParams.topToTop = 0;
                constraintLayoutParams.rightToRight = 0;
                constraintLayoutParams.bottomToBottom = 0;
                surfaceView.setLayoutParams(constraintLayoutParams);
                surfaceView.getHolder().setFixedSize(width, height);
            }
        });


        // Evaluated at bind time; onPictureInPictureModeChanged sets it again after each mode
        // change.
        surfaceView.setZOrderMediaOverlay(!isInPictureInPictureMode());
    }

    /*
     * 切换扬声器/听筒
     */
    private void setSpeakerMode(boolean isOn) {
        // The hidden AudioSystem is looked up only in the earpiece branch, so a failed lookup does
        // not skip the speaker-on path. Every failure is caught and only printed. audioManager
        // must be set first; toggleVoice does this.
        try {
            setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);// 音量键控制通话音量
            if (isOn) {
                audioManager.setMicrophoneMute(false);
                audioManager.setSpeakerphoneOn(true);
                // The speaker branch ends in normal mode, while the earpiece branch ends in
                // in-communication mode.
                audioManager.setMode(AudioManager.MODE_NORMAL);
            } else {
                audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_NORMAL);
                Class<?> audioSystemClass = Class.forName("android.media.AudioSystem");
                Method setForceUse = audioSystemClass.getMethod("setForceUse", int.class, int.class);
                setForceUse.invoke(null, Integer.valueOf(0), Integer.valueOf(0));
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Used by onStop's delayed check together with isScreenLocked.
     */
    public boolean isScreenOn() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        return pm.isScreenOn();

    }

    public boolean isScreenLocked() {
        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // True while the keyguard is showing, which makes onStop keep the call instead of
        // releasing it.
        return km.inKeyguardRestrictedInputMode();
    }

}
