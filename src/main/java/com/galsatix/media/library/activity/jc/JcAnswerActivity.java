/*
 * Shows an incoming intercom call with answer and refuse buttons, and rings until the user acts or
 * the screen closes. initView registers the screen with JsMediaManager as PREPARE, routes audio to
 * the speaker, prepares the ringtone, logs in for talk and starts ringing a second later.
 * Answering after a successful login opens JcTalkVideoActivity, while refusing, a failed login or
 * the countdown only finish the screen. onDestroy reports FINISH to the manager unless the call
 * was handed on, then unregisters and silences the ringtone. The handler field carries both the
 * delayed ring start and the countdown, so clearing it on destroy stops both.
 */
package com.galsatix.media.library.activity.jc;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsatix.media.library.JsMediaManager;
import com.galsatix.media.library.R;
import com.galsatix.media.library.common.BaseActivity;
import com.galsatix.media.library.domain.JcEntity;
import com.galsatix.media.library.domain.VideoHook;
import com.galsatix.media.library.domain.VoipMusicType;
import com.galsatix.media.library.mvp.jvideo.JvideoPresenter;
import com.galsatix.media.library.mvp.jvideo.response.ResponseBase;
import com.galsatix.media.library.presenter.BaseView;
import com.galsatix.media.library.presenter.JsHttpException;
import com.galsatix.media.library.utils.T;
import com.galsatix.media.library.utils.ViewLogicManage;

import java.lang.reflect.Method;

public class JcAnswerActivity extends BaseActivity implements View.OnClickListener, BaseView {

    private TextView callPromptText;
    private LinearLayout answerRefuseLayout;
    private LinearLayout answerButton;
    private LinearLayout refuseButton;

    private ViewLogicManage viewLogicManage;
    private boolean loginSuccess = false;
    private boolean isHangUp = false;
    private boolean isClick = false;

    /**
     * Thread registered through setTimeoutThread; the countdown closes the screen only while one
     * is set, and interrupts and clears it when it does.
     */
    private Thread timeOutThread;
    private boolean isDnsError = true;


    /**
     * Timeout budget that the handler counts down on each message 1; it finishes the screen once
     * this is zero or less.
     */
    private int timeOutTimeCount = 60;

    private JvideoPresenter presenter;


