/*
 * Reconnect requests while the monitor view is open. It builds a reconnect message from from, to,
 * rid, cid and deviceMark, starts a 10000 ms operation timer and sends the message with code 260.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;

/**
 * 停留在监控页面时的客户端重新连接处理
 */
public class MonitorReconnectEventHandler implements EventHandler {

    @Override
    public void handleEvent(EventInfo eventInfo) {
        // Logging happens before the isRequest check, so a response leaves only this log line and
        // changes nothing.
        IntercomLogUtils.i("MonitorReconnectEvent", "eventHandle(): event info -> " + eventInfo);

        // 只处理请求不处理响应
        if (eventInfo.isRequest) {

            // 生成Sdp信息
            String sdp = IntercomController.getInstance().buildReconnectSdp(eventInfo.from, eventInfo.to, eventInfo.rid, eventInfo.cid, eventInfo.deviceMark);
            //  打印Sdp信息
            IntercomLogUtils.i("MonitorReconnectEvent", "eventHandle(): Sdp = " + sdp);

            // 启动 ACTION_MONITOR_OPERATION 定时器
            IntercomController.getInstance().startOperationTimer(10000);

            // 发送 重连 信令
            ClientManager.getInstance().sendSdpInfo((short) 260, sdp);
            // 打印结果
            IntercomLogUtils.e("MonitorReconnectEvent", "eventHandle(): result = " + 0);
        }
    }
}
