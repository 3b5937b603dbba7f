package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;
import intercom.util.LogBuilder;

/**
 * The request side answers with an ack of type 274. The other side sends nothing and only moves to
 * state 7 and runs updateCallStatus(272).
 */
public class TryingAckNoEventHandler implements EventHandler {

    @Override
    public void handleEvent(EventInfo info) {
        LogBuilder.logEvent("eventHandle(): event info -> ", info, "TryingAckNoEvent");

        if (info.isRequest) {
            // 发送数据包
            String content = IntercomController.getInstance().buildBaseSdp(info.from, info.to, info.rid);
            ClientManager.getInstance().sendSdpInfo((short) 274, content);
            IntercomLogUtils.i("TryingAckNoEvent", "eventHandle(): result = " + 0);

        } else {

            IntercomController.getInstance().internalState = 7;
            IntercomController.getInstance().updateCallStatus(272);
        }
    }
}