    @Override
    public void initView() {

        JsMediaManager manager = JsMediaManager.getInstance();
        // Registered in PREPARE state under the same name that onDestroy later removes.
        manager.addActivity("JcAnswerActivity", this, VideoHook.PREPARE);
        super.setStatusBarTransparent();
        initAudio();
        presenter = new JvideoPresenter(this);
        // Must exist before applyMusic(init) below, which calls into it.
        viewLogicManage = new ViewLogicManage();
        applyMusic(VoipMusicType.init);
        callPromptText = findViewById(R.id.tv_call_prompty);
        answerRefuseLayout = findViewById(R.id.reAnswerAndRefuse);
        answerButton = findViewById(R.id.lnAnswer);
        refuseButton = findViewById(R.id.lnRefuse);

        // Sets loginSuccess, which onClick checks before opening the talk screen; a failed login
        // schedules its own close.
        this.loginForTalk();

        // The manager's entity is cast to JcEntity, so an entity of another type throws
        // ClassCastException here.
        JcEntity baseEntity = (JcEntity) JsMediaManager.getInstance().getBaseEntity();

        this.bindEntity(baseEntity);
        // Posted on the field handler, so if the screen is destroyed within the 1000 ms the
        // ringtone never starts.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                setMusicState(JcAnswerActivity.this, VoipMusicType.play);
            }
        }, 1000);


    }

    private void bindEntity(JcEntity baseEntity) {

    }

    /**
     * Maps a VoipMusicType onto ViewLogicManage: init prepares the ringtone, play starts it and
     * close stops it, and any other value does nothing.
     */
    private void applyMusic(VoipMusicType voipMusicType) {
        switch (voipMusicType) {

            case init:
                viewLogicManage.initVoipCallMusic(this);
                break;
            case play:
                viewLogicManage.playVoipCallMusic();
                break;
            case close:
                viewLogicManage.closeVoipCallMusic();
                break;
        }
    }

    /**
     * Static entry point so anonymous runnables and other code can drive the ringtone of a given
     * instance.
     */
    public static void setMusicState(JcAnswerActivity activity, VoipMusicType voipMusicType) {
        activity.applyMusic(voipMusicType);
    }

    @Override
    public void initListener() {
        answerButton.setOnClickListener(this);
        refuseButton.setOnClickListener(this);
    }


    /**
     * Return codes 0 and 1 from loginTalkVideo both count as success; any other value, for example
     * 2 or -1, shows a toast and, 2000 ms later, stops the ringtone and finishes.
     */
    private void loginForTalk() {

        JsMediaManager manager = JsMediaManager.getInstance();
        int loginTalkVideo = manager.loginTalkVideo(false);
        if (loginTalkVideo == 0 || loginTalkVideo == 1) {

            loginSuccess = true;
        } else {

            loginSuccess = false;
            T.showShort(this, "登录服务失败");
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    stopCallMusic(JcAnswerActivity.this);
                    finish();
                }
            }, 2000);
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.lnAnswer) {
            if (loginSuccess) {
                // Only an answer that hands the call to the talk screen keeps onDestroy from
                // reporting FINISH; a press after a failed login does not.
                isClick = true;
                startActivity(new Intent().setClass(this, JcTalkVideoActivity.class));
                finish();
            } else {

                T.showShort(this, "登录对讲失败");
            }
        } else if (id == R.id.lnRefuse) {
            // isClick stays false here, so onDestroy still reports FINISH for a refusal.
            isHangUp = true;
            finish();
        }
    }

    public static void stopCallMusic(JcAnswerActivity activity) {
        activity.stopVoipMusic();
    }

    private void stopVoipMusic() {
        applyMusic(VoipMusicType.close);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("http", "onDestroy ------ >>> isHangUp = " + isHangUp);
        // Any close other than a successful answer, such as a refusal, a failed login or the
        // countdown, reports FINISH to the manager.
        if (!isClick) {
            JsMediaManager manager = JsMediaManager.getInstance();
            if (!isHangUp) {
                isHangUp=false;
            }
            manager.videoChangeState(VideoHook.FINISH);
        }

        JsMediaManager manager = JsMediaManager.getInstance();

        manager.removeActivity("JcAnswerActivity", false);
        stopVoipMusic();
        // Drops the pending ring start and any queued countdown messages so none run after the
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the press of the back key stops the ringtone, and default key handling still runs
        // afterwards.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    stopVoipMusic();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_answer;
    }

    @Override
    public void successAction(int reqType, ResponseBase baseBean) {

    }

    @Override
    public void failAction(int reqType, JsHttpException error) {

    }

    @Override
    public void initData() {


    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Set by initAudio; configureAudio dereferences it, so initAudio must run first.
     */
    public AudioManager audioManager;

    /**
     * Always asks for speaker output; initView calls it before the ringtone is prepared.
     */
    public void initAudio() {

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        configureAudio(true);
    }

    // 切换耳机和免提模式
    private void configureAudio(final boolean speakerOn) {

        try {
            // Makes the volume keys adjust the voice-call stream while this screen is in front.
            setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            // The hidden AudioSystem is looked up only where it is used, so a device that hides it
            // still gets the speaker setup.
            if (speakerOn) {

                audioManager.setMicrophoneMute(false);
                audioManager.setSpeakerphoneOn(true);
                audioManager.setMode(AudioManager.MODE_NORMAL);
            } else {

                audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_NORMAL);
                final Class<?> AudioSystemClass = Class.forName("android.media.AudioSystem");
                final Method setForceUse = AudioSystemClass.getMethod("setForceUse", int.class, int.class);
                setForceUse.invoke(null, 0, 0);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        } catch (final Exception e) {

            // Any failure, such as a missing AudioSystem method, is only logged and leaves the
            // audio settings made before it in place.
            e.printStackTrace();
        }
    }


    /**
     * Returns the thread it stored so a caller can register and keep it in one expression; passing
     * null clears the registration.
     */
    public static Thread setTimeoutThread(JcAnswerActivity activity, Thread thread) {

        activity.timeOutThread = thread;
        return thread;
    }

    public static int getTimeOutTimeCount(JcAnswerActivity activity) {

        return activity.timeOutTimeCount;
    }


    public static Thread getTimeoutThread(JcAnswerActivity activity) {

        return activity.timeOutThread;
    }

    /**
     * Counts down once per message whose what is 1. Starting from 60, the 60th message brings the
     * count to 0, and if a timeout thread is registered then, it is interrupted and cleared, the
     * ringtone stops and the screen finishes. With no thread registered the count keeps falling
     * below zero without closing the screen.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            if (msg.what == 1) {

                timeOutTimeCount--;
                if (getTimeOutTimeCount(JcAnswerActivity.this) <= 0 && getTimeoutThread(JcAnswerActivity.this) != null) {

                    getTimeoutThread(JcAnswerActivity.this).interrupt();
                    // Once the thread is cleared, later messages fail the check, so the close runs
                    // only once.
                    setTimeoutThread(JcAnswerActivity.this, null);

                    stopCallMusic(JcAnswerActivity.this);
                    finish();
                }
            }
        }
    };

}
