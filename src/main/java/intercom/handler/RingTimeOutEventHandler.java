/*
 * Ringing timeouts, decided by eventType whatever isRequest is. Type 4 and any unlisted type set
 * state 7 and status 272. Types 5, 6 and 7 report result 3 to the door and video callbacks. Type 8
 * reports alive result 3 and status 261 only when ClientManager says video is not ready. Type 10
 * starts a 0 ms operation timer and sets status 261.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;

/**
 * 被叫 -> RINGING振铃超时事件处理器
 */
public class RingTimeOutEventHandler implements EventHandler {

    @Override
    public void handleEvent(EventInfo eventInfo) {
        IntercomLogUtils.i("RingTimeOutEvent", "eventHandle(): event info -> " + eventInfo);
        switch (eventInfo.eventType) {
            case 4:
                IntercomController.getInstance().internalState = 7;
                IntercomController.getInstance().updateCallStatus(272);
                break;
            case 5:
                IntercomController.getInstance().onOpenDoorResult(3);
                break;
            case 6:
                IntercomController.getInstance().onOpenVideoResult(3);
                break;
            case 7:
                IntercomController.getInstance().onCloseVideoResult(3);
                break;
            case 8:
                // 视频未就绪时按超时处理
                if (!ClientManager.getInstance().isVideoOK()) {
                    IntercomController.getInstance().onAliveResult(3);
                    IntercomController.getInstance().updateCallStatus(261);
                }
                // When video is ready, type 8 does nothing at all.
                break;
            case 10:
                IntercomController.getInstance().startOperationTimer(0);
                IntercomController.getInstance().updateCallStatus(261);
                break;
            // Unlike the busy and no-permission handlers, an unknown event type here ends the call
            // with state 7 and status 272.
            default:
                IntercomController.getInstance().internalState = 7;
                IntercomController.getInstance().updateCallStatus(272);
                break;
        }
    }

}
