package intercom.client;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.listener.IntercomListener;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import dispatch.EventBinding;
import intercom.handler.EventHandlerTable;
import util.SignalProtocol;
import util.SignalQueue;
import util.VideoQueue;

/**
 * The intercom call state machine. Every event (a request of IntercomManager, a timeout, the
 * heartbeat, a status handed on by a handler, or what the door station sent) goes to the handler
 * that EventHandlerTable binds to (internalState, message); an event with no binding is dropped.
 * States: 0 idle, 1 trying, 2 ringing, 3 monitoring, 4 playing media, 5 connecting (answer sent),
 * 6 talking, 7 terminating, 9 ended. Transaction types (eventType): 1 device call, 2 app call,
 * 3 monitor, 4 hang-up, 5 open door, 6 and 7 open and close video, 8 keep-alive, 9 reconnect,
 * 12 play media.
 */
public class IntercomController {

    private static final String TAG = "IntercomController";

    public volatile int internalState = 0;
    public final CopyOnWriteArrayList<IntercomListener> intercomListeners = new CopyOnWriteArrayList<>();
    public volatile boolean cameraOnline;
    public volatile boolean monitorDevice;
    /** "1" while another handset has taken the door station, from its monitor answer or 259. */
    public volatile String hookState = "0";
    /** 1 while an AV session is up. */
    public volatile int connectState;
    /** TUTK UID of the door station. */
    public volatile String deviceUid;
    /** From and To of the session. */
    public volatile String from;
    public volatile String to;
    /** The request that opened the session (257 monitor, 256 device call). */
    public volatile int sendMode;
    public volatile int rcvVideoCount;
    public volatile int rcvAudioCount;
    /** The session's fields, which every request event starts from. */
    public volatile EventInfo session = new EventInfo();
    /** The transaction that IntercomManager started last. */
    public volatile int eventType;
    public volatile String transfer;
    public volatile String callDirection;
    public volatile String status;
    public volatile int connectTimeout;

