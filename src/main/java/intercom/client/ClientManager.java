/*
 * Runs one intercom call over the IOTC and AV libraries as a single shared object. ConnectTask,
 * run on its own thread, opens a session and a client channel, queues an SDP command and starts
 * IoCtrlReceiver. IoCtrlReceiver polls for control messages and, on each pass, sends one queued
 * command through sendIoCtrlBuf. VideoReceiver and AudioReceiver push frames into VideoQueue and
 * AudioQueue, and two scheduled tasks drain those queues into the Linphone core, pacing video
 * against the last audio timestamp. The session, channel and timestamp fields are plain shared
 * state: initIOTCAV must succeed before connecting, avIndex must be set before media or signalling
 * starts, and disconnectIOTCAV resets every index to -1.
 */
package intercom.client;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.leelen.cloud.intercom.listener.IntercomListener;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;
import com.linphone.LinphoneManager;
import com.linphone.core.LinphoneCore;
import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.St_SInfo;
import com.tutk.IOTC.St_SInfoEx;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import config.AudioConfig;
import model.IoCtrlCommand;
import model.MediaFrame;
import util.AudioQueue;
import util.ByteUtils;
import util.SignalProtocol;
import util.SignalQueue;
import util.SpeedMonitor;
import util.VideoQueue;

/**
 * 会话管理器.
 */
public class ClientManager {

    /**
     * 会话ID和通道ID
     */
    public int sessionId = -1;
    /**
     * Client AV channel returned by avClientStart2; -1 means no channel. The receiver threads copy
     * it when they start, so changing it later does not affect running threads.
     */
    public int avIndex = -1;
    /**
     * AV server index set by openAudio(true) and used by sendAudioFrame for outgoing audio; -1
     * until that call and again after disconnectIOTCAV.
     */
    public int serverIndex = -1;
    /**
     * Cached free channel from getServerChannel, passed to avServStart3; -1 means it has not been
     * fetched for the current session.
     */
    public int serverChannel = -1;
    /**
     * elapsedRealtime at which the pacing task last rendered a video frame; used to keep rendered
     * frames at least 30 ms apart.
     */
    public long lastVideoTime = 0;
    /**
     * 通道状态
     */
    public Thread ioCtrlThread;
    /**
     * Set true at the start of IoCtrlReceiver.run and false by stopIoCtrl; the receive loop runs
     * only while it stays true.
     */
    public boolean ioCtrlRunning = false;
    public Thread videoThread;
    /**
     * Set true at the start of VideoReceiver.run; onVideoFrame decodes only while it is true, and
     * closeVideo clears it to end the receive loop.
     */
    public boolean videoRunning = false;
    public Thread audioThread;
    /**
     * Loop flag for AudioReceiver, set true when its run starts and cleared by closeAudio.
     */
    public boolean audioRunning = false;
    /**
     * 是否已收到第一帧视频数据
     */
    public boolean firstVideoReceived = false;
    /**
     * 视频帧和音频帧是否获取
     */
    public boolean videoOK = false;
    /**
     * Set true by each received audio frame and forced false on every counter wrap in
     * AudioReceiver, so it only stays true while frames keep arriving; videoOK follows the same
     * scheme every 500 receive calls.
     */
    public boolean audioOK = false;
    /**
     * 连接任务
     */
    public ConnectTask connectTask;
    /**
     * Thread running connectTask; startConnect replaces it and stopConnect interrupts it.
     */
    public Thread connectThread;
    /**
     * Timestamp of the last decoded video frame (videoTimestamp) and last played audio frame
     * (audioTimestamp); both are compared by the video pacing task and reset to 0 when their
     * channel closes.
     */
    public int videoTimestamp = 0;
    public int audioTimestamp = 0;
    /**
     * Stored only when initIOTCAV succeeds; connectIOTCAV reads its application uid to log the
     * current speed.
     */
    public Context context;

    /**
     * Becomes true once a decoded frame starts with an SPS, so playFirstVideo fires only once per
     * open; closeVideo resets it.
     */
    public boolean spsReceived = false;

    /**
     * Single-thread schedulers that pull frames from the queues at fixed rates; each open shuts
     * down the previous one before creating a new one.
     */
    public ScheduledThreadPoolExecutor videoExecutor;
    public ScheduledThreadPoolExecutor audioExecutor;

    /**
     * Returns the one instance created when InstanceHolder is first loaded; the lock only
     * serializes callers of this method.
     */
    public static synchronized ClientManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Initializes IOTC and then AV; a nonzero IOTC result logs and returns without initializing AV
     * and without storing the context.
     */
    public void initIOTCAV(Context context) {
        IntercomLogUtils.i(TAG, "initIOTCAV()");
        int ret = IOTCAPIs.IOTC_Initialize2(0);
        IntercomLogUtils.i(TAG, "initIOTCAV():" + ret);
        if (ret != 0) {
            IntercomLogUtils.i(TAG, "IOTCAPIs_Device exit...!!");
            return;
        } else {
            AVAPIs.avInitialize(32);
            this.context = context;
        }
    }

    /**
     * 注销音视频
     */
    public void deInitIOTCAV() {
        IntercomLogUtils.i(TAG, "deInitIOTCAV()");
        // Shuts down AV before IOTC, the reverse of the order used in initIOTCAV.
        AVAPIs.avDeInitialize();
        IOTCAPIs.IOTC_DeInitialize();
    }

