/*
 * Handles a positive ack during media playback. Type 4 moves to state 7 with call status 272, type
 * 9 runs the reconnect sequence, and every other type is ignored.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;
import intercom.util.LogBuilder;

public class PlayMediaAckOkEventHandler implements EventHandler {

    @Override
    public void handleEvent(EventInfo info) {
        LogBuilder.logEvent("eventHandle(): event info -> ", info, "PlayMediaAckOkEvent");

        switch (info.eventType) {
            case 4: {
                IntercomController.getInstance().internalState = 7;
                IntercomController.getInstance().updateCallStatus(272);
                break;
            }
            case 9: {
                // Reconnect sequence: a type-0 connect with no body, close media, a 15000 ms
                // keep-alive timer, updateCallStatus(293), then onReconnectResult(1), in that order.
                ClientManager.getInstance().startConnect((short) 0, null);
                // The connect above passes a null body instead of key=value text. Unlike the
                // stream-running variant, no openAudio call comes between closeMedia and the call
                // timer.
                ClientManager.getInstance().closeMedia();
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
