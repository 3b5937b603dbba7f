/*
 * Keeps one TCP connection to a server open, logs on over it and keeps it alive with heartbeats,
 * and leaves incoming data and final failure to a subclass through onReceive and onConnectFailed.
 * connect starts connectRunnable on a new thread. That thread opens the socket, starts
 * receiveRunnable on the thread pool and posts a result to the main-thread handler, which then
 * logs on, retries, or reports failure once maxRetryCount attempts are used up. connectState,
 * logonState, socket and outputStream are shared by these threads, the resend timer and every
 * caller of sendData, and reset puts them back to their starting values. heartbeatRunnable checks
 * the same states to decide whether to connect, log on, wait or send a heartbeat.
 */
package intercom.connect;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.leelen.cloud.intercom.common.IntercomUser;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import java.io.BufferedInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import client.IntercomConnect;
import pool.ThreadPool;
import protocol.HeartbeatProtocol;
import protocol.LogonProtocol;
import util.ByteUtils;

public abstract class BaseConnect {
    public String tag = "BaseConnect";
    /**
     * Static, so every instance shares one host, and each new instance's constructor overwrites
     * it.
     */
    public static String serverHost;
    public int serverPort = 0;
    /**
     * Counts connect attempts since the last reset; the handler compares it with maxRetryCount
     * after each attempt.
     */
    public int retryCount = 0;
    public int maxRetryCount = 3;
    /** 心跳时间间隔, 单位秒 */
    public int heartbeatInterval = 30;

    /**
     * Milliseconds; the starting value -1 makes the first heartbeat after logon pass the
     * half-interval check.
     */
    public long lastSendTime = -1;
    /**
     * Set true when the logon state becomes LoggedOn and cleared when a heartbeat is sent, so a
     * value still false at the next heartbeat tick means no answer came back in between.
     */
    public boolean heartbeatPending = false;

    public enum ConnectState {
        None,
        Connecting,
        Connected
    }

    public enum LogonState {
        None,
        LoggingOn,
        LoggedOn
    }

    public ConnectState connectState = ConnectState.None;
    public LogonState logonState = LogonState.None;
    public Boolean receiving = false;
    /** Guards receiving: the Boolean is replaced on each change, so it cannot serve as the lock. */
    private final Object receivingLock = new Object();
    /**
     * Replaced on every connect attempt and set to null by reset, so readers on other threads must
     * check it for null each time.
     */
    public Socket socket = null;
    public OutputStream outputStream = null;
    public Timer timer;

    public ScheduledThreadPoolExecutor executor;

    /**
     * 构造方法
     *
     * @param host
     * @param port
     */
    public BaseConnect(String host, int port, String preSharedKey, String salt) {
        serverHost = host;
        this.serverPort = port;

        // The heartbeat bytes are built once here from the account id at construction time and are
        // reused for every heartbeat.
        byte[] deviceType = ByteUtils.toKeyBytes("0001",
                IntercomUser.getInstance().getAccountId());
        byte[] deviceVersion = ByteUtils.toKeyBytes("0000", 0L);
        heartbeatData = HeartbeatProtocol.getInstance().getRequestData(deviceType, deviceVersion);

        IntercomLogUtils.i(tag, "timer start");
        timer = new Timer();
        // Every second, after a one-second delay, on the timer's own thread, each stored packet is
        // passed to sendData once.
        timer.schedule(new TimerTask() {
            public void run() {
                Iterator<byte[]> iter = pendingData.iterator();
                while (iter.hasNext()) {
                    byte[] data = iter.next();
                    IntercomLogUtils.i(tag, "resend data:" + new String(data));
                    sendData(data);
                }
                // The set is emptied after one pass whatever sendData did with each entry, because
                // sendData neither reports failure nor puts data back.
                pendingData.clear();
            }
        }, 1000, 1000);
    }

    public byte[] heartbeatData;
    public Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            IntercomLogUtils.v(tag, "runHeartbeat");
            byte[] data = heartbeatData;

