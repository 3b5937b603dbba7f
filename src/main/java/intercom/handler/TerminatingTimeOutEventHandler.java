package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.IntercomController;
import event.EventHandler;

/**
 * Timeout while terminating. The timer is cleared first, then the state is forced to 7 and
 * updateCallStatus(272) runs.
 */
public class TerminatingTimeOutEventHandler implements EventHandler {

    @Override
    public void handleEvent(EventInfo info) {
        IntercomLogUtils.i("TerminatingTimeOutEvent", "eventHandle(): event info -> " + info);

        // 删除定时器
        IntercomController.getInstance().cancelOperationTimer();

        IntercomController.getInstance().internalState = 7;
        IntercomController.getInstance().updateCallStatus(272);
    }
}