    private final ScheduledExecutorService timers = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Intercom timers");
        thread.setDaemon(true);
        return thread;
    });
    private Alarm operationTimer;
    private Alarm callTimer;
    private Alarm tryingTimer;
    /** The event being handled, whose transaction a timer armed by its handler belongs to. */
    private EventInfo current;
    private int retries;

    public static IntercomController getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Hands info to the handler bound to (internalState, info.message). Handlers may dispatch
     * again from within.
     */
    public synchronized void dispatch(EventInfo info) {
        for (EventBinding binding : EventHandlerTable.HANDLERS) {
            if (binding.state == internalState && binding.message == info.message) {
                EventInfo outer = current;
                current = info;
                try {
                    binding.handler.handleEvent(info);
                } finally {
                    current = outer;
                }
                return;
            }
        }
        IntercomLogUtils.i(TAG, "dropped message " + info.message + " in state " + internalState);
    }

    /** A request event of the session. */
    public EventInfo request(int message, int type) {
        EventInfo info = session.copy();
        info.message = message;
        info.isRequest = true;
        info.eventType = type;
        return info;
    }

    /** Hands the state machine a request of the session's transaction in the state it is in now. */
    public synchronized void updateCallStatus(int message) {
        dispatch(request(message, eventType));
    }

    /**
     * What the door station sent (or a busy answer made up for a closed session). An answer
     * (272-274) belongs to the oldest request it has yet to answer.
     */
    public synchronized void receiveIoCtrl(int type, byte[] data, int length) {
        EventInfo info = session.copy();
        info.hook = hookState;
        info.cameraOnline = cameraOnline;
        info.read(new String(data, 0, length));
        info.message = type;
        info.isRequest = false;
        info.eventType = eventType;
        if (type >= 272 && type <= 274) {
            Integer request = SignalQueue.getInstance().unanswered.poll();
            if (request != null) {
                info.eventType = transactionOf(request);
            }
        }
        hookState = info.hook;
        cameraOnline = info.cameraOnline;
        dispatch(info);
    }

    /** Hands on the times-th call in a row. */
    public synchronized void receiveIoCtrlRetry(int type, byte[] data, int length, int times) {
        if (++retries >= times) {
            retries = 0;
            receiveIoCtrl(type, data, length);
        }
    }

    private int transactionOf(int request) {
        switch (request) {
            case 256: return 1;
            case 262: return 2;
            case 257: return 3;
            case 261: return 4;
            case 290: return 5;
            case 288: return 6;
            case 289: return 7;
            case 293: return 8;
            case 260: return 9;
            case 295: return 12;
            default: return eventType;
        }
    }

    /** One timeout of the current transaction after ms; re-arming replaces it, ms <= 0 cancels it. */
    public synchronized void startOperationTimer(int ms) {
        operationTimer = arm(operationTimer, ms, transaction(), false);
    }

    public synchronized void cancelOperationTimer() {
        operationTimer = arm(operationTimer, 0, 0, false);
    }

    /** A keep-alive timeout every ms while a call runs (states 2, 3, 4 and 6). */
    public synchronized void startCallTimer(int ms) {
        callTimer = arm(callTimer, ms, 8, true);
    }

    public synchronized void cancelCallTimer() {
        callTimer = arm(callTimer, 0, 0, true);
    }

    public synchronized void startTryingTimer(int ms) {
        tryingTimer = arm(tryingTimer, ms, transaction(), false);
    }

    public synchronized void cancelTryingTimer() {
        tryingTimer = arm(tryingTimer, 0, 0, false);
    }

    private int transaction() {
        return current != null ? current.eventType : eventType;
    }

    private Alarm arm(Alarm old, int ms, int type, boolean periodic) {
        if (old != null) {
            old.cancel();
        }
        return ms > 0 ? new Alarm(ms, type, periodic) : null;
    }

    public void startHeartbeat(int ms) {
        HeartbeatManager.getInstance().start(ms);
    }

    public void stopHeartbeat() {
        HeartbeatManager.getInstance().stop();
    }

    /** This SDK plays no tones. */
    public void stopTone() {
    }

    public void setCallDirection(String callDirection) {
        this.callDirection = callDirection;
    }

    public void setTransfer(String transfer) {
        this.transfer = transfer;
    }

    public void setConnectTimeout(int ms) {
        connectTimeout = ms;
    }

    public void setStatus(String status) {
        this.status = status;
        tell(listener -> listener.onError(status));
    }

    /** Back to idle: no timers, no heartbeat, no AV session, no request waiting for its answer. */
    public synchronized void reset() {
        internalState = 0;
        cancelOperationTimer();
        cancelCallTimer();
        cancelTryingTimer();
        stopHeartbeat();
        connectState = 0;
        SignalQueue.getInstance().unanswered.clear();
    }

    /** Called when the AV session is connected (or has failed). */
    public void prepare() {
        ClientManager clientManager = ClientManager.getInstance();
        connectState = clientManager.avIndex >= 0 ? 1 : 0;
        rcvVideoCount = 0;
        rcvAudioCount = 0;
        retries = 0;
        SignalProtocol.getInstance().sessionId = clientManager.sessionId;
    }

    public void clearVideoBuffers() {
        VideoQueue.getInstance().queue.clear();
    }

    public void clearVideoState() {
        rcvVideoCount = 0;
    }

    public void transferCall(String transfer) {
        tell(listener -> listener.transferCall(transfer));
    }

    public void onAppCallResult(int result) {
        tell(listener -> listener.appCallSuccess(result));
    }

    public void onMonitorCallResult(int result, boolean monitorDevice, boolean cameraOnline) {
        tell(listener -> listener.monitorSuccess(result, monitorDevice, cameraOnline));
    }

    public void onConnectResult(int result) {
        tell(listener -> listener.answerAck(result));
    }

    public void onOpenDoorResult(int result) {
        tell(listener -> listener.openAck(result));
    }

    public void onOpenVideoResult(int result) {
        tell(listener -> listener.openVideoAck(result));
    }

    public void onCloseVideoResult(int result) {
        tell(listener -> listener.closeVideoAck(result));
    }

    public void onReconnectResult(int result) {
        tell(listener -> listener.reconnectAck(result));
    }

    public void onLimitedResponse(int result) {
        tell(IntercomListener::netStateAck);
    }

    public void onAliveResult(int result) {
        tell(IntercomListener::videoStopAck);
    }

    private void tell(Consumer<IntercomListener> callback) {
        for (IntercomListener listener : intercomListeners) {
            callback.accept(listener);
        }
    }

    public String buildBaseSdp(String from, String to, String rid) {
        return "From=" + from + "\nTo=" + to + "\nRID=" + rid + "\n";
    }

    public String buildCancelSdp(String from, String to, String rid, String reason) {
        return buildBaseSdp(from, to, rid) + "Reason=" + reason + "\n";
    }

    public String buildReconnectSdp(String from, String to, String rid, String cid, String deviceMark) {
        return buildBaseSdp(from, to, rid) + "CID=" + cid + "\nDID=" + deviceMark + "\n";
    }

    /**
     * A timer: when it goes off, the state machine gets a timeout (512) of its transaction, and a
     * one-off timer's request of that transaction is no longer awaited.
     */
    private final class Alarm implements Runnable {
        private final int type;
        private final boolean periodic;
        private final ScheduledFuture<?> future;
        private boolean cancelled;

        Alarm(int ms, int type, boolean periodic) {
            this.type = type;
            this.periodic = periodic;
            future = periodic ? timers.scheduleAtFixedRate(this, ms, ms, TimeUnit.MILLISECONDS)
                    : timers.schedule(this, ms, TimeUnit.MILLISECONDS);
        }

        void cancel() {
            cancelled = true;
            future.cancel(false);
        }

        @Override
        public void run() {
            synchronized (IntercomController.this) {
                int state = internalState;
                if (!cancelled && (!periodic || state == 2 || state == 3 || state == 4 || state == 6)) {
                    if (!periodic) {
                        Queue<Integer> unanswered = SignalQueue.getInstance().unanswered;
                        unanswered.stream().filter(request -> transactionOf(request) == type).findFirst()
                                .ifPresent(unanswered::remove);
                    }
                    dispatch(request(512, type));
                }
            }
        }
    }

    private static class InstanceHolder {
        static final IntercomController INSTANCE = new IntercomController();
    }
}
