/*
 * Cancel handling in the termination stage, which matches the connecting-stage cancel. A request
 * sets state 7, starts a 100 ms operation timer, and sends a code 261 cancel message built from
 * from, to, rid and "0". A response replies with a code 272 base message, then sets state 7 and
 * status 272.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;

/**
 * TERMINATING阶段取消事件处理器
 */
public class TerminatingCancelEventHandler implements EventHandler {

    @Override
    public void handleEvent(EventInfo eventInfo) {
        IntercomLogUtils.i("TerminatingCancelEvent", "eventHandle(): event info -> " + eventInfo);

        // 请求
        if (eventInfo.isRequest) {
            IntercomController.getInstance().internalState = 7;

            // 启动计时，防止block
            IntercomController.getInstance().startOperationTimer(100);

            // 发送Sdp信息
            String sdp = IntercomController.getInstance().buildCancelSdp(eventInfo.from, eventInfo.to, eventInfo.rid, "0");
            IntercomLogUtils.i("TerminatingCancelEvent", "eventHandle(): sdp = " + sdp);
            ClientManager.getInstance().sendSdpInfo((short) 261, sdp);
            IntercomLogUtils.i("TerminatingCancelEvent", "eventHandle(): result = " + 0);
        } else {

            // from and to are passed in reverse order compared with the request branch.
            String result = IntercomController.getInstance().buildBaseSdp(eventInfo.to, eventInfo.from, eventInfo.rid);
            ClientManager.getInstance().sendSdpInfo((short) 272, result);
            IntercomController.getInstance().internalState = 7;
            IntercomController.getInstance().updateCallStatus(272);
        }
    }
}
