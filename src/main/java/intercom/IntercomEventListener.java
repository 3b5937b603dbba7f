/*
 * Bridges intercom SDK callbacks to the Flutter side. Each callback packs its values as strings
 * into a name-to-value map and posts one call to MyApplication.invokeFlutterMethod on the main
 * looper, under the callback's own name. An incoming door-station call also posts the launch of
 * IntercomCallActivity ahead of that call. Both monitorSuccess overloads share one method name, so
 * Dart tells them apart by which keys are present.
 */
package intercom;

import android.os.Handler;
import android.os.Looper;

import com.dravorio.myflutterframe.MyApplication;
import com.dravorio.myflutterframe.other.IntercomCallActivity;
import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.listener.IntercomListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's own intercom listener, registered for the app's whole life. A door station's call
 * opens the call screen; every callback is handed on to Dart under its own name, with its values
 * as strings. Callbacks come on the SDK's threads, so both happen on the main thread.
 */
public class IntercomEventListener implements IntercomListener {
    /**
     * One Handler on the main looper, so all posts from this listener run on the main thread in
     * the order they were made.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private void forward(final String method, final String... keysAndValues) {
        final Map<String, String> arguments = new HashMap<>();
        // Reads the varargs as key, value pairs and drops an odd trailing key, so ("a", "1", "b")
        // gives {a=1}. Null values are kept, since HashMap accepts them.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            arguments.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // The map is built on the SDK thread before posting, so the Dart call sees the values as
        // they were when the callback fired.
        mainHandler.post(() -> MyApplication.invokeFlutterMethod(method, arguments));
    }

    @Override
    public void deviceCallSuccess(final EventInfo info) {
        // Posted before forward, so the call screen starts before Dart hears of the call. It
        // receives the info object itself, which is read later on the main thread.
        mainHandler.post(() -> IntercomCallActivity.launch(MyApplication.getInstance(), info));
        forward("deviceCallSuccess", "from", info.from, "to", info.to, "rid", info.rid, "cid", info.cid,
                "deviceName", info.deviceName);
    }

    @Override
    public void monitorSuccess(int result, boolean monitorDevice, boolean cameraOnline) {
        // Booleans travel as "true" or "false".
        forward("monitorSuccess", "result", String.valueOf(result), "monitorDevice", String.valueOf(monitorDevice),
                "cameraOnline", String.valueOf(cameraOnline));
    }

    @Override
    public void monitorSuccess(int result) {
        forward("monitorSuccess", "result", String.valueOf(result));
    }

    @Override
    public void answerAck(int result) {
        forward("answerAck", "result", String.valueOf(result));
    }

    @Override
    public void hangupReasonAck(String reason) {
        forward("hangupReasonAck", "reason", reason);
    }

    @Override
    public void openAck(int result) {
        forward("openAck", "result", String.valueOf(result));
    }

    @Override
    public void openVideoAck(int result) {
        forward("openVideoAck", "result", String.valueOf(result));
    }

    @Override
    public void closeVideoAck(int result) {
        forward("closeVideoAck", "result", String.valueOf(result));
    }

    @Override
    public void leaveWordAck(int result) {
        forward("leaveWordAck", "result", String.valueOf(result));
    }

    @Override
    public void wanLoginoutAck() {
        // With no pairs given, Dart receives an empty map.
        forward("wanLoginoutAck");
    }

    @Override
    public void houseChangeAck(byte[] message) {
        // Decodes with the platform default charset, which is UTF-8 on Android; a null message is
        // passed on as a null value.
        forward("houseChangeAck", "message", message == null ? null : new String(message));
    }

    @Override
    public void appCallSuccess(int result) {
        forward("appCallSuccess", "result", String.valueOf(result));
    }

    @Override
    public void cameraOffline() {
        forward("cameraOffline");
    }

    @Override
    public void reconnectAck(int result) {
        forward("reconnectAck", "result", String.valueOf(result));
    }

    @Override
    public void videoStopAck() {
        forward("videoStopAck");
    }

    @Override
    public void onError(String status) {
        forward("onError", "status", status);
    }

    @Override
    public void transferCall(String transfer) {
        forward("transferCall", "transfer", transfer);
    }

    @Override
    public void rcvHookNotify(String hookState) {
        forward("rcvHookNotify", "hookState", hookState);
    }

    @Override
    public void rcvFirstVideo() {
        forward("rcvFirstVideo");
    }

    @Override
    public void rcvHangUp(int result) {
        forward("rcvHangUp", "result", String.valueOf(result));
    }

    @Override
    public void deviceHookSuccess() {
        forward("deviceHookSuccess");
    }

    @Override
    public void playFirstVideo() {
        forward("playFirstVideo");
    }

    @Override
    public void netStateAck() {
        forward("netStateAck");
    }

    @Override
    public void networkBadAck() {
        forward("networkBadAck");
    }

    @Override
    public void networkErr(int code) {
        // Like the other codes, it travels as decimal text, so -1 arrives as "-1".
        forward("networkErr", "code", String.valueOf(code));
    }
}
