/*
 * Handles cancelling a running stream. A local request sets state 7, arms a 100 ms timer, and
 * sends a base SDP, not a cancel SDP, as type 261. An incoming cancel may store a transfer target,
 * then is acked with type 272, followed by state 7 and call status 272.
 */
package intercom.handler;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;
import intercom.util.LogBuilder;

public class StreamRunningCancelEventHandler implements EventHandler {

    @SuppressLint("LongLogTag")
    @Override
    public void handleEvent(EventInfo info) {
        LogBuilder.logEvent("eventHandle(): event info -> ", info, "StreamRunningCancelEvent");

        if (info.isRequest) {

            IntercomLogUtils.i("StreamRunningCancelEvent", "eventHandle(): request");

            IntercomController.getInstance().internalState = 7;

            // 开启定时器
            IntercomController.getInstance().startOperationTimer(100);

            // 发送数据包
            String content = IntercomController.getInstance().buildBaseSdp(info.from, info.to, info.rid);
            IntercomLogUtils.i("StreamRunningCancelEvent", "eventHandle(): sdp = " + content);
            // No reason field is carried, because buildBaseSdp takes only from, to and rid, unlike
            // the ring and play-media cancels.
            ClientManager.getInstance().sendSdpInfo((short) 261, content);

            IntercomLogUtils.i("StreamRunningCancelEvent", "StreamCancelRet:" + 0);
        } else {
            if (info.deviceType == 774 && "10".equals(info.reason)
                    && !TextUtils.isEmpty(info.transfer)) {

                // The target is stored only for device type 774, reason exactly "10" and a
                // non-empty transfer. Reason "0", which the ringing cancel also accepts, does not
                // store it here.
                IntercomController.getInstance().setTransfer(info.transfer);
            }

            IntercomLogUtils.i("StreamRunningCancelEvent", "eventHandle(): ack");

            // 发送数据包
            String content = IntercomController.getInstance().buildBaseSdp(info.to, info.from, info.rid);
            ClientManager.getInstance().sendSdpInfo((short) 272, content);

            IntercomController.getInstance().internalState = 7;
            IntercomController.getInstance().updateCallStatus(272);
        }
    }
}
