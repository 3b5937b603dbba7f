/*
 * Plays a live stream, whose URL comes from the launching intent, onto a TextureView through a
 * HikVideoPlayer, with toggles for sound, local recording, snapshots and pinch digital zoom.
 * onCreate builds the views and the player, then a background thread waits one second and posts
 * startPlay to the UI thread. startPlay hands the player the surface and calls startRealPlay on
 * another worker thread; the player reports back through onPlayerStatus, which hops to the UI
 * thread to set playState and the hint text. playState is shared by the toggles and the surface
 * callbacks: losing the surface while in SUCCESS moves it to STOPPING and stops the player, and a
 * later available surface in STOPPING starts playback again.
 */
package com.dravorio.myflutterframe.other;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.dravorio.myflutterframe.R;
import com.dravorio.myflutterframe.widget.AutoHideView;
import com.dravorio.myflutterframe.widget.PlayWindowContainer;
import com.hikvision.open.hikvideoplayer.CustomRect;
import com.hikvision.open.hikvideoplayer.HikVideoPlayer;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerCallback;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerFactory;

import java.text.DecimalFormat;
import java.text.MessageFormat;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import state.PlayState;

import files.FilePaths;

import util.DpUtils;
import com.blankj.utilcode.util.ScreenUtils;
import toast.ToastUtils;

/**
 * The activity is its own click handler, player callback and surface listener, so playback events
 * and the surface lifecycle all land on this one object and share its fields.
 */
public class PreviewActivity extends AppCompatActivity implements View.OnClickListener, HikVideoPlayerCallback, TextureView.SurfaceTextureListener {
    private static final String TAG = "PreviewActivity";
    private static String defaultUrl = "rtsp://203.0.113.10:554/live";
    private HikVideoPlayer player;
    /**
     * soundEnabled and recording flip on only when the matching player call reports success;
     * stopFeatures reads them, together with digitalZoomEnabled, to undo each feature that is on.
     */
    private boolean soundEnabled = false;
    private boolean recording = false;
    /**
     * Created lazily on the first zoom toggle, so it stays null until then.
     */
    private DecimalFormat scaleFormat;
    private boolean digitalZoomEnabled = false;
    /**
     * Starts at IDLE, becomes LOADING in startPlay, SUCCESS, FAILED or EXCEPTION in
     * onPlayerStatus, and STOPPING in onSurfaceTextureDestroyed.
     */
    private PlayState playState = PlayState.IDLE;
    private LinearLayout backButton;
    public TextureView textureView;
    public ProgressBar progressBar;
    public TextView resultHintText;
    public TextView digitalScaleText;
    private TextView recordPathText;
    public AutoHideView autoHideView;
    public Button startButton;
    public Button recordButton;
    public Button soundButton;
    public TextInputLayout urlLayout;
    public EditText urlInput;
    public Button captureButton;
    public Button zoomButton;
    public PlayWindowContainer playWindow;
    public SwitchCompat digitalZoomSwitch;
    public SwitchCompat smartDetectSwitch;
    /**
     * Read from the "vidourl" extra in onCreate and passed to startRealPlay for every start,
     * including restarts after a pause.
     */
    private String videoUrl;

