/*
 * Forwards the hook state held on the controller to each registered listener through
 * rcvHookNotify. The event itself is only logged, and none of its fields are read.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.listener.IntercomListener;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.IntercomController;
import event.EventHandler;

public class MonitorHookNotifyEventHandler implements EventHandler {

    @Override
    public void handleEvent(EventInfo info) {
        IntercomLogUtils.i("MonitorHookNotifyEvent", "eventHandle(): event info -> " + info);

        // Read once before the loop, so every listener gets the same string even if hookState
        // changes meanwhile.
        String state = IntercomController.getInstance().hookState;
        IntercomLogUtils.i("MonitorHookNotifyEvent", "eventHandle(): hook state: " + state);

        for (IntercomListener listener : IntercomController.getInstance().intercomListeners) {
            listener.rcvHookNotify(state); // 挂断状态通知
        }
    }
}
