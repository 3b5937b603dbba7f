/*
 * OK answers while monitoring. Only eventType is checked, and isRequest is ignored. Type 4 sets
 * state 7 and status 272. Types 6 and 7 report result 1 to the video callbacks. Type 9 restarts
 * media, starts a 15000 ms call timer and sets status 293. Types without a case are only logged.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;

/** 主动监控时 服务请求应答为正常的处理 */
public class MonitorAckOkEventHandler implements EventHandler {

  @Override
  public void handleEvent(EventInfo eventInfo) {
    IntercomLogUtils.i("MonitorAckOkEvent", "eventHandle(): event info -> " + eventInfo);

    switch (eventInfo.eventType) {
      case 5:
        // Door case: the pending operation timer is cancelled and replaced with a 5000 ms one
        // before door result 1 is reported.
        IntercomController.getInstance().cancelOperationTimer();
        IntercomController.getInstance().startOperationTimer(5000);
        IntercomController.getInstance().onOpenDoorResult(1);
        break;
      case 4:
        IntercomController.getInstance().internalState = 7;
        IntercomController.getInstance().updateCallStatus(272);
        break;
      case 6:
        IntercomController.getInstance().onOpenVideoResult(1);
        break;
      case 7:
        IntercomController.getInstance().onCloseVideoResult(1);
        break;
      case 9:
        // Passes 0 and a null second argument to startConnect, then opens video before any timer
        // or status change.
        ClientManager.getInstance().startConnect((short) 0, null);
        ClientManager.getInstance().openVideo();
        // 启动通话计时器
        IntercomController.getInstance().startCallTimer(15000);
        // 进入连接完成阶段
        IntercomController.getInstance().updateCallStatus(293);
        // The reconnect result is reported only after status 293 is set.
        IntercomController.getInstance().onReconnectResult(1);

        break;
    }
  }
}
