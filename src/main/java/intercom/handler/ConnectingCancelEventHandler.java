/*
 * Cancel handling in the connecting stage, with two branches. A request sets the controller's
 * internal state to 7, starts a 100 ms operation timer, and sends a cancel message with code 261
 * built from from, to, rid and "0". A response replies with a code 272 base message, then sets
 * state 7 and reports call status 272.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;

/**
 * CONNECTING阶段取消事件处理器
 */
public class ConnectingCancelEventHandler implements EventHandler {

  @Override
  public void handleEvent(EventInfo eventInfo) {
    IntercomLogUtils.i("ConnectingCancelEvent", "eventHandle(): event info -> " + eventInfo);
    if (eventInfo.isRequest) {
      IntercomController.getInstance().internalState = 7;
      // 请求状态启动事件响应计时器
      IntercomController.getInstance().startOperationTimer(100);

      String sdp = IntercomController.getInstance().buildCancelSdp(eventInfo.from, eventInfo.to, eventInfo.rid, "0");
      IntercomLogUtils.i("ConnectingCancelEvent", "eventHandle(): sdp = " + sdp);
      ClientManager.getInstance().sendSdpInfo((short) 261, sdp);
      // 打印结果
      IntercomLogUtils.i("ConnectingCancelEvent", "eventHandle(): result = " + 0);
    } else {
      // 被动挂断
      String sdp = IntercomController.getInstance().buildBaseSdp(eventInfo.to, eventInfo.from, eventInfo.rid);
      // The base message passes from and to in reverse order compared with the request branch.
      ClientManager.getInstance().sendSdpInfo((short) 272, sdp);
      // State 7 is set after the reply is sent and before the status update.
      IntercomController.getInstance().internalState = 7;
      IntercomController.getInstance().updateCallStatus(272);
    }
  }
}
