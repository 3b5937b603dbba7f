package com.leelen.cloud.intercom.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dravorio.myflutterframe.R;
import com.leelen.cloud.intercom.common.IntercomUser;
import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.listener.IntercomListener;
import com.linphone.LinphoneManager;

import org.json.JSONException;
import org.json.JSONObject;

import client.IntercomConnect;
import intercom.client.ClientManager;
import intercom.client.IntercomController;
import intercom.connect.BaseConnect;

/**
 * The intercom SDK as the app's screens call it. Results come to the listeners
 * (IntercomListener), on the SDK's threads.
 *
 * <p>startMonitor and startCall take the session as a JSON object with these keys, strings unless
 * said otherwise; a key left out stays empty:
 * <ul>
 * <li>{@code uid}: TUTK UID of the door station (required);</li>
 * <li>{@code from}: this phone's intercom number, by default the phone argument;</li>
 * <li>{@code to}: the door station's intercom number;</li>
 * <li>{@code rid}: the room;</li>
 * <li>{@code cid}: the id of the door station's call;</li>
 * <li>{@code did}: the door station's device mark (DID);</li>
 * <li>{@code dstNo}, {@code dstDid}: number and DID of a unit behind the door station to
 * monitor;</li>
 * <li>{@code videoOpen}: "1" to ask for video;</li>
 * <li>{@code deviceType} (number) and {@code deviceName}: the door station's type and name;</li>
 * <li>{@code time} (number, startCall only, required): when the door station called, in ms since
 * 1970; a call older than 45 s is refused.</li>
 * </ul>
 *
 * <p>The cloud link takes its settings from the shared preferences "intercom": {@code cloud_host}
 * and {@code cloud_port} (by default the resources intercom_cloud_host and intercom_cloud_port),
 * {@code username} and {@code password} of the account. initIntercom reads them again on each
 * call.
 */
public final class IntercomManager {

    private static final long CALL_VALIDITY_MS = 45000;

    /** The cloud link, made by the first initIntercom. */
    public static IntercomConnect cloudConnect;

    private IntercomManager() {
    }

    public static synchronized void initIntercom(Context context) {
        Context app = context.getApplicationContext();
        ClientManager.getInstance().initIOTCAV(app);
        LinphoneManager.getLc();
        SharedPreferences settings = app.getSharedPreferences("intercom", Context.MODE_PRIVATE);
        String host = settings.getString("cloud_host", app.getString(R.string.intercom_cloud_host));
        int port = settings.getInt("cloud_port", app.getResources().getInteger(R.integer.intercom_cloud_port));
        IntercomUser.getInstance().setUsername(settings.getString("username", null));
        IntercomUser.getInstance().setPassword(settings.getString("password", null));
        if (cloudConnect == null) {
            cloudConnect = new IntercomConnect(host, port, null, null);
        } else {
            BaseConnect.serverHost = host;
            cloudConnect.serverPort = port;
            cloudConnect.reset();
        }
        cloudConnect.connect();
    }

    public static String getSDKVersion() {
        return "1.0.0";
    }

    public static void addListener(IntercomListener listener) {
        IntercomController.getInstance().intercomListeners.addIfAbsent(listener);
    }

    public static void removeListener(IntercomListener listener) {
        IntercomController.getInstance().intercomListeners.remove(listener);
    }

    /**
     * Monitors a door station. False when a session is running or param is not valid; the result
     * comes to monitorSuccess.
     */
    public static boolean startMonitor(String param, String phone) {
        return start(param, phone, 257, 3);
    }

    /**
     * Takes the call of a door station: it rings this phone (deviceCallSuccess). False when a
     * session is running or param is not valid or too old.
     */
    public static boolean startCall(String param, String phone) {
        return start(param, phone, 256, 1);
    }

    private static boolean start(String param, String phone, int message, int type) {
        IntercomController controller = IntercomController.getInstance();
        EventInfo session = new EventInfo();
        String uid;
        try {
            JSONObject json = new JSONObject(param);
            if (message == 256 && System.currentTimeMillis() - json.getLong("time") > CALL_VALIDITY_MS) {
                return false;
            }
            uid = json.optString("uid");
            session.from = json.optString("from", phone);
            session.to = json.optString("to", null);
            session.rid = json.optString("rid", null);
            session.cid = json.optString("cid", null);
            session.deviceMark = json.optString("did", null);
            session.dstNo = json.optString("dstNo", null);
            session.dstDid = json.optString("dstDid", null);
            session.videoOpen = json.optString("videoOpen", null);
            session.deviceName = json.optString("deviceName", null);
            session.deviceType = json.optInt("deviceType");
        } catch (JSONException | RuntimeException e) {
            return false;
        }
        synchronized (controller) {
            if (controller.internalState != 0 || TextUtils.isEmpty(uid)) {
                return false;
            }
            ClientManager.getInstance().stopIoCtrl();
            controller.session = session;
            controller.deviceUid = uid;
            controller.from = session.from;
            controller.to = session.to;
            controller.sendMode = message;
            controller.monitorDevice = message == 257;
            controller.hookState = "0";
            controller.cameraOnline = false;
            send(message, type);
        }
        return true;
    }

    /**
     * Connects the running session again (after a network change); -1 when there is none. The
     * result comes to reconnectAck.
     */
    public static int reconnectIntercom() {
        IntercomController controller = IntercomController.getInstance();
        synchronized (controller) {
            int state = controller.internalState;
            if (state != 2 && state != 3 && state != 4 && state != 6) {
                return -1;
            }
            ClientManager.getInstance().stopIoCtrl();
            ClientManager.getInstance().startStoredConnect();
            send(260, 9);
        }
        return 0;
    }

    public static void terminateCall() {
        terminateCall(0);
    }

    /** Hangs up with reason; rcvHangUp(1) follows. */
    public static void terminateCall(int reason) {
        IntercomController controller = IntercomController.getInstance();
        synchronized (controller) {
            if (controller.internalState == 0 || controller.internalState == 9) {
                ClientManager.getInstance().closeAll();
                return;
            }
            controller.eventType = 4;
            EventInfo info = controller.request(261, 4);
            info.reason = String.valueOf(reason);
            controller.dispatch(info);
        }
    }

    public static void openVideoCall() {
        ClientManager.getInstance().openVideo();
    }

    public static void openAudioCall() {
        ClientManager.getInstance().openAudio(true);
    }

    /** Talks to the door station; the result comes to answerAck. */
    public static void answerCall() {
        IntercomController controller = IntercomController.getInstance();
        synchronized (controller) {
            EventInfo info = controller.request(258, controller.eventType);
            info.channel = ClientManager.getInstance().getServerChannel();
            controller.dispatch(info);
        }
    }

    /** The result comes to openAck. */
    public static void openDoor() {
        send(290, 5);
    }

    public static void snapShot(String path) {
        ClientManager.getInstance().snapShot(path);
    }

    /** "1" while another handset has taken the door station, else "0". */
    public static String getMonitorHookStatus() {
        return IntercomController.getInstance().hookState;
    }

    /** The result comes to openVideoAck or closeVideoAck. */
    public static void videoChange(boolean open) {
        send(open ? 288 : 289, open ? 6 : 7);
    }

    private static void send(int message, int type) {
        IntercomController controller = IntercomController.getInstance();
        synchronized (controller) {
            controller.eventType = type;
            controller.dispatch(controller.request(message, type));
        }
    }
}
