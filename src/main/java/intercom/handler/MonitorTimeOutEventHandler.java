package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import intercom.event.EventHandler;
import intercom.util.LogBuilder;

/**
 * Timeout while monitoring. Each eventType maps to one controller action, and the end, close and
 * stop calls use reason 3.
 */
public class MonitorTimeOutEventHandler implements EventHandler {

    @Override
    public void handle(EventInfo info) {
        LogBuilder.logEvent("eventHandle(): event info -> ", info, "MonitorTimeOutEvent");

        switch (info.eventType) {
            case 4: {
                IntercomController.getInstance().state = 7;
                IntercomController.getInstance().handleState(272);
                break;
            }
            case 5: {
                // 停止通话
                IntercomController.getInstance().endCall(3);
                break;
            }
            case 6: {
                // 关闭连接
                IntercomController.getInstance().closeConnection(3);
                break;
            }
            case 7: {
                // 停止推流
                IntercomController.getInstance().stopMedia(3);
                break;
            }
            case 8: {
                // Only video is checked here, while the stream timeout handler requires both video
                // and audio to be down.
                if (!ClientManager.getInstance().isVideoOK()) {
                    IntercomController.getInstance().setHookState(3);
                    IntercomController.getInstance().handleState(261);
                }
                break;
            }
            case 10: {
                IntercomController.getInstance().startTimer(0);
                IntercomController.getInstance().handleState(261);
                break;
            }
            // Unknown types fall back to state 7 and handleState(272), the same as case 4.
            default: {
                IntercomController.getInstance().state = 7;
                IntercomController.getInstance().handleState(272);
                break;
            }
        }
    }
}
