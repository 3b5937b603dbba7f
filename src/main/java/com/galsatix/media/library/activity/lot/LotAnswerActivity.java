/*
 * Drives an incoming-call screen for a lot entity. It logs into the talk service, schedules the
 * ring tone for one second later, and lets the user answer or refuse. When JsMediaManager reports
 * a call, answering waits for a user login from JvideoPresenter, asks for the equipment status,
 * and moves to LotTalkVideoActivity only on status 3. Without a call, answering moves there
 * directly. onClick and the presenter replies share the loggedIn and answerRequested flags. When
 * the screen is destroyed without a talk hand-off or refusal, it reports "2" for the entity.
 */
package com.galsatix.media.library.activity.lot;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsatix.media.library.JsMediaManager;
import com.galsatix.media.library.R;
import com.galsatix.media.library.common.BaseActivity;
import com.galsatix.media.library.domain.LotEntity;
import com.galsatix.media.library.domain.VideoHook;
import com.galsatix.media.library.domain.VoipMusicType;
import com.galsatix.media.library.mvp.jvideo.JvideoPresenter;
import com.galsatix.media.library.mvp.jvideo.response.EquipStatusResponse;
import com.galsatix.media.library.mvp.jvideo.response.LoginResponse;
import com.galsatix.media.library.mvp.jvideo.response.ResponseBase;
import com.galsatix.media.library.presenter.BaseView;
import com.galsatix.media.library.presenter.JsHttpException;
import com.galsatix.media.library.utils.T;
import com.galsatix.media.library.utils.ViewLogicManage;

import java.lang.reflect.Method;

/**
 * Serves as the click listener for the answer and refuse buttons and as the BaseView for
 * JvideoPresenter, whose replies arrive in successAction and failAction.
 */
