/*
 * Handles a 512 timeout while in state 4. Any eventType other than 8 moves to internalState 7 with
 * status 272. Type 8 reports alive result 3 and status 261 only when ClientManager says video is
 * not OK, and otherwise does nothing.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import event.EventHandler;
import intercom.client.ClientManager;
import intercom.client.IntercomController;

public class PlayMediaTimeOutEventHandler implements EventHandler{

    @Override
    public void handleEvent(EventInfo info) {
        IntercomLogUtils.i("PlayMediaTimeOutEvent", "eventHandle(): event info -> " + info);
        if (info.eventType != 8) {
            IntercomController.getInstance().internalState = 7;
            IntercomController.getInstance().updateCallStatus(272);
        } else if (!ClientManager.getInstance().isVideoOK()){
            IntercomController.getInstance().onAliveResult(3);
            IntercomController.getInstance().updateCallStatus(261);
        }
    }
}
