/*
 * Reports a monitoring timeout, chosen by eventType. Types 5 to 7 report their results with code
 * 3. Type 8 calls onAliveResult(3) and sets status 261 only when video is not up. Type 10 restarts
 * the timer at 0 ms and sets status 261. Type 4 and any other value end in state 7 with status
 * 272.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;
import intercom.util.LogBuilder;

public class MonitorTimeOutEventHandler implements EventHandler {

    @Override
    public void handleEvent(EventInfo info) {
        LogBuilder.logEvent("eventHandle(): event info -> ", info, "MonitorTimeOutEvent");

        switch (info.eventType) {
            case 4: {
                IntercomController.getInstance().internalState = 7;
                IntercomController.getInstance().updateCallStatus(272);
                break;
            }
            case 5: {
                IntercomController.getInstance().onOpenDoorResult(3);
                break;
            }
            case 6: {
                IntercomController.getInstance().onOpenVideoResult(3);
                break;
            }
            case 7: {
                IntercomController.getInstance().onCloseVideoResult(3);
                break;
            }
            case 8: {
                // Only video is checked here, not audio. So with video down, the alive failure is
                // reported even if audio is running; the stream-running timeout requires both to
                // be down.
                if (!ClientManager.getInstance().isVideoOK()) {
                    IntercomController.getInstance().onAliveResult(3);
                    IntercomController.getInstance().updateCallStatus(261);
                }
                break;
            }
            case 10: {
                // A 0 ms delay is passed, and no cancelOperationTimer call comes before it.
                IntercomController.getInstance().startOperationTimer(0);
                IntercomController.getInstance().updateCallStatus(261);
                break;
            }
            // Unknown types fall back to state 7 and updateCallStatus(272), the same as case 4.
            default: {
                IntercomController.getInstance().internalState = 7;
                IntercomController.getInstance().updateCallStatus(272);
                break;
            }
        }
    }
}
