package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import intercom.event.EventHandler;
import intercom.util.LogBuilder;

/**
 * Only event types 4 and 9 act. All others are ignored.
 */
public class MonitorAckOkEventHandler2 implements EventHandler {

    @Override
    public void handle(EventInfo info) {
        LogBuilder.logEvent("eventHandle(): event info -> ", info, "MonitorAckOkEvent");

        switch (info.eventType) {
            case 4: {
                IntercomController.getInstance().state = 7;
                IntercomController.getInstance().handleState(272);
                break;
            }
            case 9: {
                // Reconnect sequence: a type-0 connect with no body, close media, a 15000 ms
                // keep-alive timer, handleState(293), then startReconnect(1), in that order.
                ClientManager.getInstance().startConnect2((short) 0, null);
                ClientManager.getInstance().closeMedia2();
                IntercomController.getInstance().startKeepAliveTimer(15000);
                IntercomController.getInstance().handleState(293);
                IntercomController.getInstance().startReconnect(1);
                break;
            }
            default: {
                break;
            }
        }
    }
}
