/*
 * Requests a door opening while ringing. A base SDP is built from from, to and rid, a 10000 ms
 * operation timer is armed, and the SDP is sent as packet type 290.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;

public class RingOpenDoorEventHandler implements EventHandler {

    @Override
    public void handleEvent(EventInfo info) {
        IntercomLogUtils.i("RingOpenDoorEvent", "eventHandle(): event info -> " + info);

        // 发送数据包
        String content = IntercomController.getInstance().buildBaseSdp(info.from, info.to, info.rid);

        // 开启定时器
        IntercomController.getInstance().startOperationTimer(10000);

        // Unlike the alive handlers, no isRequest check gates this send, so every event routed
        // here sends it.
        ClientManager.getInstance().sendSdpInfo((short) 290, content);

        IntercomLogUtils.i("RingOpenDoorEvent", "eventHandle(): result = " + 0);
    }
}
