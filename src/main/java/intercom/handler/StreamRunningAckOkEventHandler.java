/*
 * Handles positive acks while a stream runs, chosen by eventType. Type 4 ends in state 7 with call
 * status 272. Type 5 re-arms a 5000 ms timer and reports door success. Types 6 and 7 report video
 * results with code 1. Type 9 reconnects, and other types are ignored.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;
import intercom.util.LogBuilder;

public class StreamRunningAckOkEventHandler implements EventHandler {

    @Override
    public void handleEvent(EventInfo info) {
        LogBuilder.logEvent("eventHandle(): event info -> ", info, "StreamRunningAckOkEvent");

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
                // Reconnect runs an empty type-0 connect and closeMedia, then openAudio(true)
                // turns audio back on before the 15000 ms call timer, status 293 and reconnect
                // result 1. The ring and play-media variants skip openAudio.
                ClientManager.getInstance().startConnect((short) 0, null);
                ClientManager.getInstance().closeMedia();
                ClientManager.getInstance().openAudio(true);
                IntercomController.getInstance().startCallTimer(15000);
                IntercomController.getInstance().updateCallStatus(293);
                IntercomController.getInstance().onReconnectResult(1);
                break;
            }
            default: {
                break;
            }
        }
    }
}
