/*
 * Tears the call down after the server confirms an active hang-up. The trying, call and operation
 * timers are cancelled and the tone and heartbeat are stopped. ClientManager.closeAll is then
 * called, and internal state 9 and call status 272 are set. isRequest and eventType are not
 * checked.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;

/**
 * 收到服务器对 主动结束应答 的处理
 */
public class TerminatingAckOkEventHandler implements EventHandler {

    @Override
    public void handleEvent(EventInfo eventInfo) {
        IntercomLogUtils.i("TerminatingAckOkEvent", "eventHandle(): event info -> " + eventInfo);

        // 取消正在TRYING的定时器
        IntercomController.getInstance().cancelTryingTimer();
        IntercomController.getInstance().stopTone();
        IntercomController.getInstance().cancelCallTimer();
        IntercomController.getInstance().cancelOperationTimer();
        // 停止心跳
        IntercomController.getInstance().stopHeartbeat();

        // 关闭视频流回调
        ClientManager.getInstance().closeAll();

        // The state is set only after closeAll, so the status update follows stream shutdown.
        IntercomController.getInstance().internalState = 9;
        IntercomController.getInstance().updateCallStatus(272);
    }
}
