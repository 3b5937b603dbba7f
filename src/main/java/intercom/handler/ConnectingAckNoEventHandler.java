/*
 * Handles message 274 in state 5 of EventHandlerTable: it cancels the pending operation timer,
 * then reports connect result 2 to the IntercomController singleton.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import event.EventHandler;
import intercom.client.IntercomController;

public class ConnectingAckNoEventHandler implements EventHandler{

    @Override
    public void handleEvent(EventInfo info) {
        IntercomLogUtils.i("ConnectingAckNoEvent", "eventHandle(): event info -> " + info);
        IntercomController.getInstance().cancelOperationTimer();
        IntercomController.getInstance().onConnectResult(2);
    }
}
