/*
 * Wraps a native audio/video talk library loaded from JsstNat. Native methods start and stop a
 * talk and render it onto a Surface. The Java side captures microphone PCM at 8000 Hz, mono,
 * 16-bit, on one worker thread and pushes it to audioCaputre. A second thread pulls PCM from
 * audioPaly into an AudioTrack. Both loops run only while the volatile bRecord is true, so
 * stopRecord or stopJsstMediaTalk ends both. Call startRecord before startPlay: the playback loop
 * exits at once if bRecord is still false, and the track joins the recorder's audio session only
 * when a recorder exists.
 */
package com.company.mediactrl;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.nio.ByteBuffer;

public class IMediaCtrlSDK {

    static {
        // Runs once at class initialization, so every native method below resolves against this
        // library; if it fails to load, the first use of the class throws UnsatisfiedLinkError.
        System.loadLibrary("JsstNat");
    }
    /**
     * 视频帧的最大长度
     */
    private final int VIDEO_BUF_LEN = 1024 * 1024;
    /**
     * 用于保存视频数据
     */
    private byte[] videoBuf = new byte[VIDEO_BUF_LEN];
    private boolean bInit = false;
    public native int initMediaSDK(String service, int port, String user);
    /**
     * 销毁SDK
     */
    public native int destoryMediaSDK();
    /**
     * 注册talk状态通知
     */
    private IVidoTalkStatus statusWatcher = null;
    /**
     * 开始视频通话
     */
    public native int reqMediaTalk(String caller, Surface surface, int type);
    /**
     * Holds a single watcher; a later call replaces the earlier one, and passing null stops
     * notifications.
     */
    public void registerVoipStatusWatcher(IVidoTalkStatus statusWatcher)
    {
        this.statusWatcher = statusWatcher;
    }

    public int reqMediaTalk(String caller, SurfaceView surfaceView, SurfaceHolder videoTalkSurfaceHolder, int type)
    {
        // Takes the Surface from the SurfaceView's own holder and hands it to the native overload.
        Surface surface = surfaceView.getHolder().getSurface();
        return reqMediaTalk(caller, surface, type);
    }
    public native void setTalkSilence(boolean bSilence);
    /**
     * 上传采集到的音频数据
     *
     * @param buffer 音频数据
     * @param len    数据长度
     */
    public native void audioCaputre(byte[] buffer, int len);

    /**
     * 获取待播放的音频数据
     *
     * @return 音频数据，没有数据时为null
     */
    public native byte[] audioPaly();
    public native int stopMediaTalk();
    private int g_iSize = 0;

    /**
     * get(videoBuf) copies exactly VIDEO_BUF_LEN bytes, which is 1 MiB. Fewer remaining bytes
     * throw BufferUnderflowException. len must not exceed VIDEO_BUF_LEN.
     */
    public void videoDataCallBack(ByteBuffer buffer, int len, int l, int h){

        Log.e("videoDataCallBack", "len = " + len);

        buffer.get(videoBuf);

        // VideoFrame copies len bytes out, so videoBuf can be overwritten by the next call.
        new VideoFrame().setVideoFrame(videoBuf, len);

        buffer.flip();//将limit设置为当前position，position设置为0

    }

    /**
     * Volatile so both worker threads see the false written by stopRecord or stopJsstMediaTalk and
     * leave their loops.
     */
    private volatile boolean bRecord = false;
    private AudioRecord record = null;
    /**
     * 开始启用录音音频通道
     */
    public void startRecord() {
        // The minimum size for 8000 Hz mono 16-bit input is used both as the recorder's buffer and
        // as the size of each read.
        int minBufferSize = AudioRecord.getMinBufferSize(8000,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);


        record = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                8000,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                minBufferSize);
        // Set before the thread starts, so its first loop check passes.
        bRecord = true;

        final byte[] buffer = new byte[minBufferSize];

        record.startRecording();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while ( bRecord ) {
                        // Negative error codes and zero counts are skipped and the loop keeps
                        // reading; only positive byte counts reach the native side.
                        int len = record.read(buffer, 0, minBufferSize);

                        if(len > 0)
                        {
                            Log.v("record", "write size :" + len);
                            audioCaputre(buffer, len);
                        }
                    }
                    // Stop and release run on the worker thread after the flag is cleared, not
                    // inside stopRecord.
                    record.stop();
                    record.release();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }
    private AcousticEchoCanceler acousticEchoCanceler = null;

    /**
     * 回声消除
     */
    private void initAEC() {
        if (AcousticEchoCanceler.isAvailable() && acousticEchoCanceler == null) {
            acousticEchoCanceler = AcousticEchoCanceler.create(record.getAudioSessionId());
            Log.d("aec", "initAEC: ---->" + acousticEchoCanceler+"\t"+record.getAudioSessionId());
            if (acousticEchoCanceler == null) {
                Log.e("aec", "initAEC: ----->AcousticEchoCanceler create fail.");
            } else {
                acousticEchoCanceler.setEnabled(true);
            }
        }
    }

    public void stopRecord() {

        // Only clears the flag; each worker finishes its current pass, then stops and releases its
        // own audio object.
        bRecord = false;
    }

    private AudioTrack track = null;

    /**
     * 播放音频
     */
    public void startPlay() {

        int buffsize = AudioTrack.getMinBufferSize(8000,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // With a recorder present, the track is built on the recorder's audio session id, tying
        // playback to the capture session.
        if(record == null) {

            track = new AudioTrack(AudioManager.STREAM_MUSIC, 8000,
                    AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    buffsize, AudioTrack.MODE_STREAM);
        } else {
            track = new AudioTrack(AudioManager.STREAM_MUSIC, 8000,
                    AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    buffsize, AudioTrack.MODE_STREAM, record.getAudioSessionId());
        }
        if(track == null)
        {

        } else {
            track.play();
            Log.v("play", (""+buffsize));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Shares bRecord with the capture thread, so playback ends whenever
                        // recording is told to stop.
                        while (bRecord){
                            byte[] temp = audioPaly();
                            // Null means nothing is queued yet, so the loop polls the native side
                            // again at once.
                            if(temp == null) continue;
                            // 160 bytes of 16-bit mono PCM is 80 samples, which is 10 ms of audio
                            // at 8000 Hz.
                            int size = track.write(temp, 0, 160);
                            Log.e("track", "write : " + size);

                        }
                        track.stop();
                        track.release();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }).start();
        }
    }
    /**
     * 重置SurfaceView
     */
    public native int resetSurfaceView(Surface surfaceView);
    /**
     * Ignored when no watcher is registered.
     */
    public void statusChanged(int type)
    {
        if (null != statusWatcher)
        {
            statusWatcher.videoTalkStatusChanged( type);
        }
    }

    /**
     * 结束视频对话
     */
    public int stopJsstMediaTalk()
    {

        // Cleared before the native stop so both Java audio loops wind down; the method returns 0
        // whatever the native call returns.
        bRecord = false;
        stopMediaTalk();
        return 0;
    }
}