    /**
     * 关闭音视频
     */
    public void closeAll() {
        IntercomLogUtils.i(TAG, "closeAll()");
        // Ends the connect thread and the session first, then the signalling thread and queue,
        // then both media channels.
        stopConnect();
        stopIoCtrl();
        closeMedia();
    }

    /**
     * 连接到远端设备
     */
    public int connectIOTCAV(String deviceId) {
        IntercomLogUtils.i(TAG, "connectIOTCAV()");
        IntercomLogUtils.i(TAG, "------ connectIOTCAV start ------");
        // A new session ID is taken for every connect; a negative ID returns -1 before any connect
        // attempt.
        sessionId = IOTCAPIs.IOTC_Get_SessionID();
        IntercomLogUtils.i(TAG, "mSid : " + sessionId + ",uid=" + deviceId);

        if (sessionId < 0) {
            return -1;
        }
        //记录连接开始时的网速
        IntercomLogUtils.e(TAG, "current speed = " + SpeedMonitor.getInstance().getSpeed(context.getApplicationInfo().uid));
        // Only a result of -90 is acted on: the controller is reset to state 0, the status is set
        // to "-90" and heartbeats stop, but the method still goes on to avClientStart2.
        int ret = IOTCAPIs.IOTC_Connect_ByUID_Parallel(deviceId, sessionId);
        IntercomLogUtils.i(TAG, "IOTCAPIs.IOTC_Connect_ByUID_Parallel -- result = " + ret);
        if (ret == -90) {
            IntercomController.getInstance().reset();
            IntercomController.getInstance().connectState = 0;
            IntercomController.getInstance().setStatus(String.valueOf(-90));
            HeartbeatManager.getInstance().stop();
        }
        int[] outBufSize = new int[1];
        int[] outRemotePort = new int[1];
        // The returned index becomes avIndex; a negative value means no channel was opened, and
        // ConnectTask then skips signalling.
        avIndex = AVAPIs.avClientStart2(sessionId, "admin", "<av-password>", 15, outBufSize, 0, outRemotePort);
        IntercomLogUtils.i(TAG, "AVAPIs.avClientStart2 --  mAvIndex = " + avIndex);
        IntercomLogUtils.i(TAG, "------ connectIOTCAV end ------");

        return avIndex;
    }

    /**
     * 按上一次的连接参数重新开启连接线程
     */
    public synchronized void startStoredConnect() {
        IntercomLogUtils.i(TAG, "startConnect()");
        // Reruns the last ConnectTask's command type and SDP on a new thread; does nothing if no
        // connect was ever started.
        if (connectTask != null) {
            startConnect(connectTask.cmdType, connectTask.sdp);
        }
    }

    /**
     * 开启信令通道
     */
    public synchronized void startIoCtrl() {
        IntercomLogUtils.i(TAG, "startIoCtrl()");
        // Stops any previous signalling thread first, which also clears queued outgoing commands.
        if (ioCtrlThread != null) {
            stopIoCtrl();
            IntercomLogUtils.i(TAG, "IoCtrlAbnormal");
        }
        // Built on IoCtrlReceiver, whose constructor is private, so signalling threads are only
        // created here.
        ioCtrlThread = new Thread(new IoCtrlReceiver(), "IoCtrl Thread");
        ioCtrlThread.setPriority(Thread.MAX_PRIORITY);
        ioCtrlThread.start();
    }

    /**
     * 关闭信令通道
     */
    public final synchronized void stopIoCtrl() {
        IntercomLogUtils.i(TAG, "stopIoCtrl()");
        // Clearing the flag and interrupting end the receive loop; clearing SignalQueue drops
        // commands that were never sent.
        ioCtrlRunning = false;
        if (ioCtrlThread != null) {
            ioCtrlThread.interrupt();
            ioCtrlThread = null;
        }
        SignalQueue.getInstance().queue.clear();
    }

    /**
     * 将SDP信令加入发送队列
     */
    public int sendSdpInfo(short cmdType, String sdp) {
        IntercomLogUtils.i(TAG, "sendSdpInfo()");
        // Only queues the command; it goes out when the IoCtrlReceiver loop next calls
        // sendIoCtrlBuf, so the return value is always 0 whether or not it is ever sent.
        IoCtrlCommand cmd = new IoCtrlCommand();
        cmd.cmdType = cmdType;
        cmd.body = sdp;
        SignalQueue.getInstance().push(cmd);
        return 0;
    }

    /**
     * 连接创建线程
     */
    public class ConnectTask implements Runnable {

        /**
         * Kept so startStoredConnect can start the same connection again.
         */
        public String sdp;
        public short cmdType;

        public ConnectTask(short cmdType, String sdp) {
            IntercomLogUtils.i("ConnectThread", "ConnectThread(): cmd type = " + cmdType + ",sdp = " + sdp);
            this.cmdType = cmdType;
            this.sdp = sdp;
        }

        @Override
        public void run() {
            // Only these four command types start a connection; for any other type the thread ends
            // without doing anything.
            if (this.cmdType == 256
                    || this.cmdType == 262
                    || this.cmdType == 257
                    || this.cmdType == 295) {

                // Tears down any earlier session first so that connectIOTCAV starts from indexes
                // of -1.
                disconnectIOTCAV();
                IntercomController.getInstance().setConnectTimeout(15000);
                connectIOTCAV(IntercomController.getInstance().deviceUid);

                // prepare is called whether or not the connect produced a channel.
                IntercomController.getInstance().prepare();
                // With a valid channel, the SDP is queued before the signalling thread starts, so
                // its first pass can send it.
                if (avIndex >= 0) {
                    if (ClientManager.getInstance().sendSdpInfo(this.cmdType, sdp) < 0) {
                        IntercomLogUtils.i("ConnectThread", "sendIoCtrlType=" + this.cmdType + ",ret=" + "-1");
                    } else {
                        IntercomLogUtils.i("ConnectThread", "sendIoCtrlType=" + this.cmdType + ",ret=" + "0");
                    }
                    startIoCtrl();

                }
            }

        }

    }

