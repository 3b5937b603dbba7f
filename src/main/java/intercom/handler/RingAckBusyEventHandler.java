/*
 * Handles code 273 while ringing (state 2). A local request sends 273 with from and to in order
 * and leaves the state unchanged.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import event.EventHandler;
import intercom.client.ClientManager;
import intercom.client.IntercomController;

public class RingAckBusyEventHandler implements EventHandler{
    @Override
    public void handleEvent(EventInfo info) {
        IntercomLogUtils.i("RingAckBusyEvent", "eventHandle(): event info -> " + info);
        if (info.isRequest) {
            String sdp = IntercomController.getInstance().buildBaseSdp(info.from, info.to, info.rid);
            ClientManager.getInstance().sendSdpInfo((short) 273, sdp);
            IntercomLogUtils.i("RingAckBusyEvent", "eventHandle(): result = " + 0);
        } else {
            // For a response, eventType chooses which callback gets result 2. Types 5 and 11 both
            // reach onOpenDoorResult, type 4 ends at state 7 with status 272, and any other type
            // is ignored.
            if (info.eventType == 4) {
                IntercomController.getInstance().internalState = 7;
                IntercomController.getInstance().updateCallStatus(272);
            } else if (info.eventType == 5) {
                IntercomController.getInstance().onOpenDoorResult(2);
            } else if (info.eventType == 6) {
                IntercomController.getInstance().onOpenVideoResult(2);
            } else if (info.eventType == 7) {
                IntercomController.getInstance().onCloseVideoResult(2);
            } else if (info.eventType == 9) {
                IntercomController.getInstance().onReconnectResult(2);
            } else if (info.eventType == 11) {
                IntercomController.getInstance().onOpenDoorResult(2);
            }
        }
    }
}
