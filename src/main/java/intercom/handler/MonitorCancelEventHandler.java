/*
 * Handles code 261 while monitoring (state 3), either as a local request to cancel or as a cancel
 * received from the other side.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import event.EventHandler;
import intercom.client.ClientManager;
import intercom.client.IntercomController;

public class MonitorCancelEventHandler implements EventHandler{

    @Override
    public void handleEvent(EventInfo info) {
        IntercomLogUtils.i("MonitorCancelEvent", "eventHandle(): event info -> " + info);
        // Unlike TryingCancelEventHandler, a request does not end the session here. It only sets
        // internalState 7 and a short timer of 100, then sends 261.
        if (info.isRequest) {
            IntercomLogUtils.i("MonitorCancelEvent", "eventHandle(): request");
            IntercomController.getInstance().internalState = 7;
            IntercomController.getInstance().startOperationTimer(100);
            String sdp = IntercomController.getInstance().buildBaseSdp(info.from, info.to, info.rid);
            IntercomLogUtils.i("MonitorCancelEvent", "eventHandle(): sdp = " + sdp);
            ClientManager.getInstance().sendSdpInfo((short) 261, sdp);
            IntercomLogUtils.i("MonitorCancelEvent", "eventHandle(): result = " + 0);
        } else {
            IntercomLogUtils.i("MonitorCancelEvent", "eventHandle(): ack");
            // from and to are passed in the reverse order of the request branch, and 272 is sent
            // as the acknowledgement. Then state 7 and status 272 are set at once.
            String sdp = IntercomController.getInstance().buildBaseSdp(info.to, info.from, info.rid);
            ClientManager.getInstance().sendSdpInfo((short) 272, sdp);
            IntercomController.getInstance().internalState = 7;
            IntercomController.getInstance().updateCallStatus(272);
        }
    }
}
