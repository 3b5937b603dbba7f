/*
 * Sends a reconnect request while ringing. Only for request events, it builds a reconnect SDP from
 * from, to, rid, cid and deviceMark, arms a 10000 ms operation timer, and sends the SDP as packet
 * type 260. Other events are only logged.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;
import intercom.util.LogBuilder;

public class RingReconnectEventHandler implements EventHandler {

    @Override
    public void handleEvent(EventInfo info) {
        LogBuilder.logEvent("eventHandle(): event info -> ", info, "RingReconnectEvent");

        if (info.isRequest) {
            // 发送数据包
            String content = IntercomController.getInstance().buildReconnectSdp(info.from, info.to,
                    info.rid, info.cid, info.deviceMark);

            // 开启定时器
            IntercomController.getInstance().startOperationTimer(10000);

            ClientManager.getInstance().sendSdpInfo((short) 260, content);

            IntercomLogUtils.i("RingReconnectEvent", "eventHandle(): result = " + 0);
        }
    }
}
