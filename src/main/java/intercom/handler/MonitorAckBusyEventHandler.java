/*
 * Busy answers while monitoring. A request is answered with a code 273 base message built from
 * from, to and rid. For a response, eventType decides the action: type 4 sets internal state 7 and
 * call status 272. Types 5, 6, 7 and 9 report result 2 to the open-door, open-video, close-video
 * and reconnect callbacks.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;

/**
 * 主动监控时 服务请求应答为忙的处理
 */
public class MonitorAckBusyEventHandler implements EventHandler {

    @Override
    public void handleEvent(EventInfo eventInfo) {
        IntercomLogUtils.i("MonitorAckBusyEvent", "eventHandle(): event info -> " + eventInfo);
        if (eventInfo.isRequest) {
            String sdp = IntercomController.getInstance().buildBaseSdp(eventInfo.from, eventInfo.to, eventInfo.rid);
            ClientManager.getInstance().sendSdpInfo((short) 273, sdp);
            IntercomLogUtils.i("MonitorAckBusyEvent", "eventHandle(): result = " + 0);
        } else {
            // There is no default branch, so a response with any other event type is only logged.
            switch (eventInfo.eventType) {
                case 4:
                    IntercomController.getInstance().internalState = 7;
                    IntercomController.getInstance().updateCallStatus(272);
                    break;
                case 5:
                    IntercomController.getInstance().onOpenDoorResult(2);
                    break;
                case 6:
                    IntercomController.getInstance().onOpenVideoResult(2);
                    break;
                case 7:
                    IntercomController.getInstance().onCloseVideoResult(2);
                    break;
                case 9:
                    IntercomController.getInstance().onReconnectResult(2);
                    break;
            }
        }
    }
}