public class LotAnswerActivity extends BaseActivity implements View.OnClickListener, BaseView {
    /**
     * Reacts only to message 1 when countdownSeconds is at or below zero. Because the thread field
     * is nulled, the interrupt, ring stop and finish happen at most once per thread.
     */
    public Handler timeoutHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (countdownSeconds <= 0) {
                    if (countdownThread != null) {
                        countdownThread.interrupt();
                        countdownThread = null;
                        stopVoipCallMusic();
                        finish();
                    }
                }
            }
        }
    };
    // Holds the delayed first ring, so that stopping the ring also cancels it.
    private final Handler ringHandler = new Handler();
    private ImageView headIcon;
    private TextView personTypeName;
    private TextView callPrompt;
    private LinearLayout answerAndRefuseLayout;
    private LinearLayout answerButton;
    private LinearLayout refuseButton;
    private ViewLogicManage viewLogicManage;
    private JvideoPresenter jvideoPresenter;
    /**
     * Holds the talk-service login result from loginToTalkService; proceedAnswer shows a message
     * instead of continuing while it is false.
     */
    private boolean loginReady = false;
    public AudioManager mAudioManager;
    /**
     * Marks a hand-off to the talk screen so onDestroy does not send "2".
     */
    private boolean talkStarted = false;
    /**
     * Marks a refusal so onDestroy skips its status report.
     */
    private boolean refused = false;
    private boolean callActive = true;
    /**
     * 用于接听的时候，需要根据登录结果来判断是否进行接听的过程。。。
     */
    private boolean loggedIn = false;
    /**
     * Records an answer click until a successful login reply arrives; the login handlers use it to
     * choose between resuming the answer and closing.
     */
    private boolean answerRequested = false;

    // 倒计时
    private Thread countdownThread;
    private int countdownSeconds = 60;

    /**
     * Return values 0 and 1 both set loginReady. Any other value shows a message, and after 2000
     * ms the ring is stopped and the screen closed.
     */
    private void loginToTalkService() {
        int l = JsMediaManager.getInstance().loginTalkVideo(false);
        if (l == 0 || l == 1) {
            loginReady = true;
        } else {
            loginReady = false;
            T.showShort(this, "\u767b\u5f55\u670d\u52a1\u5931\u8d25");
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopVoipCallMusic();
                    finish();
                }
            },2000);

        }
    }

    /**
     * Reached from several exits (answer, refuse, back key, timeouts, onDestroy), so the close
     * call may be repeated for one screen.
     */
    private void stopVoipCallMusic() {
        ringHandler.removeCallbacksAndMessages(null);
        switchVoipMusic(VoipMusicType.close);
    }

    /**
     * When a call is present, the result depends on the equipment-status reply in successAction.
     * Otherwise it opens LotTalkVideoActivity immediately, setting talkStarted first. When
     * loginReady is false, the screen stays open with a message.
     */
    private void proceedAnswer() {
        if (loginReady) {
            if (JsMediaManager.getInstance().isCall()) {
                jvideoPresenter.queryEquipStatus(this, (LotEntity) JsMediaManager.getInstance().getBaseEntity());
            } else {
                talkStarted = true;
                startActivity(new Intent().setClass(this, LotTalkVideoActivity.class));
                finish();
            }
        } else {
            T.showShort(this, "\u767b\u5f55\u5bf9\u8bb2\u5931\u8d25");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer;
    }

    /**
     * Fetches AudioManager before setAudioRoute uses it; passing true routes the ring to the
     * speakerphone.
     */
    public void initAudio() {
        //初始化音频输出设备
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        setAudioRoute(true);//打开扬声器
    }

    @Override
    public void initView() {
        JsMediaManager.getInstance().addActivity("LotAnswerActivity", this, VideoHook.PREPARE);
        this.initWidget();
        initAudio();

        jvideoPresenter = new JvideoPresenter(this);
        viewLogicManage = new ViewLogicManage();
        // Depends on viewLogicManage being created on the line above, since switchVoipMusic calls
        // it directly.
        switchVoipMusic(VoipMusicType.init);

        //获取相关对象
        headIcon = findViewById(R.id.imgHeadIcon);
        personTypeName = findViewById(R.id.tvPersonTypeName);
        callPrompt = findViewById(R.id.tv_call_prompty);
        answerAndRefuseLayout = findViewById(R.id.reAnswerAndRefuse);
        answerButton = findViewById(R.id.lnAnswer);
        refuseButton = findViewById(R.id.lnRefuse);

        // Placed after the presenter and ring setup, so the delayed failure path can already stop
        // the ring.
        loginToTalkService();

        // The base entity is cast to LotEntity here and at each presenter call that sends it.
        LotEntity lotEntity = (LotEntity) JsMediaManager.getInstance().getBaseEntity();
        bindLotEntity(lotEntity);

        //延时一秒后播放来电音乐
        ringHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                switchVoipMusic(VoipMusicType.play);
            }
        }, 1000);
    }

    /**
     * Sends the user login early when a call is present, so an answer click can often go straight
     * to proceedAnswer.
     */
    @Override
    public void initData() {
        if (JsMediaManager.getInstance().isCall()) {
            jvideoPresenter.userLogin(this, JsMediaManager.getInstance().getUserInfo());
        }
    }

    @Override
    public void initListener() {
        answerButton.setOnClickListener(this);
        refuseButton.setOnClickListener(this);
    }

    /**
     * A failed status query closes the screen. A failed login clears loggedIn and closes only if
     * answer was already pressed; otherwise the next answer click logs in again.
     */
    @Override
    public void failAction(int flag, JsHttpException error) {
        switch (flag) {
            case JvideoPresenter.HTTP_QUERY_EQUIP_STATUS: {
                T.showShort(this, "\u5bf9\u65b9\u5df2\u6302\u65ad");
                finish();
                break;
            }
            case JvideoPresenter.HTTP_USER_LOGIN:
                loggedIn = false;
                if (answerRequested) {
                    T.showShort(this, "\u83b7\u53d6\u7528\u6237\u4fe1\u606f\u5931\u8d25");
                    finish();
                }
                break;
        }
    }

    @Override
    public void successAction(int flag, ResponseBase responseBase) {
        switch (flag) {
            case JvideoPresenter.HTTP_QUERY_EQUIP_STATUS: {
                EquipStatusResponse response = (EquipStatusResponse) responseBase;
                // Looks only at the first data item. Status 3 opens LotTalkVideoActivity and
                // reports "1". Statuses 0, 1 and 4 show specific messages, and anything else,
                // including an unsuccessful response, shows a generic one. Each branch ends with
                // finish.
                if (responseBase.isSuccess() && response.getDataItems().get(0).getTalkStatus() == 3) {
                    talkStarted = true;
                    startActivity(new Intent().setClass(this, LotTalkVideoActivity.class));
                    jvideoPresenter.handlerEventStatus(this, (LotEntity) JsMediaManager.getInstance().getBaseEntity(), "1");
                    finish();
                } else if (responseBase.isSuccess() && response.getDataItems().get(0).getTalkStatus() == 0) {
                    T.showShort(this, "\u8bbe\u5907\u5df2\u53d6\u6d88\u547c\u53eb\uff0c\u63a5\u542c\u5931\u8d25");
                    finish();
                } else if (responseBase.isSuccess() && response.getDataItems().get(0).getTalkStatus() == 1) {
                    T.showShort(this, "\u4e8b\u4ef6\u5df2\u8d85\u65f6\uff0c\u63a5\u542c\u5931\u8d25");
                    finish();
                } else if (responseBase.isSuccess() && response.getDataItems().get(0).getTalkStatus() == 4) {
                    T.showShort(this, "\u8bbe\u5907\u6b63\u5728\u63a5\u542c\u4e2d");
                    finish();
                } else {
                    T.showShort(this, "\u63a5\u542c\u5931\u8d25");
                    finish();
                }
                break;
            }
            // Saves the token only when login succeeds. A pending answer then resumes through
            // proceedAnswer, or the screen closes and shows the server message.
            case JvideoPresenter.HTTP_USER_LOGIN: {
                LoginResponse loginInfo = (LoginResponse) responseBase;
                if (loginInfo.isSuccess()) {
                    loggedIn = true;
                    JsMediaManager.getInstance().setToken(loginInfo.getToken());
                } else {
                    loggedIn = false;
                }
                if (answerRequested) {
                    if (loginInfo.isSuccess()) {
                        proceedAnswer();
                    } else {
                        finish();
                        T.showShort(this, loginInfo.getMessage());
                    }
                }
                // Reset after every login reply, so a later reply does not repeat the answer
                // handling.
                answerRequested = false;
                break;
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
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.lnAnswer) {
            // Stops the ring before the network requests, so it is silent while the reply is
            // awaited.
            stopVoipCallMusic();
            // Set before the login request goes out, so the reply handlers see the click.
            answerRequested = true;
            // Without a call the login is skipped and proceedAnswer opens the talk screen
            // directly.
            if (!loggedIn && JsMediaManager.getInstance().isCall()) {
                jvideoPresenter.userLogin(this, JsMediaManager.getInstance().getUserInfo());
            } else {
                //主流程，也是正常流程
                proceedAnswer();
            }
        } else if (id == R.id.lnRefuse) {
            // Set before finish so onDestroy does not add "2" after "2003".
            refused = true;
            if (JsMediaManager.getInstance().isCall()) {
                jvideoPresenter.handlerEventStatus(this, (LotEntity) JsMediaManager.getInstance().getBaseEntity(), "2003");
            }
            stopVoipCallMusic();
            finish();
        }
    }

    /**
     * Handles exits such as the back key, a login failure, or a status other than 3. With a call
     * present, each of these reports "2".
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopVoipCallMusic();
        if (!talkStarted && !refused && JsMediaManager.getInstance().isCall()) {
            jvideoPresenter.handlerEventStatus(this, (LotEntity) JsMediaManager.getInstance().getBaseEntity(), "2");
        }
        // Uses the same key as addActivity in initView; the two must match.
        JsMediaManager.getInstance().removeActivity("LotAnswerActivity", false);
    }

    /**
     * On back press the ring stops before the default handling closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            stopVoipCallMusic();
        }
        return super.onKeyDown(keyCode, event);
    }


    private void bindLotEntity(LotEntity le) {

    }

    /**
     * Maps each VoipMusicType to a single ViewLogicManage call; a type without a case is ignored.
     */
    private void switchVoipMusic(VoipMusicType type) {
        switch (type) {
            case init: {
                viewLogicManage.initVoipCallMusic(this);
                break;
            }
            case play: {
                viewLogicManage.playVoipCallMusic();
                break;
            }
            case close: {
                viewLogicManage.closeVoipCallMusic();
                break;
            }
        }
    }


    //Audio相关
    //打开或关闭扬声器，true表示打开扬声器
    private void setAudioRoute(boolean isOpen) {
        // true unmutes the microphone and turns on the speakerphone in normal mode. false turns
        // the speaker off, invokes the hidden setForceUse(0, 0) by reflection, then switches to
        // communication mode. Exceptions are printed and swallowed, leaving earlier settings
        // applied.
        try {
            // Done before either branch, so the volume keys control the voice-call stream on this
            // screen.
            setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            if (isOpen) {//isOpen 打开扬声器 否则耳机
                mAudioManager.setMicrophoneMute(false);
                mAudioManager.setSpeakerphoneOn(true);//开启扬声器
                mAudioManager.setMode(AudioManager.MODE_NORMAL);
            } else {
                mAudioManager.setSpeakerphoneOn(false);//关闭扬声器
                mAudioManager.setMode(AudioManager.MODE_NORMAL);//普通音频流
                //获取隐藏类AudioSystem
                // Looked up only in this branch, so a failed lookup does not skip the speaker setup.
                Class audioSystemClass = Class.forName("android.media.AudioSystem");
                Method setForceUse = audioSystemClass.getMethod("setForceUse", new Class[]{int.class, int.class});
                setForceUse.invoke(null, 0, 0);//设置通信频道使用耳机
                mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);//VOIP音频模式(通信模式)
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
