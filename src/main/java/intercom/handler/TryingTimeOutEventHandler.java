/*
 * Trying timeouts. It cancels the trying timer, stops the tone, resets internal state to 0 and
 * sets the call direction to "0". It then stops the heartbeat through HeartbeatManager instead of
 * the controller. No message is sent and no call status is reported.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.HeartbeatManager;
import intercom.client.IntercomController;
import event.EventHandler;

/**
 * 被叫 -》 TRYING振铃超时事件处理器
 */
public class TryingTimeOutEventHandler implements EventHandler {

    @Override
    public void handleEvent(EventInfo eventInfo) {
        IntercomLogUtils.i("TryingTimeOutEvent", "eventHandle(): event info -> " + eventInfo);

        // 取消正在TRYING的定时器
        IntercomController.getInstance().cancelTryingTimer();
        // 停止提示音
        IntercomController.getInstance().stopTone();
        // 更新内部状态标记
        IntercomController.getInstance().internalState = 0;
        // 更新呼叫方向的标识
        IntercomController.getInstance().setCallDirection("0");
        // 停止心跳定时器
        HeartbeatManager.getInstance().stop();

    }
}
