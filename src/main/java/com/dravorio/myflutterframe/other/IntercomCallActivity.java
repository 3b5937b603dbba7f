/*
 * Runs the incoming video intercom call screen: it rings and vibrates until the user answers, then
 * opens audio and routes it to the speaker. While the call is up, the user can toggle video and
 * speaker, take snapshots, unlock the door and hang up. User actions call static IntercomManager
 * methods, and the manager's replies arrive through the IntercomListener callbacks, which only
 * post message codes to messageHandler so that UI changes run on the main thread. Video state is
 * split between videoOpened, which follows the open/close acks, and videoEnabled, which
 * toggleVideo flips. onCreate must finish its setup before updateButtons runs, and onDestroy
 * undoes that setup, hanging up if the user did not.
 */
package com.dravorio.myflutterframe.other;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dravorio.myflutterframe.R;
import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.listener.IntercomListener;
import com.leelen.cloud.intercom.manager.IntercomManager;
import com.linphone.VideoCallFragment;

import java.io.File;
import java.util.ArrayList;

import ui.AudioPlayer;
import ui.DialogUtils;

import androidx.core.content.ContextCompat;

import androidx.fragment.app.FragmentTransaction;

public class IntercomCallActivity extends FragmentActivity implements SensorEventListener,
        AudioManager.OnAudioFocusChangeListener, IntercomListener {
    private static final String TAG = IntercomCallActivity.class.getSimpleName();
    /**
     * Message codes posted by the IntercomListener callbacks and handled in messageHandler;
     * MSG_NET_STATE is posted but falls through with no action.
     */
    private static final int MSG_OPEN_VIDEO_OK = 0x01;
    private static final int MSG_CLOSE_VIDEO_OK = 0x02;
    private static final int MSG_UNLOCK_OK = 0x03;
    private static final int MSG_UNLOCK_FAILED = 0x04;
    private static final int MSG_ANSWER_OK = 0x05;
    private static final int MSG_RECONNECT_OK = 0x06;
    private static final int MSG_NET_ERROR = 0x07;
    private static final int MSG_NET_BAD = 0x08;
    private static final int MSG_NET_STATE = 0x09;
    private static final int MSG_VIDEO_STOPPED = 0x0A;
    /**
     * Ack code that counts as success in every *Ack callback; any other value takes the failure
     * branch.
     */
    private static final int SUCCESS_CODE = 1;
    /**
     * How long updateButtons keeps the placeholder image on its first video-enabled pass before
     * hiding it.
     */
    private static final int HIDE_IMAGE_DELAY_MS = 1000;
    private Context context;
    private VideoCallFragment videoFragment;
    private EventInfo eventInfo;
    private boolean callConnected;
    private boolean speakerOn;
    /**
     * True until the first of updateButtons, toggleVideo or onAnswer handles the initial video
     * start; each of them clears it, so later passes take their other branch.
     */
    private boolean firstVideoPending = true;
    /**
     * Set by hangUp so onDestroy does not terminate the call a second time.
     */
    private boolean hungUp;
    private boolean callAudioOpened;//已经连接并且准备了音频服务，可以进行通话
    private boolean callSpeakerReady;
    /**
     * Whether the video pane is shown; flipped by toggleVideo after each open or close ack and
     * forced true by onAnswer.
     */
    private boolean videoEnabled = true;
    /**
     * Mirrors the last video ack: set true in onCreate and onAnswer, then set by MSG_OPEN_VIDEO_OK
     * and cleared by MSG_CLOSE_VIDEO_OK; onVideoChange reads it to pick which request to send.
     */
    private boolean videoOpened;
    /**
     * Starts true so the first connectivity broadcast only checks wifi; nothing in this class sets
     * it back, so every later broadcast takes the reconnect branch.
     */
    private boolean wifiReady = true;
    private AudioManager audioManager;
    private Vibrator vibrator;
    /**
     * Holds whichever lock is current: first the short-lived full wake lock from wakeUpScreen,
     * then the proximity lock from setWakeLockHeld; null when none is held.
     */
    private PowerManager.WakeLock wakeLock;
    private SensorManager sensorManager;
    private TextView noWifiText;
    /**
     * Paths of snapshots requested during this call; onSnapImage caps the list at five and
     * onDestroy clears it.
     */
    private ArrayList<String> snapshotPaths = new ArrayList<>();
    private Button answerButton, hangupButton, connectHangupButton, captureButton, videoButton, speakerButton;
    private Button unlockButton;
    private ImageView defaultImage;

    /**
     * Set when the user answers, so bad-network tips still show after answering even with video
     * off.
     */
    private boolean answered = false;

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // While wifiReady is false (every broadcast after the first), regaining either mobile
            // data or wifi starts a reconnect.
            if (!wifiReady) {
                String action = intent.getAction();
                Log.e(TAG, "onReceive, action " + action);
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);

                    // 获取ConnectivityManager对象对应的NetworkInfo对象
                    // 获取移动数据连接的信息
                    NetworkInfo mobileNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    // 获取WIFI连接的信息
                    NetworkInfo wifiNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                    if ((mobileNetworkInfo != null && mobileNetworkInfo.isConnected()) || (wifiNetworkInfo != null && wifiNetworkInfo.isConnected())) {
                        // The reconnect runs on a new thread rather than inside onReceive, which
                        // runs on the main thread.
                        new Thread(reconnectRunnable).start();
                    }
                }
            } else {
                // First broadcast: clear wifiReady so later broadcasts take the reconnect branch,
                // and warn only when wifi is down, even if mobile data is up.
                String action = intent.getAction();
                wifiReady = false;
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    ConnectivityManager connMgr = (ConnectivityManager) context
                            .getSystemService(context.CONNECTIVITY_SERVICE);

                    // 获取ConnectivityManager对象对应的NetworkInfo对象
                    // 获取移动数据连接的信息
                    // 获取WIFI连接的信息
                    NetworkInfo mobileNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo wifiNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                    // 只判断WIFI是否连接
                    boolean wifiConnected = wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
                    if (wifiConnected == false) {
                        DialogUtils.showTipRes(IntercomCallActivity.this.context, R.string.video_intercom_without_wifi);
                    }
                }
            }
        }
    };

    /**
     * Only logs the return code; nothing here acts on it.
     */
    private Runnable reconnectRunnable = new Runnable() {

        @Override
        public void run() {
            int ret = IntercomManager.reconnectIntercom();
            Log.i(TAG, "reconnectIntercom+Ret:" + ret);
        }
    };

    /**
     * Built with no looper argument during activity construction, so it binds to the main thread
     * and the listener callbacks, from whatever thread they run on, have their UI work done there.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The ack confirms the new state, so videoOpened records it and toggleVideo flips
                // the visible pane to match.
                case MSG_OPEN_VIDEO_OK:
                    //打开视频成功
                    videoOpened = true;
                    noWifiText.setVisibility(View.GONE);
                    DialogUtils.showTipRes(context, R.string.intercom_video_open);
                    toggleVideo();
                    break;
                case MSG_CLOSE_VIDEO_OK:
                    //关闭视频成功
                    videoOpened = false;
                    DialogUtils.showTipRes(context, R.string.intercom_video_close);
                    toggleVideo();
                    break;
                case MSG_UNLOCK_OK:
                    //开锁成功
                    DialogUtils.showTipRes(context, R.string.intercom_talk_unlock_success);
                    break;
                case MSG_UNLOCK_FAILED:
                    //开锁失败
                    DialogUtils.showTipRes(context, R.string.unlock_failed);
                    // Unlock failed, so the button disabled by onUnlock becomes usable again; on
                    // success it stays disabled.
                    unlockButton.setEnabled(true);
                    break;
                case MSG_ANSWER_OK:
                    //接听
                    enableAudioCall();
                    break;
                case MSG_RECONNECT_OK:
                    videoFragment.onResume();
                    break;
                case MSG_NET_ERROR:
                    DialogUtils.showTipRes(context, R.string.intercom_net_error);
                    break;
                case MSG_NET_BAD:
                    // Shown only while video is on or after answering; before answering with video
                    // off, the tip is dropped.
                    if (videoEnabled || answered) {
                        DialogUtils.showTipRes(context, R.string.intercom_net_bad);
                    }
                    break;
                case MSG_VIDEO_STOPPED:
                    if (videoEnabled) {
                        DialogUtils.showTipRes(context, R.string.intercom_video_stop);
                    }
                    break;
                // Posted by netStateAck; no action.
                case MSG_NET_STATE:
                default:
                    break;
            }
        }
    };

    /**
     * Acquires or releases the proximity wake lock.
     */
    @SuppressLint("InvalidWakeLockTag")
    private void setWakeLockHeld(boolean held) {
        // Acquiring reuses an existing lock, so after wakeUpScreen nulls its full wake lock, the
        // first call here creates the proximity lock that turns the screen off while the sensor is
        // covered.
        if (held) {
            // Acquire a WakeLock that'll be held until we explicitly release it.
            if (wakeLock == null) {
                PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "leelencloud");
            }
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        } else {
            // Releasing with no lock returns at once; otherwise the lock is dropped so the next
            // acquire builds a fresh one.
            if (wakeLock == null) {
                return;
            } else {
                wakeLock.release();
            }
            wakeLock = null;
        }
    }

    /**
     * Used by onDestroy; like the release branch of setWakeLockHeld, but returns quietly when
     * nothing is held.
     */
    private void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Turns the screen on for the incoming call: ACQUIRE_CAUSES_WAKEUP makes the acquire light the
     * screen, so the lock is released at once and cleared, leaving wakeLock free for the proximity
     * lock later.
     */
    private void wakeUpScreen() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            //noinspection deprecation
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "incall");
        }

        wakeLock.acquire();
        wakeLock.release();

        wakeLock = null;
    }

    private void startRinging() {
        Log.i(TAG, "eventInfo.deviceName:" + eventInfo.deviceName);
        final int mode = audioManager.getRingerMode();
        Log.d(TAG, "startRinging mode is " + mode);
        final boolean vibrate = (mode == AudioManager.RINGER_MODE_VIBRATE) || (mode == AudioManager.RINGER_MODE_NORMAL);

        // Silent mode gets neither; vibrate-only mode gets vibration, normal mode vibration and
        // the ringtone.
        if (mode != AudioManager.RINGER_MODE_SILENT) {
            // Worked pattern {0, 1000, 1000} with repeat index 1: start at once, vibrate 1000 ms,
            // pause 1000 ms, then loop from index 1, giving one second on and one second off until
            // stopRinging cancels it.
            int delay_ms = 1000;
            if (vibrate && vibrator != null) {
                long[] vibratePattern = new long[]{
                        0,//right now
                        delay_ms,
                        delay_ms, //closed
                };
                vibrator.vibrate(vibratePattern, 1);
            }
            if (mode == AudioManager.RINGER_MODE_NORMAL) {
                // Ringtone mode plus playback of the system default ringtone on the ring stream;
                // stopRinging stops the player and resets the mode.
                audioManager.setMode(AudioManager.MODE_RINGTONE);
                String hostRingtone = Settings.System.DEFAULT_RINGTONE_URI.toString();
                AudioPlayer.getInstance().playUri(this, hostRingtone, AudioManager.STREAM_RING, true);
            }
        }
    }


    /**
     * Entry point for an incoming call: packs eventInfo under the key onCreate reads. NEW_TASK
     * lets a non-activity context start the screen, and CLEAR_TOP with SINGLE_TOP reuse an
     * existing instance instead of stacking another.
     */
    public static void launch(Context context, EventInfo eventInfo) {
        Intent intent = new Intent(context, IntercomCallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable("eventInfo", eventInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Runs once answerAck reports success: stops ringing, shows the in-call buttons, holds the
     * proximity lock and opens call audio only the first time, then forces speakerphone on and
     * switches to the call audio mode. Order matters: stopRinging resets the mode to MODE_NORMAL,
     * so the call mode must be set after it.
     */
    private void enableAudioCall() {
        callConnected = true;
        stopRinging();
        updateButtons();
        setWakeLockHeld(true);
        //打开mic
        if (!callAudioOpened) {
            IntercomManager.openAudioCall();
            callAudioOpened = true;
        }
        //打开扬声器
        if (!callSpeakerReady) {
            callSpeakerReady = true;
        }
        if (!audioManager.isSpeakerphoneOn()) {
            audioManager.setSpeakerphoneOn(true);
        }
        // Same routing and mode sequence that onSpeakerChange uses when the speaker is turned off.
        audioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

    /**
     * Also called from onDestroy; vibrator is nulled after cancel so a second call skips it, while
     * the player stop and the mode reset run every time.
     */
    private void stopRinging() {
        AudioPlayer.getInstance().stopIfPlaying();
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }

        audioManager.setMode(AudioManager.MODE_NORMAL);
        Log.d(TAG, "stopRinging");
    }

    /**
     * Rebuilds the controls from callConnected, speakerOn and videoEnabled: before answering,
     * answer and hangup show and the speaker is disabled; after answering, only connectHangup
     * shows and the speaker icon tracks speakerOn.
     */
    private void updateButtons() {
        connectHangupButton.setVisibility(callConnected ? View.VISIBLE : View.INVISIBLE);
        hangupButton.setVisibility(callConnected ? View.INVISIBLE : View.VISIBLE);
        answerButton.setVisibility(callConnected ? View.INVISIBLE : View.VISIBLE);
        speakerButton.setEnabled(callConnected);
        if (callConnected) {
            Drawable top = getResources().getDrawable(speakerOn ? R.mipmap.btn_speaker_on : R.mipmap.btn_speaker_off);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            speakerButton.setCompoundDrawables(null, top, null, null);
        }
        captureButton.setEnabled(videoEnabled);
        if (!videoEnabled) {
            defaultImage.setVisibility(View.VISIBLE);
        } else {
            // First pass with video on, which is onCreate's call: hide the placeholder after 1000
            // ms and clear the flag; later passes, such as the one from enableAudioCall, resume
            // the fragment and hide it at once.
            if (firstVideoPending == true) {
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                //延时隐藏默认图片
                                defaultImage.setVisibility(View.GONE);
                            }
                        }, HIDE_IMAGE_DELAY_MS);
                firstVideoPending = false;
            } else {
                videoFragment.onResume();
                defaultImage.setVisibility(View.GONE);
            }
        }
        Drawable videoTop = getResources().getDrawable(videoEnabled ? R.mipmap.btn_video_on : R.mipmap.btn_video_off);
        videoTop.setBounds(0, 0, videoTop.getMinimumWidth(), videoTop.getMinimumHeight());
        videoButton.setCompoundDrawables(null, videoTop, null, null);
    }

    /**
     * Used by the hangup buttons, the back key and onDestroy; hungUp keeps onDestroy from
     * repeating it.
     */
    private void hangUp() {
        Log.d(TAG, "hangup");
        hungUp = true;
        IntercomManager.terminateCall(2);
        finish();
    }

    /**
     * Registered in onCreate and unregistered in onDestroy; the two must stay paired or
     * unregisterReceiver throws.
     */
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION); // "android.net.conn.CONNECTIVITY_CHANGE"
        registerReceiver(networkReceiver, filter);
    }

    /**
     * Flips videoEnabled and syncs the video icon, placeholder and capture button; if video has
     * not been started yet, turning it on also opens the video call and resumes the fragment.
     */
    private void toggleVideo() {
        videoEnabled = !videoEnabled;
        if (videoEnabled && firstVideoPending == true) {
            IntercomManager.openVideoCall();
            videoFragment.onResume();
            firstVideoPending = false;
        }

        Drawable top = getResources().getDrawable(videoEnabled ? R.mipmap.btn_video_on : R.mipmap.btn_video_off);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        videoButton.setCompoundDrawables(null, top, null, null);
        if (!videoEnabled) {
            defaultImage.setVisibility(View.VISIBLE);
        } else {
            defaultImage.setVisibility(View.GONE);
        }
        captureButton.setEnabled(videoEnabled);
    }

    /**
     * Listener callbacks with empty bodies are ignored by this screen.
     */
    @Override
    public void rcvHookNotify(String json) {

    }

    @Override
    public void monitorSuccess(int code) {

    }

    @Override
    public void monitorSuccess(int code, boolean openVideo, boolean openAudio) {

    }

    @Override
    public void rcvFirstVideo() {
    }

    @Override
    public void playFirstVideo() {
    }

    /**
     * Each ack callback only posts a message code, and the matching UI work runs in
     * messageHandler; a failed video ack is reported as a network error.
     */
    @Override
    public void openVideoAck(int code) {
        if (code == SUCCESS_CODE) {
            messageHandler.sendEmptyMessage(MSG_OPEN_VIDEO_OK);
        } else {
            messageHandler.sendEmptyMessage(MSG_NET_ERROR);
        }
    }

    @Override
    public void closeVideoAck(int code) {
        if (code == SUCCESS_CODE) {
            messageHandler.sendEmptyMessage(MSG_CLOSE_VIDEO_OK);
        } else {
            messageHandler.sendEmptyMessage(MSG_NET_ERROR);
        }
    }

    /**
     * Unlock result: success shows a tip, and failure also re-enables unlockButton.
     */
    @Override
    public void openAck(int code) {
        if (code == SUCCESS_CODE) {
            messageHandler.sendEmptyMessage(MSG_UNLOCK_OK);
        } else {
            messageHandler.sendEmptyMessage(MSG_UNLOCK_FAILED);
        }
    }

    /**
     * A successful answer reaches enableAudioCall through MSG_ANSWER_OK; on failure, ringing
     * continues and a network error tip shows.
     */
    @Override
    public void answerAck(int code) {
        if (code == SUCCESS_CODE) {
            messageHandler.sendEmptyMessage(MSG_ANSWER_OK);
        } else {
            messageHandler.sendEmptyMessage(MSG_NET_ERROR);
        }
    }

    @Override
    public void reconnectAck(int code) {
        Log.i(TAG, "reconnectAck:" + code);
        if (code == SUCCESS_CODE) {
            messageHandler.sendEmptyMessage(MSG_RECONNECT_OK);
        } else {
            messageHandler.sendEmptyMessage(MSG_NET_ERROR);
        }
    }

    @Override
    public void netStateAck() {
        messageHandler.sendEmptyMessage(MSG_NET_STATE);
    }

    @Override
    public void networkErr(int code) {
        Log.i(TAG, "networkErr:" + code);
        messageHandler.sendEmptyMessage(MSG_NET_ERROR);
    }

    /**
     * Answer button: needs RECORD_AUDIO, otherwise it only shows a tip and the call keeps ringing.
     * It marks video on, starts video if that has not happened yet, and asks to answer; audio
     * opens only after answerAck.
     */
    public void onAnswer(View view) {
        boolean permission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        if (!permission) {
            DialogUtils.showTipRes(context, R.string.no_record_permission);
            return;
        }
        unlockButton.setEnabled(true);
        Log.d(TAG, "onAnswer");
        answered = true;
        videoOpened = true;
        videoEnabled = true;
        if (firstVideoPending == true) {
            IntercomManager.openVideoCall();
            firstVideoPending = false;
        }
        IntercomManager.answerCall();
    }

    public void onAnswerHangUp(View view) {
        hangUp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //锁屏时显示并保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = IntercomCallActivity.this;
        // A missing eventInfo finishes at once, and onDestroy's early return then skips the
        // teardown of resources that were never created.
        eventInfo = (EventInfo) getIntent().getExtras().getSerializable("eventInfo");
        if (eventInfo == null) {
            finish();
            return;
        }
        Log.i(TAG, "onCreate");
        videoOpened = true;
        // 开启视频
        IntercomManager.openVideoCall();
        // initViews must come before updateButtons, which uses its buttons and fragment.
        initViews();
        registerNetworkReceiver();
        // audioManager and vibrator must be set before startRinging, which uses both.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // onSensorChanged ignores readings; onDestroy undoes this registration.
        Sensor proxiSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        sensorManager.registerListener(this, proxiSensor, SensorManager.SENSOR_DELAY_NORMAL);
        // Speaker starts on, matching enableAudioCall forcing speakerphone on.
        speakerOn = true;
        // Waking the screen first leaves wakeLock null for the later proximity lock.
        wakeUpScreen();
        // 开始振动和铃声
        startRinging();
        updateButtons();
        // Transient focus on the music stream; onDestroy abandons it.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onCreate 提前结束时没有初始化任何资源
        if (eventInfo == null) {
            return;
        }
        // buttonTimer was created in initViews, so it exists on this path.
        buttonTimer.cancel();
        if (!hungUp) {
            // Closing the screen any other way, such as a remote hangup through rcvHangUp, still
            // terminates the call from here.
            hangUp();
        }
        stopRinging();
        // stopRinging gave back the audio mode; this gives back the speakerphone and audio focus.
        audioManager.setSpeakerphoneOn(false);
        audioManager.abandonAudioFocus(this);
        releaseWakeLock();
        IntercomManager.removeListener(this);
        sensorManager.unregisterListener(this);
        unregisterReceiver(networkReceiver);
        snapshotPaths.clear();
        DialogUtils.dismissDialog();
    }

    public void onHangUp(View view) {
        hangUp();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back hangs up and ends the screen instead of the default back handling.
            case KeyEvent.KEYCODE_BACK:
                hangUp();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is re-added on every resume and removed only in onDestroy, so acks still
        // arrive while paused.
        IntercomManager.removeListener(this);
        IntercomManager.addListener(this);
    }

    public void onSnapImage(View view) {
        // At most five snapshots per call; for example, the sixth press only shows the limit tip.
        if (snapshotPaths.size() >= 5) {
            DialogUtils.showTipRes(context, R.string.snapimage_max);
            return;
        }
        // File named by the current time in milliseconds under external storage; the success tip
        // shows as soon as the request is sent.
        String path = Environment.getExternalStorageDirectory().getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        IntercomManager.snapShot(path);
        // 两秒后恢复抓拍按钮
        captureButton.setEnabled(false);
        buttonTimer.start();
        if (path != null) {
            snapshotPaths.add(path);
            DialogUtils.showTipRes(context, R.string.snapimage_success);
        } else {
            DialogUtils.showTipRes(context, R.string.snapimage_failed);
        }
    }

    /**
     * Toggles the speaker and its icon; switching off routes to the earpiece and restores the call
     * mode, while switching on only turns speakerphone on.
     */
    public void onSpeakerChange(View view) {
        speakerOn = !speakerOn;
        Drawable top = getResources().getDrawable(speakerOn ? R.mipmap.btn_speaker_on : R.mipmap.btn_speaker_off);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        speakerButton.setCompoundDrawables(null, top, null, null);
        audioManager.setSpeakerphoneOn(speakerOn);
        if (!speakerOn) {
            audioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_EARPIECE, AudioManager.ROUTE_ALL);
            setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onUnlock(View view) {
        Log.i(TAG, "unlock");
        // Stays disabled until a failed openAck re-enables it.
        unlockButton.setEnabled(false);
        DialogUtils.showTipRes(context, R.string.unlocking);
        IntercomManager.openDoor();
    }

    /**
     * Requests the opposite of videoOpened; nothing changes locally until openVideoAck or
     * closeVideoAck arrives and messageHandler flips the pane.
     */
    public void onVideoChange(View view) {
        //判断当前视频是开启还是关闭，状态取反
        if (videoOpened == false) {
            IntercomManager.videoChange(true);
        } else {
            IntercomManager.videoChange(false);
        }
    }

    /**
     * 挂断
     */
    @Override
    public void rcvHangUp(int code) {
        // Remote side hung up: hungUp is still false, so onDestroy also calls hangUp and sends
        // terminateCall.
        finish();
    }

    @Override
    public void leaveWordAck(int code) {

    }

    @Override
    public void wanLoginoutAck() {

    }

    @Override
    public void houseChangeAck(byte[] code) {
    }

    @Override
    public void deviceCallSuccess(EventInfo eventInfo) {
    }

    @Override
    public void appCallSuccess(int appCallSuccess) {

    }

    @Override
    public void deviceHookSuccess() {

    }

    @Override
    public void networkBadAck() {
        // Whether a tip shows depends on the video and answer state checked in messageHandler.
        messageHandler.sendEmptyMessage(MSG_NET_BAD);

    }

    @Override
    public void hangupReasonAck(String reason) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Looks up the framework id action_bar_title and returns when it does not exist. The title's
     * layout params must be LinearLayout params; the title is then stretched to the full screen
     * width so centering spans the whole bar.
     */
    public void centerActionBarTitle(Activity activity) {
        int titleId = activity.getResources().getIdentifier("action_bar_title",
                "id", "android");
        if (titleId <= 0) {
            return;
        }
        TextView titleTextView = activity.findViewById(titleId);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleTextView
                .getLayoutParams();
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.width = metrics.widthPixels;
        titleTextView.setLayoutParams(lp);
        titleTextView.setGravity(Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER_VERTICAL);
    }

    @Override
    public void transferCall(String reason) {

    }

    @Override
    public void cameraOffline() {
    }

    @Override
    public void videoStopAck() {
        // The stop tip is shown only while video is enabled.
        messageHandler.sendEmptyMessage(MSG_VIDEO_STOPPED);
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onAudioFocusChange(int focusChange) {

    }

    /**
     * Inflates the layout, binds the controls, builds the 2000 ms snapshot timer with 500 ms
     * ticks, and places a new VideoCallFragment in the display container; the speaker stays
     * disabled until a call connects.
     */
    public void initViews() {
        setContentView(R.layout.activity_intercom_call);
        answerButton = findViewById(R.id.answer);
        hangupButton = findViewById(R.id.hangup);
        captureButton = findViewById(R.id.captureImage);
        videoButton = findViewById(R.id.video);
        speakerButton = findViewById(R.id.speaker);
        connectHangupButton = findViewById(R.id.connecthangup);
        defaultImage = findViewById(R.id.defaultimage);
        noWifiText = findViewById(R.id.tv_no_wifi);
        unlockButton = findViewById(R.id.unlock);
        speakerButton.setEnabled(false);
        buttonTimer = new CallButtonCountDownTimer(2000, 500);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.visualIntercom);
            centerActionBarTitle(this);
        }
        videoFragment = new VideoCallFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.display, videoFragment);
        transaction.commit();
    }

    /**
     * Created in initViews, started by onSnapImage and cancelled in onDestroy.
     */
    private CallButtonCountDownTimer buttonTimer;

    /**
     * Only onFinish does anything, since ticks are ignored; at the end, capture is re-enabled only
     * when video is on, so turning video off during the two seconds keeps it disabled.
     */
    public class CallButtonCountDownTimer extends CountDownTimer {
        public CallButtonCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (videoEnabled)
                captureButton.setEnabled(true);
            else
                captureButton.setEnabled(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

}
