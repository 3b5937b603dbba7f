package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import intercom.event.EventHandler;

/**
 * Only requests are handled: restart the 10000 ms timer and answer with an ack of type 293.
 * Non-request events are ignored.
 */
public class StreamRunningAliveEventHandler implements EventHandler {

    @Override
    public void handle(EventInfo info) {
        IntercomLogUtils.i("StreamRunningAliveEvent", "eventHandle(): event info -> " + info);

        if (info.isRequest) {
            // 开启定时器
            IntercomController.getInstance().startTimer(10000);

            // 发送数据包
            String content = IntercomController.getInstance().buildAckSdp(info.from, info.to, info.rid);
            ClientManager.getInstance().sendSdpInfo2((short) 293, content);

            IntercomLogUtils.i("StreamRunningAliveEvent", "eventHandle(): result = " + 0);
        }
    }
}
