/*
 * Answers a keep-alive while connecting. Only a request event gets a reply: a base SDP is built
 * from from, to and rid and sent as packet type 293. Any other event is just logged.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;

public class ConnectingAliveEventHandler implements EventHandler {

    @Override
    public void handleEvent(EventInfo info) {
        IntercomLogUtils.i("ConnectingAliveEvent", "eventHandle(): event info -> " + info);

        if (info.isRequest) {
            // 发送数据包
            String content = IntercomController.getInstance().buildBaseSdp(info.from, info.to, info.rid);
            // The monitor and stream-running alive handlers send the same type 293, but no
            // operation timer is started here.
            ClientManager.getInstance().sendSdpInfo((short) 293, content);

            IntercomLogUtils.i("ConnectingAliveEvent", "eventHandle(): result = " + 0);
        }
    }
}
