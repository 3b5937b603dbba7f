/*
 * Answers a monitor keep-alive request. A 10000 ms operation timer is armed, then a base SDP built
 * from from, to and rid goes out as packet type 293. Events that are not requests are only logged.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;

public class MonitorAliveEventHandler implements EventHandler {

    @Override
    public void handleEvent(EventInfo info) {
        IntercomLogUtils.i("MonitorAliveEvent", "eventHandle(): event info -> " + info);

        if (info.isRequest) {

            // 开启定时器
            IntercomController.getInstance().startOperationTimer(10000);

            // 发送数据包
            String content = IntercomController.getInstance().buildBaseSdp(info.from, info.to, info.rid);
            ClientManager.getInstance().sendSdpInfo((short) 293, content);

            // The logged return value is the constant 0, not a result taken from sendSdpInfo.
            IntercomLogUtils.i("MonitorAliveEvent", "eventHandle(): MonitorAliveRet:" + 0);
        }
    }
}
