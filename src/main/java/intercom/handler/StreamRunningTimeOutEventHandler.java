package intercom.handler;

import android.annotation.SuppressLint;

import com.leelen.cloud.intercom.entity.EventInfo;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;
import intercom.util.LogBuilder;

/**
 * Timeout while streaming. Each eventType maps to one controller action, and the end, close and
 * stop calls use reason 3.
 */
public class StreamRunningTimeOutEventHandler implements EventHandler {

    @SuppressLint("LongLogTag")
    @Override
    public void handleEvent(EventInfo info) {
        LogBuilder.logEvent("eventHandle(): event info -> ", info, "StreamRunningTimeOutEvent");

        // Unlisted types fall back to state 7 plus updateCallStatus(272), the same as case 4.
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
                // videoStopAck is reported and updateCallStatus(261) runs only when both video and
                // audio are down. If either is up, nothing happens.
                if (!ClientManager.getInstance().isVideoOK() && !ClientManager.getInstance().isAudioOK()) {
                    IntercomController.getInstance().onAliveResult(3);
                    IntercomController.getInstance().updateCallStatus(261);
                }
                break;
            }
            case 10: {
                // The timer is restarted with 0 ms before updateCallStatus(261) runs.
                IntercomController.getInstance().startOperationTimer(0);
                IntercomController.getInstance().updateCallStatus(261);
                break;
            }
            default: {
                IntercomController.getInstance().internalState = 7;
                IntercomController.getInstance().updateCallStatus(272);
                break;
            }
        }
    }
}
