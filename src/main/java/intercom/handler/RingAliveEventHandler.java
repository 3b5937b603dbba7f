/*
 * Keep-alive requests during ringing. It starts a 10000 ms operation timer, then sends a base
 * message of from, to and rid with code 293. Responses are only logged.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;

/**
 * 被动振铃 &lt;- 设备端保活事件处理器
 */
public class RingAliveEventHandler implements EventHandler {
  @Override
  public void handleEvent(EventInfo eventInfo) {
    IntercomLogUtils.i("RingAliveEvent", "eventHandle(): event info -> " + eventInfo);

    // 只处理请求 不处理响应
    if (eventInfo.isRequest) {
      // 启动 ACTION_MONITOR_OPERATION 定时器
      IntercomController.getInstance().startOperationTimer(10000);

      // The timer is started before the message is built. No internal state or call status is
      // changed here.
      String sdp = IntercomController.getInstance().buildBaseSdp(eventInfo.from, eventInfo.to, eventInfo.rid);

      ClientManager.getInstance().sendSdpInfo((short) 293, sdp);

      IntercomLogUtils.i("RingAliveEvent", "eventHandle(): result = " + 0);
    }
  }
}