    /**
     * Stores the URL under "vidourl", the same key onCreate reads it back from.
     */
    public static void start2(Context context, String vidourl){
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("vidourl",vidourl);
        context.startActivity(intent);
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws when the
        // feature is requested after content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        );
        super.setContentView(R.layout.activity_preview);
        initViews();
        initListeners();
        // The player is built after the views exist but before any start, because the delayed
        // start and the click handler both use it.
        player = HikVideoPlayerFactory.provideHikVideoPlayer();
        player.setHardDecodePlay(false);
        player.setSmartDetect(true);
        defaultUrl=getIntent().getStringExtra("vidourl");
        videoUrl=getIntent().getStringExtra("vidourl");


        /**
         * 延迟一秒后启动播放
         */
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // getSurfaceTexture returns null until the TextureView is attached and laid
                    // out, so the start waits off the UI thread and then posts back, because views
                    // may be touched only on the UI thread.
                    Thread.sleep(1000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A screen left within the second was stopped in onDestroy and starts
                            // nothing.
                            if (getPlayState() != PlayState.SUCCESS && !isDestroyed()) {
                                if (canPlay()) {
                                    startPlay(textureView.getSurfaceTexture());
                                }
                            }
                        }
                    });

                } catch (InterruptedException e) {
                    // On interruption no automatic start happens; nothing else retries it.
                    e.printStackTrace();
                }
            }
        }.start();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.start) {
            // Any state other than SUCCESS, including FAILED and EXCEPTION, starts a fresh attempt
            // with the current surface.
            if (getPlayState() != PlayState.SUCCESS) {
                if (canPlay()) {
                    startPlay(textureView.getSurfaceTexture());
                }
            }
        }
    }

    /**
     * 抓图
     */
    private void capturePicture() {
        // The toast only warns; the capture is still attempted, and its boolean result alone
        // decides whether the success toast appears.
        if (playState != PlayState.SUCCESS) {
            ToastUtils.show("没有视频在播放");
        }
        // Nothing is shown when the player returns false.
        if (player.capturePicture(FilePaths.capturePath(this))) {
            ToastUtils.show("抓图成功");
        }
    }

    /**
     * Shared by the window's zoom request, the scale listener and stopFeatures, all of which key
     * off digitalZoomEnabled to pick the on or off branch.
     */
    private void toggleDigitalZoom() {
        // Zoom is only turned on while playing; turning it off is always allowed.
        if (playState != PlayState.SUCCESS && !digitalZoomEnabled) {
            ToastUtils.show("没有视频在播放");
            return;
        }
        if (scaleFormat == null) {
            scaleFormat = new DecimalFormat("0.0");
        }

        if (!digitalZoomEnabled) {

            // Zoom rectangles go straight to the player. A pinch below 1.0, say 0.8, closes zoom
            // through toggleZoomFromWindow; 2.37 is shown as "2.4X" by the "0.0" format.
            final PlayWindowContainer.ScaleChangeListener scaleChangeListener =
                    new PlayWindowContainer.ScaleChangeListener() {
                        @Override
                        public void onZoomRectChanged(CustomRect oRect, CustomRect rateRect) {
                            getPlayer().openDigitalZoom(oRect, rateRect);
                        }

                        @Override
                        public void onScaleChanged(float scale) {
                            Log.i(TAG, "onDigitalScaleChange scale = " + scale);
                            if (scale < 1.0) {
                                // The guard makes sure this path can only turn zoom off, never
                                // back on.
                                if (isDigitalZoomOn()) {
                                    toggleZoomFromWindow();
                                }
                            }
                            if (scale >= 1.0) {
                                digitalScaleText.setText(
                                        MessageFormat.format("{0}X", getScaleFormat().format(scale))
                                );
                            }
                        }
                    };
            // Installed before the flag is set; the off branch removes it again, so later gestures
            // stop reaching the player.
            playWindow.setOnScaleChangeListener(scaleChangeListener);
            ToastUtils.show("电子放大开启");
            digitalZoomEnabled = true;
            digitalScaleText.setVisibility(View.VISIBLE);
            // Every zoom session starts by showing 1.0X.
            digitalScaleText.setText(MessageFormat.format("{0}X", scaleFormat.format(1.0D)));
        } else {
            ToastUtils.show("电子放大关闭");
            digitalZoomEnabled = false;
            digitalScaleText.setVisibility(View.GONE);
            playWindow.setOnScaleChangeListener(null);
            // Clears the zoom on the player so the full picture is drawn again.
            player.closeDigitalZoom();
        }


    }

    /**
     * 切换录像状态(开始/结束录像)
     */
    private void toggleRecord() {
        if (playState != PlayState.SUCCESS) {
            ToastUtils.show("没有视频在播放");
        }
        // The old path text is cleared first, so a failed start leaves no stale path on screen.
        if (!recording) {
            recordPathText.setText(null);
            String recordPath = FilePaths.recordPath(this);
            // The flag and the button label change only when startRecord returns true.
            if (player.startRecord(recordPath)) {
                ToastUtils.show("开始录像");
                recording = true;
                recordButton.setText(R.string.close_record);
                recordPathText.setText(MessageFormat.format("当前本地录像路径: {0}", recordPath));
            }
        } else {
            // Stopping ignores any result and always resets the flag and label; the path text
            // stays visible after stopping.
            player.stopRecord();
            ToastUtils.show("关闭录像");
            recording = false;
            recordButton.setText(R.string.start_record);
        }
    }

    /**
     * 切换音频状态(打开/关闭音频)
     */
    private void toggleSound() {
        if (playState != PlayState.SUCCESS) {
            ToastUtils.show("没有视频在播放");
        }
        // Both branches change the flag and label only when enableSound returns true, so a failed
        // call leaves the button matching the player.
        if (!soundEnabled) {
            if (player.enableSound(true)) {
                ToastUtils.show("声音开");
                soundEnabled = true;
                soundButton.setText(R.string.sound_close);
            }
        } else if (player.enableSound(false)) {
            ToastUtils.show("声音关");
            soundEnabled = false;
            soundButton.setText(R.string.sound_open);
        }
    }

    /**
     * Gives the anonymous window and scale listeners a single entry point into toggleDigitalZoom.
     */
    private void toggleZoomFromWindow() {
        toggleDigitalZoom();
    }

    /**
     * Each toggle is called only while its feature is on, so each call takes its off branch; zoom
     * gestures are then blocked until the next SUCCESS status.
     */
    private void stopFeatures() {
        if (digitalZoomEnabled) {
            toggleDigitalZoom();
        }
        if (soundEnabled) {
            toggleSound();
        }
        if (recording) {
            toggleRecord();
        }
        playWindow.setAllowOpenDigitalZoom(false);
    }

    /**
     * Portrait gives the play window a fixed 250 dp height with system bars back; landscape makes
     * it as tall as the screen and hides the bars.
     */
    private void adjustLayoutForOrientation() {
        ViewGroup.LayoutParams lp = playWindow.getLayoutParams();
        if (ScreenUtils.isPortrait()) {
            exitFullScreen();
            lp.height = DpUtils.dpToPx(250.0F);
            updateStatusBar(true);
        } else if (ScreenUtils.isLandscape()) {
            enterFullScreen();
            updateStatusBar(false);
            lp.height = ScreenUtils.getScreenHeight();
        }

    }

    private void updateStatusBar(boolean isPortrait) {

    }

    private void enterFullScreen() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        View decorView = getWindow().getDecorView();
        // IMMERSIVE_STICKY lets a swipe show the bars briefly, after which they hide again without
        // clearing these flags.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            // 4.4及以上隐藏状态栏和导航栏，进入沉浸模式
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // 添加此参数可隐藏系统状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Also clears the FLAG_FULLSCREEN set in onCreate, so after a turn to portrait the status bar
     * is shown even though the screen opened full screen.
     */
    private void exitFullScreen() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void initViews() {
        textureView = findViewById(R.id.texture_view);

        progressBar = findViewById(R.id.progress_bar);
        resultHintText = findViewById(R.id.result_hint_text);
        digitalScaleText = findViewById(R.id.digital_scale_text);
        autoHideView = findViewById(R.id.auto_hide_view);

        backButton = findViewById(R.id.back);
        // Finishing leads to onDestroy, which stops the player.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });




        // Without this registration the surface callbacks below, and the restart they drive, would
        // never be called by the view.
        textureView.setSurfaceTextureListener(this);
    }
    private void initListeners() {
        // playWindow is looked up here, not in initViews, so this must run before any status
        // callback, which reads it.
        playWindow = findViewById(R.id.frame_layout);
        // A tap on the video shows or hides the overlay controls.
        playWindow.setOnClickListener(new PlayWindowContainer.ClickListener() {
            @Override
            public void onContainerClick() {
                {
                    if (autoHideView.isShowing()){
                        autoHideView.hide();
                    }else{
                        autoHideView.show();
                    }
                }
            }
        });
        playWindow.setOnDigitalListener(new PlayWindowContainer.DigitalZoomListener() {
            @Override
            public void onDigitalZoomRequested() {
                toggleZoomFromWindow();
            }
        });
    }

    private void startRealPlayback() {
        // Runs on a worker thread. A synchronous failure is routed into onPlayerStatus with the
        // player's last error, so it shares the UI path; on success the player calls
        // onPlayerStatus itself, since this activity is passed as the callback.
        boolean result = player.startRealPlay(videoUrl, this);
        if (!result) {
            onPlayerStatus(Status.FAILED, player.getLastError());
        }
    }

    private void startPlay(SurfaceTexture texture) {
        // LOADING is set first, so the surface callbacks and the start button see a non-SUCCESS
        // state while connecting.
        playState = PlayState.LOADING;
        progressBar.setVisibility(View.VISIBLE);
        resultHintText.setVisibility(View.GONE);
        // The surface must be set before startRealPlay, because the player renders into it.
        player.setSurfaceTexture(texture);
        new Thread(() -> startRealPlayback()).start();
    }

    // 不校验播放地址，总是允许播放
    private boolean canPlay() {
        return true;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs only when the activity handles configuration changes itself; the layout is then
        // adapted in place and the stream keeps playing.
        super.onConfigurationChanged(newConfig);
        adjustLayoutForOrientation();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The delayed start checks isDestroyed, so this stop is not followed by a late start.
        player.stopPlay();
    }

    @Override
    @WorkerThread
    public void onPlayerStatus(@NonNull Status status, int errorCode) {
        // Player callbacks arrive on a worker thread, so all view and state changes are posted to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                // The pinch zoom gesture is allowed only while a stream is playing.
                playWindow.setAllowOpenDigitalZoom(status == Status.SUCCESS);
                switch (status) {
                    case SUCCESS:
                        playState = PlayState.SUCCESS;
                        resultHintText.setVisibility(View.GONE);
                        // Keeps the display awake only after a successful start.
                        textureView.setKeepScreenOn(true);
                        break;
                    case FAILED:
                        playState = PlayState.FAILED;
                        resultHintText.setVisibility(View.VISIBLE);
                        // The error code is shown in hex; for example, errorCode 17 is shown as
                        // "11".
                        resultHintText.setText(MessageFormat.format("\u9884\u89c8\u5931\u8d25\uff0c\u9519\u8bef\u7801\uff1a{0}", Integer.toHexString(errorCode)));
                        break;
                    case EXCEPTION:
                        playState = PlayState.EXCEPTION;
                        // EXCEPTION, unlike STOPPING, is not restarted by
                        // onSurfaceTextureAvailable, so after a stream error playback resumes only
                        // on a user start.
                        getPlayer().stopPlay();
                        resultHintText.setVisibility(View.VISIBLE);
                        resultHintText.setText(MessageFormat.format("\u53d6\u6d41\u53d1\u751f\u5f02\u5e38\uff0c\u9519\u8bef\u7801\uff1a{0}", Integer.toHexString(errorCode)));
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A surface kept alive across pause gets no new available callback from the view, so it is
        // called here by hand to restart a stream stopped in onPause.
        if (textureView.isAvailable()) {
            Log.e(TAG, "onResume: onSurfaceTextureAvailable");
            onSurfaceTextureAvailable(textureView.getSurfaceTexture(), textureView.getWidth(), textureView.getHeight());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Likewise the view does not destroy its surface on pause, so the stop logic is called
        // directly; the boolean it returns is not used here.
        if (textureView.isAvailable()) {
            Log.e(TAG, "onPause: onSurfaceTextureDestroyed");
            onSurfaceTextureDestroyed(textureView.getSurfaceTexture());
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Restarts only from STOPPING, the state a surface loss during SUCCESS leaves; the first
        // start comes from the delayed thread in onCreate.
        if (getPlayState() == PlayState.STOPPING) {
            startPlay(textureView.getSurfaceTexture());
            Log.d(TAG, "onSurfaceTextureAvailable: startRealPlay");
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Only a playing stream is stopped and marked for restart; a stream still in LOADING is
        // left as it is.
        if (getPlayState() == PlayState.SUCCESS) {
            playState = PlayState.STOPPING;
            player.stopPlay();
            Log.d(TAG, "onSurfaceTextureDestroyed: stopPlay");
        }
        // Returning true lets the TextureView release the SurfaceTexture; a new one comes with the
        // next onSurfaceTextureAvailable.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    private PlayState getPlayState() {
        return playState;
    }

    private boolean isDigitalZoomOn() {
        return digitalZoomEnabled;
    }



    /**
     * Returns null before the first zoom toggle; the scale listener that calls it is installed
     * only after scaleFormat is set.
     */
    private DecimalFormat getScaleFormat() {
        return scaleFormat;
    }

    private HikVideoPlayer getPlayer() {
        return player;
    }



}
