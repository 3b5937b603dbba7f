/*
 * Handles cancelling media playback in both directions. A local request sets state 7, arms a 100
 * ms timer, and sends a cancel SDP with the fixed reason "5" as type 261. An incoming cancel is
 * acknowledged with a base SDP as type 272, followed by state 7 and call status 272.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;
import intercom.util.LogBuilder;

public class PlayMediaCancelEventHandler implements EventHandler {

    @Override
    public void handleEvent(EventInfo info) {
        LogBuilder.logEvent("eventHandle(): event info -> ", info, "PlayMediaCancelEvent");

        if (info.isRequest) {
            IntercomLogUtils.i("PlayMediaCancelEvent", "eventHandle(): request");

            // 开启定时器
            IntercomController.getInstance().internalState = 7;
            // On this request path the state changes before the timer and send, and
            // updateCallStatus is never called.
            IntercomController.getInstance().startOperationTimer(100);

            // 发送数据包
            String content = IntercomController.getInstance().buildCancelSdp(info.from, info.to,
                    info.rid, "5");
            IntercomLogUtils.i("PlayMediaCancelEvent", "eventHandle(): sdp = " + content);
            ClientManager.getInstance().sendSdpInfo((short) 261, content);

            IntercomLogUtils.i("PlayMediaCancelEvent", "eventHandle(): result = " + 0);
        } else {
            IntercomLogUtils.i("PlayMediaCancelEvent", "eventHandle(): ack");

            // 发送数据包
            String content = IntercomController.getInstance().buildBaseSdp(info.to, info.from, info.rid);
            // The content above was built with to and from swapped relative to the request branch,
            // so the event's recipient is passed first.
            ClientManager.getInstance().sendSdpInfo((short) 272, content);

            IntercomController.getInstance().internalState = 7;
            IntercomController.getInstance().updateCallStatus(272);
        }
    }
}
