/*
 * Finishes a hang-up once the end is acknowledged. The heartbeat stops, the shared controller
 * state is reset to 0, and then each registered listener receives rcvHangUp(1).
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.listener.IntercomListener;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.HeartbeatManager;
import intercom.client.IntercomController;
import event.EventHandler;

public class EndAckOkEventHandler implements EventHandler {

    @Override
    public void handleEvent(EventInfo info) {
        IntercomLogUtils.i("EndAckOkEvent", "eventHandle(): event info -> " + info);

        // 关闭心跳发送
        HeartbeatManager.getInstance().stop();

        // The idle handlers move this state from here to 1 when a new call starts.
        IntercomController.getInstance().internalState = 0;

        for (IntercomListener listener : IntercomController.getInstance().intercomListeners) {
            listener.rcvHangUp(1);
        }
    }
}
