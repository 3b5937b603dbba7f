/*
 * Handles code 261 in state 1, before the call is answered. Both branches end the session right
 * away with internalState 7 and status 272.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import event.EventHandler;
import intercom.client.ClientManager;
import intercom.client.IntercomController;

public class TryingCancelEventHandler implements EventHandler{

    @Override
    public void handleEvent(EventInfo info) {
        IntercomLogUtils.i("TryingCancelEvent", "eventHandle(): event info -> " + info);
        if (info.isRequest) {
            // For a request, the cancel is sent without waiting for a reply, unlike
            // MonitorCancelEventHandler's 100 timer.
            String sdp = IntercomController.getInstance().buildCancelSdp(info.from, info.to, info.rid, "0");
            IntercomLogUtils.i("TryingCancelEvent", "eventHandle(): sdp = " + sdp);
            ClientManager.getInstance().sendSdpInfo((short) 261, sdp);
            IntercomLogUtils.i("TryingCancelEvent", "eventHandle(): result = " + 0);
            IntercomController.getInstance().internalState = 7;
            IntercomController.getInstance().updateCallStatus(272);
        } else {
            // For a cancel received from the other side, from and to are reversed and 272 is sent
            // as the acknowledgement.
            String sdp = IntercomController.getInstance().buildBaseSdp(info.to, info.from, info.rid);
            ClientManager.getInstance().sendSdpInfo((short) 272, sdp);
            IntercomController.getInstance().internalState = 7;
            IntercomController.getInstance().updateCallStatus(272);
        }
    }
}