            IntercomLogUtils.v(tag, "sendHeartbeat");
            // The checks run in order: connect first, then log on, then send, so a heartbeat tick
            // drives a dropped connection back through the whole setup.
            if (connectState == ConnectState.None) {
                IntercomLogUtils.w(tag, "socket not connected yet.");
                connect();
            } else if (connectState == ConnectState.Connecting) {
                IntercomLogUtils.i(tag, "socket is connecting..., ignore.");
            } else if (logonState == LogonState.None) {
                IntercomLogUtils.w(tag, "not logged on yet.");
                logon();
            } else if (logonState == LogonState.LoggingOn) {
                IntercomLogUtils.i(tag, "socket is logging on..., ignore.");
            } else if (System.currentTimeMillis() - lastSendTime < heartbeatInterval / 2 * 1000) {
                IntercomLogUtils.i(tag, "time from pre send to now = "
                        + (System.currentTimeMillis() - lastSendTime)
                        + ", less than half heartbeatInterval(" + heartbeatInterval / 2
                        + " * 1000), ignore.");
            } else if (!heartbeatPending) {
                // Reached only when logged on, more than half an interval has passed, and the
                // previous heartbeat was not answered.
                IntercomLogUtils.w(tag, "last heartbeat doesn't receive answer, re-connect.");
                reset();
                connect();
            } else {
                // heartbeatPending is cleared and the send time stored, so the next tick can both
                // skip an early send and detect a missing answer.
                sendData(data);
                heartbeatPending = false;
                lastSendTime = System.currentTimeMillis();
            }
        }
    };

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            IntercomLogUtils.v(tag, "handleMessage");
            switch (msg.what) {
                // Posted by connectRunnable after each attempt. With maxRetryCount 3, the third
                // failed attempt leaves retryCount at 3 and ends in onConnectFailed instead of
                // another connect.
                case 0:
                    IntercomLogUtils.v(tag, "msg.what = msgtype_connect_result");
                    if (connectState != ConnectState.Connected && retryCount >= maxRetryCount) {
                        onConnectFailed();
                    } else {
                        if (connectState == ConnectState.Connected && socket != null) {
                            try {
                                // A read timeout of 0 makes the receive thread's reads wait with
                                // no time limit.
                                socket.setSoTimeout(0);
                            } catch (SocketException e) {
                                e.printStackTrace();
                            }
                            logon();
                        } else {
                            connect();
                        }
                    }
                    break;
                // Posted when serverHost is empty; no retry is scheduled, so connecting resumes
                // only when connect is called again.
                case 1:
                    IntercomLogUtils.v(tag, "msg.what = msgtype_serverhost_empty");
                    IntercomLogUtils.v(tag, "onServerHostEmpty");
                    break;
            }
        }
    };

    public ConnectRunnable connectRunnable = new ConnectRunnable() {
        // Lets only one run proceed at a time, since connect may be called from the handler,
        // heartbeats and sendData.
        public final AtomicBoolean running = new AtomicBoolean(false);

        @Override
        public boolean isRunning() {
            IntercomLogUtils.v(tag, "rConnect isRunning = " + running);
            return running.get();
        }

        @Override
        public void run() {
            IntercomLogUtils.v(tag, "rConnect run start.");

            // Atomic test-and-set, so two threads that start this at the same time cannot both
            // open a socket.
            if (!running.compareAndSet(false, true)) {
                IntercomLogUtils.w(tag, "rConnect is running, ignore.");
                return;
            }

            boolean isAvailable = false;
            if (socket != null && socket.isConnected()) {
                try {
                    // Sending one urgent byte probes whether the existing socket still works; an
                    // exception marks it unusable.
                    socket.sendUrgentData(0xFF);
                    isAvailable = true;
                } catch (Exception e) {
                    IntercomLogUtils.e(tag, "mSocket.sendUrgentData exception");
                    e.printStackTrace();
                    isAvailable = false;
                }
            }
            IntercomLogUtils.i(tag, "isAvailable = " + isAvailable);
            if (!isAvailable) {
                IntercomLogUtils.v(tag, "****** connect ****** start.");
                connectState = ConnectState.Connecting;
                // Incremented before the empty-host check, so an empty host also uses up an
                // attempt.
                retryCount++;
                IntercomLogUtils.i(tag, "connect retry count " + retryCount);
                if (TextUtils.isEmpty(serverHost)) {
                    IntercomLogUtils.e(tag, "server host is empty, can't conenct.");
                    handler.sendEmptyMessage(1);
                } else {
                    try {
                        // Closes the unusable old socket before it is replaced.
                        stop();
                        socket = new Socket();
                        socket.setKeepAlive(true);
                        IntercomLogUtils.i(tag, "serverHost " + serverHost + ", serverPort "
                                + serverPort);
                        // Waits at most 5000 ms for the TCP connection; a timeout or error is
                        // logged and handled by the isConnected check below.
                        socket.connect(new InetSocketAddress(serverHost, serverPort), 5000);
                        IntercomLogUtils.d(tag, "remote addr " + socket.getInetAddress()
                                + " port " + socket.getPort() + ", local port "
                                + socket.getLocalPort());
                    } catch (Exception e) {
                        IntercomLogUtils.e(tag, "socket connect exception:" + e.getMessage());
                        e.printStackTrace();
                    }
                    if (socket != null && socket.isConnected()) {
                        IntercomLogUtils.i(tag, "socket connect succeeded.");
                        connectState = ConnectState.Connected;
                        // Checked under the lock so that a receive thread already running is not
                        // started a second time.
                        synchronized (receivingLock) {
                            if (!receiving) {
                                ThreadPool.getInstance().execute(receiveRunnable);
                            }
                        }
                        try {
                            outputStream = socket.getOutputStream();
                        } catch (Exception e) {
                            IntercomLogUtils.e(tag, "mSocket.getOutputStream() exception");
                            e.printStackTrace();
                        }
                    } else {
                        IntercomLogUtils.w(tag, "socket connect failed.");
                        connectState = ConnectState.None;
                    }
                    // The handler reads connectState to choose between logon, another attempt or
                    // onConnectFailed.
                    handler.sendEmptyMessage(0);
                }
                IntercomLogUtils.v(tag, "****** connect ****** end.");
            } else {
                IntercomLogUtils.i(tag, "already connected.");
                connectState = ConnectState.Connected;
            }

            // Cleared only at the end, so connect ignores calls made while an attempt is still in
            // progress.
            running.set(false);
            IntercomLogUtils.v(tag, "rConnect run end.");
        }

        @Override
        public void stop() {
            IntercomLogUtils.v(tag, "rConnect stop");
            // Closing makes any read blocked on this socket fail, which ends the receive loop.
            if (socket != null && !socket.isClosed()) {
                try {
                    socket.close();
                } catch (Exception e) {
                    IntercomLogUtils.e(tag, "mSocket.close() exception");
                    e.printStackTrace();
                }
                socket = null;
            }
        }
    };

    public interface ConnectRunnable extends Runnable {
        public boolean isRunning();

        public void stop();
    };

    /**
     * Packets here are resent by the timer and then removed.
     */
    public Set<byte[]> pendingData = new HashSet<>();
    public Runnable receiveRunnable = new Runnable() {
        @Override
        public void run() {
            // The flag is tested and set under one lock, so only one receive loop runs at a time.
            synchronized (receivingLock) {
                if (receiving) {
                    return;
                }
                receiving = true;
            }
            IntercomLogUtils.v(tag, "-- rcvData start --");
            try {
                if (socket != null && !socket.isClosed()) {
                    BufferedInputStream bf = new BufferedInputStream(socket.getInputStream());
                    int len = 1000;
                    byte[] recBuf = new byte[len];
                    byte[] tmpBuf = null;
                    int r = 0;
                    // The outer loop ends when reset clears receiving, either after end of stream
                    // here or from another thread.
                    while (receiving) {
                        // read returns -1 at end of stream and throws once the socket is closed,
                        // so this inner loop runs until the connection ends.
                        while ((r = bf.read(recBuf, 0, len)) != -1) {
                            // Copies exactly r bytes, so onReceive gets a new array of the read
                            // length and recBuf can be reused.
                            tmpBuf = new byte[r];
                            System.arraycopy(recBuf, 0, tmpBuf, 0, r);
                            if (r > 0) {
                                onReceive(tmpBuf);
                            }
                        }
                        // End of stream: the server closed the connection.
                        reset();
                    }
                }
            } catch (Exception e) {
                IntercomLogUtils.e(tag, "rcvData exception:" + e.getMessage());
                e.printStackTrace();
                // A read error, including the one caused by closing the socket, drops both
                // connection and logon state.
                reset();
            }
            // Cleared here as well, so a later connect can start a new receive thread.
            synchronized (receivingLock) {
                receiving = false;
            }

            IntercomLogUtils.v(tag, "-- rcvData stop --");
        }
    };

    public final void connect() {
        IntercomLogUtils.v(tag, "connect");
        // isRunning stays true from the start of an attempt until its end, so repeated calls start
        // at most one thread.
        if (connectRunnable.isRunning()) {
            IntercomLogUtils.w(tag, "rConnect is running, ignore.");
        } else {
            new Thread(connectRunnable).start();
        }
    }

    // logon
    public final void logon() {
        IntercomLogUtils.v(tag, "logon");
        // Logon needs an open connection; otherwise connect is started and the handler calls logon
        // again after it succeeds.
        if (connectState == ConnectState.Connected) {
            if (LogonState.None == logonState) {
                IntercomLogUtils.v(tag, "sendLogonData");
                LogonProtocol logonProtocol = LogonProtocol.getInstance();
                // username, padded with 0xFF and stored in reverse byte order
                ByteBuffer usernameBuffer = ByteBuffer.allocate(20);
                try {
                    String username = IntercomUser.getInstance().getUsername();
                    if (!TextUtils.isEmpty(username)) {
                        byte[] bytes = username.getBytes("ISO-8859-1");
                        // The first 20 - n bytes are 0xFF and the rest hold the name reversed,
                        // since the index works out to 19 - i: "abc" gives 17 bytes of 0xFF then
                        // 'c','b','a'. A name longer than 20 bytes keeps only its first 20,
                        // reversed. An empty name leaves 20 zero bytes.
                        int padding = 20 - bytes.length;
                        for (int i = 0; i < 20; i++) {
                            if (i < padding) {
                                usernameBuffer.put((byte) -1);
                            } else {
                                usernameBuffer.put(bytes[bytes.length - 1 + padding - i]);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                logonProtocol.usernameBytes = usernameBuffer.array();
                ByteBuffer passwordBuffer = ByteBuffer.allocate(32);
                try {
                    String password = IntercomUser.getInstance().getPassword();
                    if (!TextUtils.isEmpty(password)) {
                        byte[] bytes = password.getBytes("ISO-8859-1");
                        // The password goes in reversed from the front and the rest stays zero:
                        // "pw" gives 'w','p' and 30 zero bytes. A password longer than 32 bytes
                        // keeps its last 32, reversed.
                        for (int i = 0; i < 32; i++) {
                            if (i < bytes.length) {
                                passwordBuffer.put(bytes[bytes.length - 1 - i]);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                logonProtocol.passwordBytes = passwordBuffer.array();
                byte[] deviceType = ByteUtils.toKeyBytes("0001",
                        IntercomUser.getInstance().getAccountId());
                byte[] deviceVersion = ByteUtils.toKeyBytes("0000", 0L);
                byte[] logonData = logonProtocol.getRequestData(deviceType, deviceVersion);
                // LoggingOn makes heartbeats and further logon calls wait. Message 3 is then
                // queued on logonHandler three seconds ahead, which needs this object to be an
                // IntercomConnect or the cast throws.
                setLogonState(LogonState.LoggingOn);
                ((IntercomConnect) this).logonHandler.sendEmptyMessageDelayed(3, 3000L);
                sendData(logonData);
            } else {
                IntercomLogUtils.w(tag, "logon state is " + logonState + ", ignore.");
            }
        } else {
            IntercomLogUtils.e(tag, "socket not connected yet.");
            connect();
        }
    }

    /**
     * Sends nothing while disconnected or connecting: without a connection it only starts connect,
     * and while connecting it drops the data.
     */
    public final void sendData(byte[] data) {
        IntercomLogUtils.v(tag, "sendData");
        if (data == null) {
            IntercomLogUtils.e(tag, "sendData = null");
            return;
        } else if (connectState == ConnectState.None) {
            IntercomLogUtils.w(tag, "socket not connected yet.");
            connect();
            return;
        } else if (connectState == ConnectState.Connecting) {
            IntercomLogUtils.w(tag, "socket is connecting..., ignore.");
            return;
        } else if (outputStream != null) {
            // Each call writes on its own new thread, so the caller never blocks; writes from
            // several threads share one stream.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        outputStream.write(data);
                        outputStream.flush();
                        IntercomLogUtils.i(tag, "outputStream.flush");
                    } catch (Exception e) {
                        IntercomLogUtils.e(tag, "mOutputStream.write exception");
                        e.printStackTrace();
                        // write failed, reset the connection
                        reset();
                    }
                }
            }).start();
        } else {
            // reset
            IntercomLogUtils.w(tag, "mOutputStream == null, reset.");
            reset();
        }
    }

    public void setLogonState(LogonState logonState) {
        this.logonState = logonState;
        // Setting LoggedOn marks the heartbeat as ready to send; any other state clears it.
        heartbeatPending = logonState == LogonState.LoggedOn;
    }

    /**
     * Clears both states and the retry count, so the next connect starts a fresh run of up to
     * maxRetryCount attempts.
     */
    public void reset() {
        IntercomLogUtils.v(tag, "reset");
        connectState = ConnectState.None;
        setLogonState(LogonState.None);
        retryCount = 0;
        connectRunnable.stop();
        // Clearing the flag before closing the socket lets the receive loop stop after its read
        // fails, instead of looping again.
        synchronized (receivingLock) {
            receiving = false;
        }
        try {
            if (outputStream != null) {
                outputStream.close();
                outputStream = null;
            }
            if (socket != null && !socket.isClosed()) {
                socket.close();
                socket = null;
            }
        } catch (Exception e) {
            IntercomLogUtils.e(tag, "mSocket.close() exception");
            e.printStackTrace();
        }
    }

    /**
     * Called on the main thread when maxRetryCount attempts have failed.
     */
    public abstract void onConnectFailed();

    /**
     * Called on the receive thread with each chunk as read from the socket; a chunk may hold part
     * of a packet or several packets.
     */
    public abstract void onReceive(byte[] data);
}
