/*
 * Handles cancelling a ringing call. A local request sets state 7, arms a 100 ms timer, and sends
 * a cancel SDP carrying the event's own reason as type 261. An incoming cancel may first store a
 * transfer target, then is acked with type 272, followed by state 7 and call status 272.
 */
package intercom.handler;

import android.text.TextUtils;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;
import intercom.util.LogBuilder;

public class RingCancelEventHandler implements EventHandler {

    @Override
    public void handleEvent(EventInfo info) {
        LogBuilder.logEvent("eventHandle(): event info -> ", info, "RingCancelEvent");

        if (info.isRequest) {
            IntercomLogUtils.i("RingCancelEvent", "eventHandle(): request");

            // 开启定时器
            IntercomController.getInstance().internalState = 7;
            IntercomController.getInstance().startOperationTimer(100);

            // 发送数据包
            String content = IntercomController.getInstance().buildCancelSdp(info.from, info.to,
                    info.rid, info.reason);
            ClientManager.getInstance().sendSdpInfo((short) 261, content);

            IntercomLogUtils.i("RingCancelEvent", "eventHandle(): result = " + 0);
        } else {
            // 保存转发信息
            if ((info.deviceType == 774)
                && ("10".equals(info.reason) || "0".equals(info.reason))
                && !TextUtils.isEmpty(info.transfer)) {

                // The target is stored only for device type 774 with reason "10" or "0" and a
                // non-empty transfer. For example, reason "3" or an empty transfer skips storage,
                // while the ack below is still sent. The stream-running cancel accepts only "10".
                IntercomController.getInstance().setTransfer(info.transfer);
            }

            IntercomLogUtils.i("RingCancelEvent", "eventHandle(): ack");

            // 发送数据包
            String content = IntercomController.getInstance().buildBaseSdp(info.to, info.from, info.rid);
            ClientManager.getInstance().sendSdpInfo((short) 272, content);

            IntercomController.getInstance().internalState = 7;
            IntercomController.getInstance().updateCallStatus(272);
        }
    }
}