    /**
     * 开启连接线程
     */
    public synchronized void startConnect(short cmdType, String sdp) {
        IntercomLogUtils.i(TAG, "startConnect()");
        // An existing connect thread is stopped first; stopConnect also closes the current
        // session.
        if (connectThread != null) {
            stopConnect();
            IntercomLogUtils.i(TAG, "ConnectAbnormal");
        }
        connectTask = new ConnectTask(cmdType, sdp);
        connectThread = new Thread(connectTask, "Connect Thread");
        connectThread.setPriority(Thread.MAX_PRIORITY);
        connectThread.start();
    }

    /**
     * 关闭连接线程
     */
    public synchronized void stopConnect() {
        IntercomLogUtils.i(TAG, "stopConnect()");
        // Interrupts the connect thread and then closes whatever session and channels exist, even
        // if the thread was already gone.
        if (connectThread != null) {
            connectThread.interrupt();
            connectThread = null;
        }
        disconnectIOTCAV();
    }

    /**
     * 关闭远端连接
     */
    public void disconnectIOTCAV() {
        IntercomLogUtils.i(TAG, "disconnectIOTCAV()");

        // Releases resources in order (client channel, server channel, session) and then resets
        // all four indexes to -1 regardless of the call results, so a second call does nothing.
        if (avIndex >= 0) {
            int avClientExitRet = AVAPIs.avSendIOCtrlExit(avIndex);
            AVAPIs.avClientStop(avIndex);
            IntercomLogUtils.i(TAG, "disconnectIOTCAV(): AVclient:" + avClientExitRet);
        }
        if (serverIndex >= 0) {
            AVAPIs.avServStop(serverIndex);
            IntercomLogUtils.i(TAG, "disconnectIOTCAV(): AVserver");
        }
        if (sessionId >= 0) {
            IOTCAPIs.IOTC_Session_Close(sessionId);
            IntercomLogUtils.i(TAG, "disconnectIOTCAV(): IOTCsid");
            int ret = IOTCAPIs.IOTC_Connect_Stop_BySID(sessionId);
            IntercomLogUtils.i(TAG, "disconnectIOTCAV(): BySID:" + ret);
        }
        sessionId = -1;
        avIndex = -1;
        serverIndex = -1;
        serverChannel = -1;
    }

