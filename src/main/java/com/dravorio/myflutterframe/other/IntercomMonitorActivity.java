/*
 * Runs one monitoring and talk session with an intercom device through IntercomManager. onCreate
 * starts monitoring with the launching intent's "monitorParam" and "phoneNumber" extras and arms a
 * 15 s timeout. IntercomManager listener callbacks only post codes to messageHandler, which does
 * all view work on the main thread. A successful monitor result attaches the video fragment, swaps
 * the 15 s timeout for a 65 s session limit and enables the buttons. The talk button answers the
 * call and switches audio to speaker and call mode. The talking flag decides whether onStop
 * terminates the call, and onDestroy releases the receiver, listener, timer, pending messages and
 * audio settings.
 */
package com.dravorio.myflutterframe.other;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dravorio.myflutterframe.R;
import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.listener.IntercomListener;
import com.leelen.cloud.intercom.manager.IntercomManager;
import com.linphone.VideoCallFragment;

import java.io.File;
import java.util.ArrayList;

import androidx.annotation.Nullable;

import ui.DialogUtils;
import toast.ToastUtils;

/**
 * Description:监视和通话页面
 */

public class IntercomMonitorActivity extends FragmentActivity implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener,IntercomListener {

    private ImageButton backButton;
    private ImageView defaultImage;
    private Button unlockButton;
    private Button captureButton;
    private Button talkButton;
    private TextView connectingText;
    private RelativeLayout topLayout;

    /**
     * Stays null until showMonitorVideo creates it, so code that runs before the video is shown
     * must check for null.
     */
    private VideoCallFragment videoCallFragment;

    /**
     * CONNECTIVITY_ACTION is a sticky broadcast, so the receiver gets one delivery as soon as it
     * is registered. This flag marks that first delivery, which only warns when Wi-Fi is missing.
     * Every later delivery may start a reconnect. onDestroy sets it back to true.
     */
    private boolean initialNetworkCheck = true;
    /**
     * Set when the user presses talk. While true, onStop leaves the call running and a second talk
     * press ends the session. Every path that closes the screen on purpose clears it first, so
     * that onStop then terminates the call.
     */
    private boolean talking = false;

    /**
     * Holds each snapshot file path for this activity instance and is never cleared, so
     * takeSnapshot stops after five.
     */
    private ArrayList<String> snapshotPaths = new ArrayList<>();
    private Context context;
    private AudioManager audioManager;
    /**
     * Re-enables the capture button 3 s after a snapshot, so snapshots are spaced at least that
     * far apart.
     */
    private CaptureTimer captureTimer;
    private static final String TAG = IntercomMonitorActivity.class.getSimpleName();

    /**
     * Hook status strings from getMonitorHookStatus and rcvHookNotify: "1" disables talking, "0"
     * enables it, and any other value leaves the talk button unchanged.
     */
    private static final String HOOK_ON_VALUE = "1";
    private static final String HOOK_OFF_VALUE = "0";

    /**
     * Compared with the int codes that IntercomManager callbacks report; they are not handler
     * message codes.
     */
    private static final int RESULT_SUCCESS = 1;
    private static final int RESULT_ERROR = 2;

    private static final int RESULT_BUSY = 5;
    /**
     * 通话接通
     */
    private static final int MESSAGE_ANSWER_OK = 7;
    /**
     * 监视接通
     */
    private static final int MESSAGE_MONITOR_OK = 8;
    /**
     * 重连成功
     */
    private static final int MESSAGE_RECONNECT_OK = 9;
    /**
     * 网络错误
     */
    private static final int MESSAGE_NET_ERROR = 10;
    /**
     * 网络弱
     */
    private static final int MESSAGE_NET_BAD = 11;
    /**
     * 通话繁忙
     */
    private static final int MESSAGE_CALL_BUSY = 12;
    /**
     * 收到网络状态响应
     */
    private static final int MESSAGE_NET_STATE = 13;
    /**
     * 视频终止
     */
    private static final int MESSAGE_VIDEO_STOP = 14;
    /**
     * 设备振铃超时
     */
    private static final int MESSAGE_DEVICE_BUSY_TIMEOUT = 1002;
    /**
     * 设备通话超时
     */
    private static final int MESSAGE_HANGUP_TIMEOUT = 1001;

