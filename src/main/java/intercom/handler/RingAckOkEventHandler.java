/*
 * Handles positive acks while ringing, chosen by eventType. Type 4 ends in state 7 with call
 * status 272. Type 5 re-arms a 5000 ms timer and reports door success. Types 6 and 7 report video
 * open and close success. Type 9 reconnects, type 11 calls onLimitedResponse(1), and all others
 * are ignored.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;
import intercom.util.LogBuilder;

public class RingAckOkEventHandler implements EventHandler {

    @Override
    public void handleEvent(EventInfo info) {
        LogBuilder.logEvent("eventHandle(): event info -> ", info, "RingAckOkEvent");

        switch (info.eventType) {
            case 4: {
                IntercomController.getInstance().internalState = 7;
                IntercomController.getInstance().updateCallStatus(272);
                break;
            }
            case 5: {
                // cancelOperationTimer runs and a 5000 ms timer is armed before onOpenDoorResult(1).
                IntercomController.getInstance().cancelOperationTimer();
                IntercomController.getInstance().startOperationTimer(5000);
                IntercomController.getInstance().onOpenDoorResult(1);
                break;
            }
            case 6: {
                IntercomController.getInstance().onOpenVideoResult(1);
                break;
            }
            case 7: {
                IntercomController.getInstance().onCloseVideoResult(1);
                break;
            }
            case 9: {
                // Same reconnect order as the monitor ack handler: an empty type-0 connect, close
                // media, a 15000 ms keep-alive timer, updateCallStatus(293), then onReconnectResult(1).
                ClientManager.getInstance().startConnect((short) 0, null);
                // After the empty connect, media is closed, and no openAudio call follows; the
                // stream-running ack handler does make one.
                ClientManager.getInstance().closeMedia();
                IntercomController.getInstance().startCallTimer(15000);
                IntercomController.getInstance().updateCallStatus(293);
                IntercomController.getInstance().onReconnectResult(1);
                break;
            }
            // This is the only handler here that calls onLimitedResponse, and it always passes 1.
            case 11: {
                // Type 11 reports netStateAck().
                IntercomController.getInstance().onLimitedResponse(1);
                break;
            }
            default: {
                break;
            }
        }
    }
}
