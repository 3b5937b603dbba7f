package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.IntercomController;
import event.EventHandler;

/**
 * Connection acknowledged. The pending timer is cleared before switching to state 6 and calling
 * onConnectResult(1).
 */
public class ConnectingAckOkEventHandler implements EventHandler {

    @Override
    public void handleEvent(EventInfo info) {
        IntercomLogUtils.i("ConnectingAckOkEvent", "eventHandle(): event info -> " + info);

        // 删除定时器
        IntercomController.getInstance().cancelOperationTimer();

        IntercomController.getInstance().internalState = 6;
        IntercomController.getInstance().onConnectResult(1);
    }
}