    /**
     * These message codes share messageHandler's what values with the codes above, so every code
     * must stay distinct from 7–14, 1001 and 1002.
     */
    private static final int MESSAGE_TALK_UNLOCK_SUCCESS = 2;

    private static final int MESSAGE_UNLOCK_FAILED = 3;

    private static final int MESSAGE_OTHER_PICKED_UP = 4;

    private static final int MESSAGE_TALK_ENABLED = 5;

    /**
     * 重连
     */
    public Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            // networkReceiver runs this on a newly started Thread, so the main thread is not used
            // for the call. The outcome comes back through reconnectAck.
            IntercomManager.reconnectIntercom();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake and lets the activity show over the lock screen for the whole
        // session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.activity_intercom_monitor);
        context = this;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Views are bound before startMonitor, because its failure path shows a dialog and the
        // button fields must exist before any handler message touches them.
        bindViews();

        registerNetworkReceiver();

        startMonitor();

        // Takes transient audio focus on the music stream. onAudioFocusChange ignores every focus
        // change.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }


    /**
     * This handler is created without a Looper while the activity is built on the main thread, so
     * it is bound to the main looper. Listener callbacks only post codes here, so views are
     * changed only on that thread.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_NET_ERROR:// 网络错误
                    DialogUtils.showTipRes(context, R.string.intercom_net_error);
                    break;
                case MESSAGE_NET_BAD:// 网络弱
                    DialogUtils.showTipRes(context, R.string.intercom_net_bad);
                    break;
                case MESSAGE_ANSWER_OK:
                    startAudioCall();
                    break;
                case MESSAGE_MONITOR_OK:
                    showMonitorVideo();
                    break;
                case MESSAGE_RECONNECT_OK:
                    // Resumes the video view after reconnectAck() reports success. Before the
                    // monitor video is shown there is no view to resume.
                    if (videoCallFragment != null) {
                        videoCallFragment.onResume();
                    }
                    break;
                // Posted 65 s after the monitor video appears. Clearing talking first means
                // finish() leads to onStop calling hangUp, which terminates the call even during a
                // conversation.
                case MESSAGE_HANGUP_TIMEOUT:
                    Log.v(TAG,"======MESSAGE_HANGUP挂断");
                    IntercomMonitorActivity.this.talking = false;
                    finish();
                    break;
                case MESSAGE_VIDEO_STOP://视频终止
                    DialogUtils.showTipRes(context, R.string.intercom_video_stop);
                    break;
                // Posted 15 s after startMonitor succeeds and removed by showMonitorVideo. It
                // fires only when no successful monitorSuccess arrived in time, and it closes
                // through the same onStop hang-up path.
                case MESSAGE_DEVICE_BUSY_TIMEOUT://设备忙线
                    Log.i(TAG, "error_network_unreachable");
                    DialogUtils.showTipRes(context, R.string.error_network_unreachable);
                    Log.v(TAG,"======MESSAGE_DEVICEBUSY挂断");
                    IntercomMonitorActivity.this.talking = false;
                    finish();
                    break;
                case MESSAGE_CALL_BUSY:
                    DialogUtils.showTipRes(context, R.string.call_state_leelenrembusy);
                    break;
                // No action is taken for this code.
                case MESSAGE_NET_STATE://获取网络状态
                    break;
                // Re-enables the unlock button that unlockDoor disabled, so the user can retry. A
                // successful unlock leaves it disabled.
                case MESSAGE_UNLOCK_FAILED:
                    DialogUtils.showTipRes(context, R.string.unlock_failed);
                    unlockButton.setEnabled(true);
                    break;
                case MESSAGE_OTHER_PICKED_UP:
                    DialogUtils.showTipRes(context, R.string.intercom_monitor_other_pick_up);
                    talkButton.setEnabled(false);
                    break;
                case MESSAGE_TALK_ENABLED:
                    talkButton.setEnabled(true);
                    break;
                case MESSAGE_TALK_UNLOCK_SUCCESS:
                    DialogUtils.showTipRes(context, R.string.intercom_talk_unlock_success);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 网络状态监听
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only later deliveries get here. A reconnect starts when either mobile data or Wi-Fi
            // reports connected. When both are down, nothing happens and the app waits for the
            // next change.
            if (!initialNetworkCheck) {
                String action = intent.getAction();
                Log.e(TAG, "onReceive, action " + action);

                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfoMobile = connectivityManager
                            .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo networkInfoWifi = connectivityManager
                            .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                    boolean isMobileNetConnected = false;
                    boolean isWifiConnected = false;

                    if (networkInfoMobile != null) {
                        isMobileNetConnected = networkInfoMobile.isConnected();
                    }
                    if (networkInfoWifi != null) {
                        isWifiConnected = networkInfoWifi.isConnected();
                    }

                    if (isMobileNetConnected || isWifiConnected) {
                        new Thread(reconnectTask).start();
                    }
                }
            } else {
                // The first, sticky delivery only checks Wi-Fi: a missing or disconnected Wi-Fi
                // shows a tip even when mobile data is up, and no reconnect is started.
                initialNetworkCheck = false;
                String action = intent.getAction();
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfoWifi = connectivityManager
                            .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    if (networkInfoWifi == null || !networkInfoWifi.isConnected()) {
                        DialogUtils.showTipRes(IntercomMonitorActivity.this.context,
                                R.string.video_intercom_without_wifi);
                    }
                }
            }
        }
    };


    /**
     * onStop calls this when the user is not talking, so leaving the screen ends the device call
     * before the activity closes.
     */
    private void hangUp() {
        Log.d(TAG, "hangup");
        IntercomManager.terminateCall();
        finish();
    }

