package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.IntercomController;
import event.EventHandler;

/**
 * Connecting timed out. The timer is cleared, then onConnectResult(3) runs without touching the
 * state field.
 */
public class ConnectingTimeOutEventHandler implements EventHandler {

    @Override
    public void handleEvent(EventInfo info) {
        IntercomLogUtils.i("ConnectingTimeOutEvent", "eventHandle(): event info -> " + info);

        // 删除定时器
        IntercomController.getInstance().cancelOperationTimer();

        IntercomController.getInstance().onConnectResult(3);
    }
}
