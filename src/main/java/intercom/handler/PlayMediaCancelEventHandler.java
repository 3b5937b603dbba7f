package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import intercom.event.EventHandler;
import intercom.util.LogBuilder;

/**
 * Cancels media playback. The request side sends a cancel, and the ack side answers the peer and
 * closes out.
 */
public class PlayMediaCancelEventHandler implements EventHandler {

    @Override
    public void handle(EventInfo info) {
        LogBuilder.logEvent("eventHandle(): event info -> ", info, "PlayMediaCancelEvent");

        if (info.isRequest) {
            IntercomLogUtils.i("PlayMediaCancelEvent", "eventHandle(): request");

            // 开启定时器
            IntercomController.getInstance().state = 7;
            // State 7 and the 100 ms timer are set before the packet is sent.
            IntercomController.getInstance().startTimer(100);

            // 发送数据包
            String content = IntercomController.getInstance().buildCancelSdp4(info.from, info.to,
                    info.rid, "5");
            IntercomLogUtils.i("PlayMediaCancelEvent", "eventHandle(): sdp = " + content);
            ClientManager.getInstance().sendSdpInfo2((short) 261, content);

            IntercomLogUtils.i("PlayMediaCancelEvent", "eventHandle(): result = " + 0);
        } else {
            IntercomLogUtils.i("PlayMediaCancelEvent", "eventHandle(): ack");

            // 发送数据包
            String content = IntercomController.getInstance().buildAckSdp(info.to, info.from, info.rid);
            ClientManager.getInstance().sendSdpInfo2((short) 272, content);

            IntercomController.getInstance().state = 7;
            IntercomController.getInstance().handleState(272);
        }
    }
}