    /**
     * 监听网络状态
     */
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    private void openVideoCall() {
        IntercomManager.openVideoCall();
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                talking = false;
                finish();
            }
        });
        captureTimer = new CaptureTimer(3000L, 500L);
        unlockButton = findViewById(R.id.unlock_button);
        defaultImage = findViewById(R.id.defaultimage);
        unlockButton.setOnClickListener(this);
        unlockButton.setEnabled(false);
        captureButton = findViewById( R.id.intercom_monitor_portrait_capture );
        talkButton = findViewById(R.id.intercom_monitor_portrait_talk);

        captureButton.setEnabled(false);
        captureButton.setOnClickListener(this);
        talkButton.setOnClickListener(this);
        talkButton.setEnabled(false);

        connectingText = findViewById(R.id.intercom_monitor_connecting);
        topLayout = findViewById(R.id.intercom_monitor_top_rl);
    }

    /**
     * 显示监视视频
     */
    private void showMonitorVideo() {
        // Starts the 65 s session limit and cancels the 15 s connection timeout. A second
        // MESSAGE_MONITOR_OK would post another 65 s message without removing the first.
        messageHandler.sendEmptyMessageDelayed(MESSAGE_HANGUP_TIMEOUT, 65000L);
        messageHandler.removeMessages(MESSAGE_DEVICE_BUSY_TIMEOUT);
        unlockButton.setEnabled(true);
        captureButton.setEnabled(true);
        // The hook status is read once here. Later changes reach the talk button through
        // rcvHookNotify.
        final String hookState = IntercomManager.getMonitorHookStatus();
        Log.e(TAG,"HookStatus1:"+hookState);
        if (HOOK_ON_VALUE.equals(hookState)) {
            talkButton.setEnabled(false);
        } else if (HOOK_OFF_VALUE.equals(hookState)) {
            talkButton.setEnabled(true);
        }
        connectingText.setVisibility(View.GONE);
        topLayout.setVisibility(View.VISIBLE);

        openVideoCall();

        // Each call creates a new fragment and replaces whatever is in displayFl. openVideoCall is
        // requested just before the fragment is attached.
        videoCallFragment = new VideoCallFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.displayFl, videoCallFragment);
        transaction.commit();
        defaultImage.setVisibility(View.GONE);
        Log.i(TAG, "MONITOR-Back");
    }

    private void takeSnapshot() {
        // The limit counts snapshots taken on this screen: a sixth press only shows the limit tip.
        if(snapshotPaths.size() >= 5)
        {
            DialogUtils.showTipRes(context, R.string.snapimage_max);
            return;
        }
        // The file name is the external storage root plus the current time in milliseconds plus
        // ".jpg"; for example, 123456 ms gives <root>/123456.jpg.
        String date = String.valueOf(System.currentTimeMillis());
        String fileName = Environment.getExternalStorageDirectory().getPath() + File.separator + date + ".jpg";
        IntercomManager.snapShot(fileName);
        // The capture button stays disabled until captureTimer finishes 3 s later.
        captureButton.setEnabled(false);
        captureTimer.start();
        if (fileName != null) {
            // The path is recorded and success is shown as soon as snapShot returns; no later
            // confirmation is awaited.
            snapshotPaths.add(fileName);
            DialogUtils.showTipRes(context, R.string.snapimage_success);
        } else {
            DialogUtils.showTipRes(context, R.string.snapimage_failed);
        }

    }

    /**
     * Counts down 3000 ms in 500 ms ticks. Only onFinish matters: it re-enables capture, and the
     * disabled button prevents a restart before then.
     */
    public class CaptureTimer extends CountDownTimer {

        public CaptureTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            captureButton.setEnabled(true);
        }
    }

    private void startMonitor() {
        // A false result from startMonitor means the device could not be monitored: a busy tip is
        // shown and the screen closes. A true result only arms the 15 s wait for monitorSuccess.
        if (!IntercomManager.startMonitor(getIntent().getStringExtra("monitorParam"),getIntent().getStringExtra("phoneNumber"))) {
            DialogUtils.showTipRes(context, R.string.call_state_leelenbusy);
            finish();
        } else {
            messageHandler.sendEmptyMessageDelayed(MESSAGE_DEVICE_BUSY_TIMEOUT, 15000L);
        }
    }

    /**
     * 开启通话
     */
    private void startAudioCall() {
        // Runs on MESSAGE_ANSWER_OK, after answerAck reported success for the answerCall sent from
        // the talk button.
        IntercomManager.openAudioCall();

        if (!audioManager.isSpeakerphoneOn())
            audioManager.setSpeakerphoneOn(true);

        audioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_EARPIECE,
                AudioManager.ROUTE_ALL);
        // Hardware volume keys then adjust the voice-call stream. The mode is
        // MODE_IN_COMMUNICATION on API 21 and above and MODE_IN_CALL below; onDestroy restores
        // MODE_NORMAL.
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        else
            audioManager.setMode(AudioManager.MODE_IN_CALL);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.unlock_button:
                unlockDoor();
                break;
            case R.id.intercom_monitor_portrait_capture:

                takeSnapshot();
                break;
            case R.id.intercom_monitor_portrait_talk:
                //检查权限麦克风
                boolean isAllowedMic = ContextCompat.checkSelfPermission(this, Manifest
                        .permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
                // Without RECORD_AUDIO the press only shows a tip; the permission is not requested
                // here.
                if(!isAllowedMic){
                    DialogUtils.showTipRes(context, R.string.no_record_permission);
                    return;
                }

                // The first press sets talking, so stopping no longer hangs up. It also turns the
                // button into a close button and sends answerCall, whose result arrives in
                // answerAck. The second press clears talking and finishes, so onStop then
                // terminates the call.
                if (!talking) {
                    unlockButton.setEnabled(true);
                    talking = true;
                    talkButton.setText(R.string.intercom_close_talk);
                    Drawable drawable = getResources().getDrawable(R.drawable.selector_bg_btn_cancel);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    talkButton.setCompoundDrawables(null, drawable, null, null);
                    IntercomManager.answerCall();
                } else {
                    talking = false;
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void unlockDoor() {
        // The button stays disabled until openAck reports a failure. A talk press also re-enables
        // it.
        unlockButton.setEnabled(false);
        DialogUtils.showTipRes(context, R.string.unlocking);
        IntercomManager.openDoor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending timeouts and the delayed finish from networkErr, so none of them runs
        // after the activity is destroyed.
        messageHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(networkReceiver);
        IntercomManager.removeListener(this);
        captureTimer.cancel();

        talking = false;
        initialNetworkCheck = true;
        audioManager.abandonAudioFocus(this);
        // Undoes the speakerphone and call audio mode that startAudioCall() set.
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        DialogUtils.dismissDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is consumed and acts like the on-screen back button: talking is
            // cleared, so onStop hangs up.
            case KeyEvent.KEYCODE_BACK:
                talking = false;
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers on each resume. Removing first avoids a second registration left by an
        // earlier onResume; onDestroy removes the listener for good.
        IntercomManager.removeListener(this);
        IntercomManager.addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
        // When not talking, any stop ends the call, including the home key or screen off. During a
        // conversation the call survives the activity going to the background.
        if (!talking) {
            hangUp();
        }
    }

    @Override
    public void monitorSuccess(int result, boolean isNeedGetExternalToken, boolean isOneDevStatus) {
        // Result 1 shows the video and result 5 shows a busy tip. Any other result is ignored, so
        // the 15 s timeout eventually closes the screen.
        if (result == RESULT_SUCCESS) {
            messageHandler.sendEmptyMessage(MESSAGE_MONITOR_OK);
        } else if (result == RESULT_BUSY) {
            messageHandler.sendEmptyMessage( MESSAGE_CALL_BUSY);
        }
    }

    @Override
    public void answerAck(int errorCode) {
        // Any code other than 1 is reported to the user as a network error.
        if (errorCode == RESULT_SUCCESS) {
            messageHandler.sendEmptyMessage(MESSAGE_ANSWER_OK);
        }else {
            messageHandler.sendEmptyMessage(MESSAGE_NET_ERROR);
        }
    }

    @Override
    public void hangupReasonAck(String reason) {

    }

    @Override
    public void openAck(int errorCode) {

        // A success code only shows a tip; the unlock button is re-enabled only on failure.
        if (errorCode == RESULT_SUCCESS) {
            messageHandler.sendEmptyMessage(MESSAGE_TALK_UNLOCK_SUCCESS);
        }else {
            messageHandler.sendEmptyMessage(MESSAGE_UNLOCK_FAILED);
        }
    }

    @Override
    public void openVideoAck(int errorCode) {

    }

    @Override
    public void closeVideoAck(int errorCode) {

    }

    @Override
    public void leaveWordAck(int errorCode) {

    }

    @Override
    public void wanLoginoutAck() {
        // Only shows a toast; the session keeps running.
        ToastUtils.showShortToast(getApplicationContext(), "被其他账号登录");
    }

    @Override
    public void houseChangeAck(byte[] message) {
        ToastUtils.showShortToast(getApplicationContext(), "长连接推送消息");
    }

    @Override
    public void appCallSuccess(int errorCode) {

    }

    @Override
    public void cameraOffline() {

    }

    @Override
    public void reconnectAck(int errorCode) {
        // Success resumes the video fragment if there is one; a failure shows the network error
        // tip.
        if (errorCode == RESULT_SUCCESS) {
            messageHandler.sendEmptyMessage( MESSAGE_RECONNECT_OK);
        }else {
            messageHandler.sendEmptyMessage(MESSAGE_NET_ERROR);
        }
    }

    @Override
    public void videoStopAck() {
        messageHandler.sendEmptyMessage(MESSAGE_VIDEO_STOP);
    }

    @Override
    public void onError(String status) {

    }

    @Override
    public void transferCall(String callType) {

    }

    @Override
    public void rcvHookNotify(String hookStatus) {
        // The same "1"/"0" rule as showMonitorVideo, applied to hook changes the device reports
        // later.
        if (HOOK_ON_VALUE.equals(hookStatus)) {
            messageHandler.sendEmptyMessage(MESSAGE_OTHER_PICKED_UP);
        } else if (HOOK_OFF_VALUE.equals(hookStatus)) {
            messageHandler.sendEmptyMessage(MESSAGE_TALK_ENABLED);
        }
    }

    @Override
    public void rcvFirstVideo() {

    }

    @Override
    public void rcvHangUp(int errorCode) {
        // Closes without changing talking. If the user was talking, onStop therefore does not send
        // terminateCall.
        finish();
    }

    @Override
    public void deviceHookSuccess() {

    }

    @Override
    public void playFirstVideo() {

    }

    @Override
    public void deviceCallSuccess(EventInfo eventInfo) {

    }

    @Override
    public void monitorSuccess(int errorCode) {

    }

    @Override
    public void netStateAck() {
        //收到网络状态响应
        messageHandler.sendEmptyMessage(MESSAGE_NET_STATE);
    }

    @Override
    public void networkBadAck() {
        messageHandler.sendEmptyMessage(MESSAGE_NET_BAD );
    }

    @Override
    public void networkErr(int errorCode) {
        Log.i(TAG, "networkErr:"+errorCode);
        // Only code 2 has an effect: the error tip shows, and 1 s later the screen closes with
        // talking cleared, so onStop terminates the call. Other codes are only logged.
        if (errorCode == RESULT_ERROR) {
            messageHandler.sendEmptyMessage(MESSAGE_NET_ERROR);
            messageHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    talking = false;
                    finish();
                }
            },1000);
        }
    }
}