    /**
     * 打开视频通道
     */
    public synchronized void openVideo() {
        IntercomLogUtils.i(TAG, "openVideoLabialSound");
        // A live video thread is closed and restarted; an existing thread that is already
        // interrupted is replaced without calling closeVideo.
        if (videoThread != null && videoThread.isInterrupted() == false) {
            closeVideo();
            IntercomLogUtils.e(TAG, "VIDEO_ABNORMAL");
        }
        if (LinphoneManager.getLc() != null) {
            // Starts the Linphone video path before frames arrive.
            LinphoneManager.getLc().intercomVideoStart("8888-8888", "8888-8888");
        }
        // The receiver copies the current avIndex when it is built, so the session must already
        // have a channel.
        videoThread = new Thread(new VideoReceiver(avIndex), "Video Thread");
        videoThread.setPriority(Thread.MAX_PRIORITY - 1);
        videoThread.start();

        // Initial delay before pacing starts: 500 ms on a LAN link and 1000 ms otherwise,
        // including when getConnectMode returns null.
        int interval = 500;
        if (TextUtils.equals(getConnectMode(), "LAN")) {
            interval = 500;
        } else {
            interval = 1000;
        }
        //音视频同步
        if (videoExecutor != null && !videoExecutor.isShutdown()) {
            videoExecutor.shutdownNow();
            videoExecutor = null;
        }
        videoExecutor = new ScheduledThreadPoolExecutor(1);
        // Runs every 10 ms after the delay, rendering at most one frame per run.
        videoExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                try {
                    // An empty queue skips the run without touching lastVideoTime.
                    int videoBufSize = VideoQueue.getInstance().queue.size();
                    if (videoBufSize < 1) {
                        return;
                    }
                    long currentTimeMillis = SystemClock.elapsedRealtime();
                    long span = currentTimeMillis - lastVideoTime;
                    // Enforces a gap of at least 30 ms between rendered frames, which caps output
                    // at about 33 frames per second.
                    if (span < 30) {
                        return;
                    }
                    // Syncing starts only after either timestamp reaches 220; before that, frames
                    // are rendered at the 30 ms pace.
                    if (videoTimestamp >= 220 || audioTimestamp >= 220) {
                        // Syncing applies only when the two timestamps differ by more than 250 and
                        // audio has started (audioTimestamp is not 0).
                        if (Math.abs(videoTimestamp - audioTimestamp) > 250 && (audioTimestamp != 0)) {
                            int diff = videoTimestamp - audioTimestamp;
                            // When video leads, it renders at once only if 30 or more frames are
                            // queued; otherwise it slows to one frame per 116 ms. Example: video
                            // 1000 and audio 700 give diff 300; with 10 frames queued, a 50 ms
                            // span waits and a 120 ms span renders.
                            if (diff > 250) {
                                if (videoBufSize >= 30) {
                                    MediaFrame mediaFrame = VideoQueue.getInstance().poll();
                                    if (mediaFrame != null) {
                                        lastVideoTime = currentTimeMillis;
                                        onVideoFrame(mediaFrame);
                                    }
                                } else if (span >= 116) {
                                    MediaFrame mediaFrame = VideoQueue.getInstance().poll();
                                    if (mediaFrame != null) {
                                        lastVideoTime = currentTimeMillis;
                                        onVideoFrame(mediaFrame);
                                    }
                                }
                            } else {
                                // Reaching here means audio leads by more than 250, so this test
                                // always holds and a frame is rendered at the 30 ms pace.
                                diff = audioTimestamp - videoTimestamp;
                                if (diff > 250) {
                                    MediaFrame mediaFrame = VideoQueue.getInstance().poll();
                                    if (mediaFrame != null) {
                                        lastVideoTime = currentTimeMillis;
                                        onVideoFrame(mediaFrame);
                                    }
                                }
                            }
                        } else {
                            // Timestamps within 250 of each other, or audio not started: render at
                            // the normal pace.
                            MediaFrame mediaFrame = VideoQueue.getInstance().poll();
                            if (mediaFrame != null) {
                                lastVideoTime = currentTimeMillis;
                                onVideoFrame(mediaFrame);
                            }
                        }
                    } else {
                        MediaFrame mediaFrame = VideoQueue.getInstance().poll();
                        if (mediaFrame != null) {
                            lastVideoTime = currentTimeMillis;
                            onVideoFrame(mediaFrame);
                        }
                    }

                } catch (Exception e) {
                    // Catching here keeps the scheduled task alive, since an exception escaping a
                    // scheduleAtFixedRate task cancels all its later runs.
                    IntercomLogUtils.e(TAG, "mVideoExecutor Exception:" + e.getMessage());
                }

            }
        }, interval, 10, TimeUnit.MILLISECONDS);

    }

    /**
     * 关闭视频通道
     */
    public final synchronized void closeVideo() {
        // Clears controller buffers and state, ends the receiver, pacing task and Linphone video,
        // and resets the timestamp, queue and SPS flag so the next openVideo starts fresh.
        IntercomLogUtils.i(TAG, "closeVideo()");
        IntercomController.getInstance().clearVideoBuffers();
        IntercomController.getInstance().clearVideoState();
        videoRunning = false;
        if (videoThread != null) {
            videoThread.interrupt();
            videoThread = null;
        }
        if (videoExecutor != null && !videoExecutor.isShutdown()) {
            videoExecutor.shutdownNow();
            videoExecutor = null;
        }
        if (LinphoneManager.getLc() != null) {
            LinphoneManager.getLc().intercomVideoStop();
        }
        videoTimestamp = 0;
        VideoQueue.getInstance().queue.clear();
        spsReceived = false;
    }

    public int getServerChannel() {
        IntercomLogUtils.i(TAG, "getServerChannel()");
        // Asks the session for a free channel only once per session; the cached value stays until
        // disconnectIOTCAV resets it. Call it after connecting and before openAudio(true).
        if (serverChannel == -1) {
            serverChannel = IOTCAPIs.IOTC_Session_Get_Free_Channel(sessionId);
        }
        return serverChannel;
    }

    /**
     * 解码并播放一帧视频数据
     */
    public final void onVideoFrame(MediaFrame mediaFrame) {
        // Empty frames are dropped; frames are decoded and their timestamps recorded only while
        // videoRunning is true, so the pacing task sees the last decoded time.
        if (mediaFrame.data == null || mediaFrame.data.length <= 0) {
            return;
        }

        if (videoRunning == true) {
            LinphoneManager.getLc().intercomVideoDecode(mediaFrame.data);
            videoTimestamp = mediaFrame.timestamp;
            // The first frame that starts with an SPS notifies every listener through
            // playFirstVideo.
            if (spsReceived == false) {
                spsReceived = isSPS(mediaFrame.data);
                if (spsReceived == true) {
                    for (IntercomListener listener : IntercomController.getInstance().intercomListeners) {
                        listener.playFirstVideo();
                    }
                }
            }
        }
    }

    private boolean isSPS(byte[] data) {
        byte spsHeadByte = 0x07;
        // Expects a four-byte start code before the NAL header, whose low five bits give the H.264
        // NAL unit type; type 7 is the sequence parameter set. Example: 00 00 00 01 67 gives 0x67
        // & 0x1F = 7.
        if (data != null && data.length > 4 && (data[4] & 0x1F) == spsHeadByte) {
            return true;
        }
        return false;
    }

    /**
     * 打开音频通道
     */
    public synchronized void openAudio(boolean isServer) {

        IntercomLogUtils.i(TAG, "openAudioLabialSound()");
        // In server mode, an AV server is started on the current session and serverChannel, and
        // the result becomes serverIndex for sendAudioFrame, so getServerChannel must have run
        // first.
        if (isServer) {
            IntercomLogUtils.i(TAG, "startAudioServer()");
            int[] pnSID = new int[1];
            serverIndex = AVAPIs.avServStart3(sessionId, "admin", "<av-password>", 10, 0, serverChannel, pnSID);
            IntercomLogUtils.i(TAG, "startServer() mServerIndex : " + serverIndex + ",Channel=" + serverChannel);
        }

        // Starts the Linphone video path here too when openVideo has not created a video thread.
        if (videoThread == null) {
            LinphoneManager.getLc().intercomVideoStart("8888-8888", "8888-8888");
        }

        // As in openVideo, a live audio thread is closed before a new one starts.
        if (audioThread != null && audioThread.isInterrupted() == false) {
            closeAudio();
            IntercomLogUtils.e(TAG, "AUDIO_ABNORMAL");
        }

        // Delay before playback starts: 1000 ms on a LAN link and 2000 ms otherwise.
        int interval = 2000;
        if (TextUtils.equals(getConnectMode(), "LAN")) {
            interval = 1000;
        } else {
            interval = 2000;
        }
        LinphoneCore lc = LinphoneManager.getLc();
        AudioConfig audioConfig = AudioConfig.InstanceHolder.INSTANCE;
        // Starts AMR audio in the Linphone core with the sample rate and frame size from
        // AudioConfig, before the receiver starts queuing frames.
        lc.intercomAudioStart("AMR", audioConfig.sampleRate, audioConfig.frameSize);
        audioThread = new Thread(new AudioReceiver(avIndex), "AudioRcv Thread");
        audioThread.setPriority(Thread.MAX_PRIORITY - 1);
        audioThread.start();

        if (audioExecutor != null && !audioExecutor.isShutdown()) {
            audioExecutor.shutdownNow();
            audioExecutor = null;
        }
        audioExecutor = new ScheduledThreadPoolExecutor(1);
        // Every 20 ms after the delay, one queued frame is fed to the core, and its timestamp
        // becomes audioTimestamp for video pacing.
        audioExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                try {
                    MediaFrame mediaFrame = AudioQueue.getInstance().queue.poll();
                    if (mediaFrame == null) {
                        return;
                    }
                    if (mediaFrame.data == null || mediaFrame.data.length <= 0) {
                        return;
                    }
                    LinphoneManager.getLc().intercomSetAudioData(mediaFrame.data);
                    audioTimestamp = mediaFrame.timestamp;
                } catch (Exception ex) {
                    // Caught so that the fixed-rate playback task is not cancelled by a single
                    // failure.
                    ex.printStackTrace();
                }
            }
        }, interval, 20, TimeUnit.MILLISECONDS);
    }

    /**
     * 关闭音频通道
     */
    public final synchronized void closeAudio() {
        // Stops the receiver and the playback task and drops queued frames; serverIndex stays open
        // until disconnectIOTCAV.
        IntercomLogUtils.i(TAG, "closeAudio()");
        audioRunning = false;
        if (audioThread != null) {
            audioThread.interrupt();
            audioThread = null;
        }
        if (audioExecutor != null && !audioExecutor.isShutdown()) {
            audioExecutor.shutdownNow();
            audioExecutor = null;
        }
        AudioQueue.getInstance().queue.clear();
        audioTimestamp = 0;
    }

    /**
     * 关闭媒体
     */
    public void closeMedia() {
        IntercomLogUtils.i(TAG, "closeMedia()");
        // Video is closed before audio; neither touches the session, so the connection stays up.
        closeVideo();
        closeAudio();
    }

    public boolean isVideoOK() {
        // Logs on every call, so polling it adds a log line each time.
        IntercomLogUtils.i(TAG, "isVideoOK " + videoOK);
        return videoOK;
    }

    public boolean isAudioOK() {
        IntercomLogUtils.i(TAG, "isAudioOK " + audioOK);
        return audioOK;
    }

    public final void sendAudioFrame(byte[] data, int length) {
        // Builds the 16-byte frame info that travels with each audio frame: bytes 0 and 1 are 0x90
        // and 0x00, byte 2 is the codec value 0x02, and the rest are zero. The frame is sent on
        // the server channel.
        byte codec = 0x02;
        byte[] MARKER = new byte[]{(byte) 0x90, (byte) 0x00};
        byte[] CSRC = new byte[]{codec};
        byte[] targetArray = new byte[16];
        System.arraycopy(MARKER, 0, targetArray, 0, MARKER.length);
        System.arraycopy(CSRC, 0, targetArray, 2, CSRC.length);
        AVAPIs.avSendAudioData(serverIndex, data, length, targetArray, 16);
    }

    public final int sendIoCtrlBuf() throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // Takes at most one command per call; with an empty queue, or a command whose body is
        // empty (which is then dropped), nothing is sent and -1 is returned.
        int ret = -1;
        IoCtrlCommand cmd = SignalQueue.getInstance().queue.poll();
        byte[] requestData;
        SignalProtocol mSignalProtocol;
        if (cmd != null && !TextUtils.isEmpty(cmd.body)) {
            IntercomLogUtils.i(TAG, "ioCtrlSendBuf: cmd=" + cmd.cmdType);
            IntercomLogUtils.i(TAG, "\n" + cmd.body);
            boolean needEncrypt = false;
            // Only command types 272, 273 and 274 are encrypted; every other type goes out with
            // encryptFlag 0.
            switch (cmd.cmdType) {
                case 272:
                case 273:
                case 274:
                    needEncrypt = true;
                    break;
                default:
                    break;
            }

            //2 进行加密
            int stringByteLength = cmd.body.getBytes().length + 1;
            // The body is framed as a 4-byte length, the bytes of the body in the platform
            // charset, and a trailing zero. Example: body "{}" has 2 bytes, so stringByteLength is
            // 3 and totalLength is 7.
            int totalLength = stringByteLength + 4;
            ByteBuffer byteBuffer = ByteBuffer.allocate(totalLength);
            byteBuffer.put(ByteUtils.intToBytes(stringByteLength)); //JSON BODY 长度
            byteBuffer.put(cmd.body.getBytes());     //JSON体
            byteBuffer.put(new byte[]{0});    //结尾

            requestData = byteBuffer.array();
            // The framed body is passed through the shared SignalProtocol with the encryption
            // choice, and the result becomes the data placed between header and checksum.
            requestData = SignalProtocol.getInstance().encrypt(requestData, needEncrypt);

            mSignalProtocol = SignalProtocol.getInstance();
            if (needEncrypt == true) {
                mSignalProtocol.encryptFlag = 1;
            } else {
                mSignalProtocol.encryptFlag = 0;
            }
            short cmdType = cmd.cmdType;

            // The command type uses ByteUtils.byteOrder, while the total length further down is
            // always little-endian.
            ByteOrder byteOrder = ByteUtils.byteOrder;
            ByteBuffer byteBuffer2 = ByteBuffer.allocate(2);
            byteBuffer2.order(byteOrder);
            byteBuffer2.putShort(cmdType);
            byte[] cmdTypeBytes = byteBuffer2.array();

            // 17字节消息头
            ByteBuffer headerBuffer = ByteBuffer.allocate(17);
            // The length field counts the 17-byte header, the checksum and the protocol object's
            // payload.
            mSignalProtocol.totalLength = mSignalProtocol.checksumLength + 17 + mSignalProtocol.payload.length;
            IntercomLogUtils.i("SignalProtocol", "length:" + mSignalProtocol.totalLength);
            headerBuffer.put(SignalProtocol.HEAD_FLAG);
            headerBuffer.put(mSignalProtocol.version);
            headerBuffer.put(cmdTypeBytes);
            IntercomLogUtils.i("SignalProtocol", "HEADiSessionId:" + mSignalProtocol.sessionId);
            headerBuffer.put(ByteUtils.intToBytes(mSignalProtocol.sessionId));
            headerBuffer.put(mSignalProtocol.encryptFlag);
            headerBuffer.put(mSignalProtocol.reserved);
            headerBuffer.put(ByteUtils.intToBytesOrdered(mSignalProtocol.totalLength, ByteOrder.LITTLE_ENDIAN));
            byte[] header = headerBuffer.array();
            // Header and payload are stored on the shared protocol object because the checksum
            // loop below reads them from there.
            mSignalProtocol.header = header;

            // 校验和：消息头与负载所有字节之和的相反数
            // The checksum is one byte: the negated sum of every header and payload byte, wrapping
            // as a byte. Example: bytes 0x10 and 0x20 sum to 0x30, so the checksum is 0xD0, and
            // 0x30 + 0xD0 wraps to 0.
            ByteBuffer checksumBuffer = ByteBuffer.allocate(mSignalProtocol.checksumLength);
            byte[][] parts = {mSignalProtocol.header, mSignalProtocol.payload};
            byte sum = 0;
            for (byte[] part : parts) {
                for (byte value : part) {
                    sum += value;
                }
            }
            checksumBuffer.put(mSignalProtocol.checksumByte = (byte) (0 - sum));
            byte[] checksum = checksumBuffer.array();
            mSignalProtocol.checksum = checksum;

            // Wire layout: header, then the processed body, then the checksum.
            ByteBuffer packetBuffer = ByteBuffer.allocate(requestData.length + header.length + checksum.length);
            packetBuffer.put(header);
            packetBuffer.put(requestData);
            packetBuffer.put(checksum);

            IntercomLogUtils.i(TAG, "requestData(" + packetBuffer.array().length + ") " + ByteUtils.toHex(packetBuffer.array(), ' '));
            // Sent on the client channel; the library's result is returned to the receive loop,
            // which ignores it.
            ret = AVAPIs.avSendIOCtrl(avIndex, cmd.cmdType, packetBuffer.array(), packetBuffer.array().length);
            IntercomLogUtils.i(TAG, "sendIoCtrlRet =" + ret);
        }
        return ret;
    }

    /**
     * 接收信令线程
     */
    public class IoCtrlReceiver implements Runnable {
        /**
         * Private, so only startIoCtrl can create a receiver.
         */
        private IoCtrlReceiver() {
        }

        @Override
        public void run() {
            int[] IOCtrlType = new int[1];
            // Each receive reads into this 1024-byte buffer, and the parser is given the received
            // count.
            byte[] data = new byte[1024];
            ioCtrlRunning = true;
            // The loop ends on stopIoCtrl clearing the flag, on an interrupt, or on an interrupted
            // sleep.
            while (ioCtrlRunning && !Thread.currentThread().isInterrupted()) {
                int ret = AVAPIs.avRecvIOCtrl(avIndex, IOCtrlType, data, data.length, 20);
                if (ret >= 0) {
                    IntercomLogUtils.e("IoCtrlThread", "rcvIoCtrl ret:" + ret);
                    // Raw bytes go to the shared parser, and a packet is forwarded to the
                    // controller only when getPacket returns one.
                    SignalProtocol.getInstance().parse(data, ret);
                    byte[] dataByte = SignalProtocol.getInstance().getPacket();
                    if (dataByte != null) {
                        IntercomController.getInstance().receiveIoCtrl(IOCtrlType[0], dataByte, dataByte.length);
                    }
                } else if (IntercomController.getInstance().connectState == 1 && ret == -20015) {
                    IntercomLogUtils.e("IoCtrlThread", "rcvIoCtrl ret:" + ret);

                    String from = IntercomController.getInstance().from;
                    String to = IntercomController.getInstance().to;
                    String sdp = IntercomController.getInstance().buildBaseSdp(from, to, null);
                    if (!TextUtils.isEmpty(sdp)) {
                        if (IntercomController.getInstance().sendMode == 257) {
                            IntercomController.getInstance().receiveIoCtrlRetry(
                                    273,
                                    sdp.getBytes(), sdp.getBytes().length, 3);
                        } else {
                            IntercomController.getInstance().receiveIoCtrl(273,
                                    sdp.getBytes(),
                                    sdp.getBytes().length);
                        }
                        try {
                            // Short pause between injections; an interrupt here ends the
                            // signalling thread.
                            Thread.sleep(20);
                        } catch (InterruptedException ex) {
                            String msg = ex.getMessage();
                            if (TextUtils.isEmpty(msg) == true) {
                                msg = "no detail exception message";
                            }
                            IntercomLogUtils.e("IoCtrlThread", "InterruptedException:" + msg);
                            break;
                        }
                    }
                }
                try {
                    // Called after every receive attempt, so outgoing commands are sent one per
                    // pass, interleaved with polling.
                    sendIoCtrlBuf();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            return;
        }

    }

    /**
     * 接收视频媒体线程
     */
    public class VideoReceiver implements Runnable {
        /**
         * Counts receive calls; every 500th call resets videoOK so that it reflects recent frames
         * only.
         */
        public int i = 0;
        public int avIndex;

        public VideoReceiver(int avIndex) {
            this.avIndex = avIndex;
        }

        @Override
        public void run() {
            byte[] frmInfoBuf = new byte[16];
            // Frames are read into a 100 KiB buffer, and each frame is copied out at its reported
            // size before being queued.
            byte[] frmData = new byte[1024 * 100];
            int[] outFrmInfoSize = new int[1];
            int[] outBufSize = new int[1];
            int[] outFrmSize = new int[1];
            firstVideoReceived = false;
            videoRunning = true;
            // The loop ends only when the flag is cleared, one of the listed codes is returned, or
            // a sleep is interrupted.
            while (videoRunning) {
                int[] frmNo = new int[1];
                int val = AVAPIs.avRecvFrameData2(avIndex, frmData, frmData.length, outBufSize, outFrmSize, frmInfoBuf, frmInfoBuf.length, outFrmInfoSize, frmNo);
                if (++i % 500 == 0) {
                    i = 0;
                    videoOK = false;
                }

                // -20012 waits 10 ms before retrying; an interrupt during the wait ends the
                // thread.
                if (val == -20012) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException ex) {
                        String msg = ex.getMessage();
                        if (TextUtils.isEmpty(msg) == true) {
                            msg = "no detail exception message";
                        }
                        IntercomLogUtils.e("VideoThread", "InterruptedException:" + msg);
                        break;
                    }
                } else if (val == -20014) {

                } else if (val == -20013) {

                } else if (val == -20015
                        || val == -20016
                        || val == -20010) {
                    // must break the loop first
                    break;
                } else if (val < 0) {
                    // Any other error, such as a timeout, brings no frame: wait as for -20012.
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException ex) {
                        break;
                    }
                } else {
                    // The first successful read of this thread run notifies every listener through
                    // rcvFirstVideo.
                    if (firstVideoReceived == false) {
                        firstVideoReceived = true;
                        for (IntercomListener listener : IntercomController.getInstance().intercomListeners) {
                            listener.rcvFirstVideo();
                        }
                    }
                    videoOK = true;
                    IntercomController.getInstance().rcvVideoCount++;

                    // Only reads with data are queued, each with the timestamp taken from its
                    // frame info.
                    if (val > 0) {
                        MediaFrame frm = new MediaFrame();
                        frm.data = Arrays.copyOfRange(frmData, 0, outFrmSize[0]);
                        frm.timestamp = readFrameTimestamp("video", frmInfoBuf);
                        VideoQueue.getInstance().push(frm);
                    }
                }
            }
            return;
        }
    }

    /**
     * Reads bytes 12 to 15 of the 16-byte frame info as a little-endian int; the action argument
     * does not affect the result.
     */
    public final int readFrameTimestamp(String action, byte[] frmInfoBuf) {
        byte[] TIMESTAMP = new byte[4];
        System.arraycopy(frmInfoBuf, 12, TIMESTAMP, 0, TIMESTAMP.length);
        int timestamp = readInt32LE(TIMESTAMP, 0);
        return timestamp;
    }

    public int readInt32LE(byte[] data, int offset) {
        // Little-endian assembly: bytes 10 27 00 00 give 0x00002710, which is 10000.
        return ((data[offset+3] & 0xFF) << 24)
                | ((data[offset+2] & 0xFF) << 16)
                | ((data[offset+1] & 0xFF) << 8)
                | (data[offset+0] & 0xFF);
    }

    /**
     * 接收音频媒体线程
     */
    public class AudioReceiver implements Runnable {
        /**
         * Loop counter: capture is skipped until it reaches 5, and audioOK is reset each time it
         * wraps.
         */
        public int i = 0;
        public int avIndex;

        public AudioReceiver(int avIndex) {
            this.avIndex = avIndex;
        }

        @Override
        public void run() {
            // Encoded microphone data is read into 32 bytes and received audio into 1024 bytes;
            // the frame info is 16 bytes, read by readFrameTimestamp.
            byte[] encAudio = new byte[32];
            byte[] frameInfo = new byte[16];
            byte[] desAudio = new byte[1024];
            i = 0;
            audioRunning = true;
            while (audioRunning) {
                int encSize = 0;
                // On the first pass i is 0, so capture waits until the counter check below sets i
                // to 5; after that the loop captures on every pass.
                if (i >= 5) {
                    encSize = LinphoneManager.getLc().intercomGetAudioData(encAudio);
                }


                // Sends only when the core returned encoded bytes for this pass.
                if (encSize != 0) {
                    sendAudioFrame(encAudio, encSize);
                }

                try {
                    Thread.sleep(10);
                } catch (InterruptedException ex) {
                    String msg = ex.getMessage();
                    if (TextUtils.isEmpty(msg) == true) {
                        msg = "no detail exception message";
                    }
                    IntercomLogUtils.e("AudioThread", "InterruptedException:" + msg);
                    break;
                }


                // Wraps when i is 0 or a multiple of 300 and sets it back to 5, so audioOK is
                // cleared on the first pass and then about every 295 passes.
                if (i++ % 300 == 0) {
                    i = 5;
                    audioOK = false;
                }
                int[] FrameIndex = new int[1];
                int decSize = AVAPIs.avRecvAudioData(avIndex, desAudio, 1024, frameInfo, frameInfo.length, FrameIndex);

                // These codes end the audio thread.
                if (decSize == -20015
                        || decSize == -20016
                        || decSize == -20010) {
                    break;
                } else if (decSize == -20014) {
                    // Skips the rest of the pass and starts the next one with capture again.
                    continue;
                } else if (decSize == -20012) {
                    // Waits 5 ms; unlike the other sleeps in this class, an interrupt here is only
                    // logged and the loop keeps running.
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException ex) {
                        String msg = ex.getMessage();
                        if (TextUtils.isEmpty(msg) == true) {
                            msg = "Audio data no ready sleep InterruptedException";
                        }
                        IntercomLogUtils.e("AudioThread", "InterruptedException:" + msg);
                    }
                } else if (decSize >= 0) {
                    IntercomController.getInstance().rcvAudioCount++;
                    audioOK = true;

                    // Zero-length reads count as received but are not queued.
                    if (decSize > 0) {

                        MediaFrame frm = new MediaFrame();
                        frm.data = Arrays.copyOfRange(desAudio, 0, decSize);
                        frm.timestamp = readFrameTimestamp("audio", frameInfo);
                        AudioQueue.getInstance().push(frm);
                    }
                }
            }
        }


    }

    public String getConnectMode() {
        IntercomLogUtils.i(TAG, "getStInfo()");
        St_SInfo stSInfo = new St_SInfo();
        int ret = -1;
        // Without a session, or when the check fails, the method returns null; callers comparing
        // against "LAN" then take their non-LAN delays.
        if (sessionId >= 0) {
            ret = IOTCAPIs.IOTC_Session_Check(sessionId, stSInfo);
        }
        if (ret >= 0) {
            // Mode 0, 1 and 2 map to P2P, RLY and LAN; any other value gives null.
            if (stSInfo.Mode == 0) {
                return "P2P";
            } else if (stSInfo.Mode == 1) {
                return "RLY";
            } else if (stSInfo.Mode == 2) {
                return "LAN";
            }
            return null;
        }
        return null;
    }


    public String getLocalNatType() {
        IntercomLogUtils.i(TAG, "getAppStSinfo()");
        St_SInfoEx stSInfoEx = new St_SInfoEx();
        int ret = -1;
        // Queries extended session info and maps the local NAT type values 1 to 4 to strings; any
        // other value, no session or a failed check gives null.
        if (sessionId >= 0) {
            ret = IOTCAPIs.IOTC_Session_Check_Ex(sessionId, stSInfoEx);
        }
        if (ret >= 0) {
            if (stSInfoEx.LocalNatType == 1) {
                return "FCNAT";
            } else if (stSInfoEx.LocalNatType == 2) {
                return "ARCNAT";
            } else if (stSInfoEx.LocalNatType == 3) {
                // The value 3 string ends with a space, so exact comparisons must include it.
                return "PRCNAT ";
            } else if (stSInfoEx.LocalNatType == 4) {
                return "SNAT";
            }

            return null;
        }

        return null;
    }


    public String getRemoteNatType() {
        IntercomLogUtils.i(TAG, "getDeviceStSinfo()");
        St_SInfoEx stSInfoEx = new St_SInfoEx();
        int ret = -1;
        // Makes its own extended session check and maps the remote NAT type with the same strings
        // as getLocalNatType, including the trailing space for value 3.
        if (sessionId >= 0) {
            ret = IOTCAPIs.IOTC_Session_Check_Ex(sessionId, stSInfoEx);
        }
        if (ret >= 0) {
            if (stSInfoEx.RemoteNatType == 1) {
                return "FCNAT";
            } else if (stSInfoEx.RemoteNatType == 2) {
                return "ARCNAT";
            } else if (stSInfoEx.RemoteNatType == 3) {
                return "PRCNAT ";
            } else if (stSInfoEx.RemoteNatType == 4) {
                return "SNAT";
            }
            return null;
        }
        return null;
    }

    public void snapShot(String path) {
        IntercomLogUtils.i(TAG, "snapShot() fileName:" + path);
        // Passes the path straight to the Linphone core and reads the core without a null check,
        // unlike openVideo and closeVideo.
        LinphoneManager.getLc().intercomSnapShot(path);
    }


    private static final String TAG = "ClientManager";

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, which the class loader does once.
         */
        public static final ClientManager INSTANCE = new ClientManager();
    }

    /**
     * Private, so getInstance is the only way to reach the object.
     */
    private ClientManager() {

    }

}
