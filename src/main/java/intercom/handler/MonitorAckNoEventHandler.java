/*
 * Handles a negative ack during monitoring. A request echoes a base SDP back as packet type 274.
 * Otherwise eventType chooses the failure report: 4 moves to state 7 with call status 272; 5, 6
 * and 7 report door, open-video and close-video results with code 2; and 9 reports reconnect code
 * 2.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;
import intercom.util.LogBuilder;

public class MonitorAckNoEventHandler implements EventHandler {

    @Override
    public void handleEvent(EventInfo info) {
        LogBuilder.logEvent("eventHandle(): event info -> ", info, "MonitorAckNoEvent");

        if (info.isRequest) {
            // 发送数据包
            String content = IntercomController.getInstance().buildBaseSdp(info.from, info.to, info.rid);
            ClientManager.getInstance().sendSdpInfo((short) 274, content);
            IntercomLogUtils.i("MonitorAckNoEvent", "eventHandle(): result = " + 0);

        } else {

            // Any other type, including 8 and 10 that the timeout handlers act on, falls to
            // default and does nothing.
            switch (info.eventType) {
                case 4: {
                    // State 7 is set before updateCallStatus(272), the same pair the cancel and
                    // timeout handlers use to end a call.
                    IntercomController.getInstance().internalState = 7;
                    IntercomController.getInstance().updateCallStatus(272);
                    break;
                }
                case 5: {
                    IntercomController.getInstance().onOpenDoorResult(2);
                    break;
                }
                case 6: {
                    IntercomController.getInstance().onOpenVideoResult(2);
                    break;
                }
                case 7: {
                    IntercomController.getInstance().onCloseVideoResult(2);
                    break;
                }
                case 9: {
                    // Reconnect here only calls onReconnectResult(2), without the connect, media and
                    // keep-alive steps used by the ack-ok handlers.
                    IntercomController.getInstance().onReconnectResult(2);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }
}
