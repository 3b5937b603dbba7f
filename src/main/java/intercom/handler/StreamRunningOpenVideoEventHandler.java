/*
 * Asks to open video while a stream runs. A base SDP is built from from, to and rid, a 10000 ms
 * operation timer is armed, and the SDP is sent as packet type 288.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;

public class StreamRunningOpenVideoEventHandler implements EventHandler {

    @Override
    public void handleEvent(EventInfo info) {
        IntercomLogUtils.i("StreamRunningOpenVideoEvent", "eventHandle(): event info -> " + info);

        // 发送数据包
        String content = IntercomController.getInstance().buildBaseSdp(info.from, info.to, info.rid);

        // 开启定时器
        IntercomController.getInstance().startOperationTimer(10000);

        // The ringing open-video handler uses the same packet type 288 and timer.
        ClientManager.getInstance().sendSdpInfo((short) 288, content);

        IntercomLogUtils.i("StreamRunningOpenVideoEvent", "eventHandle(): result = " + 0);
    }
}
