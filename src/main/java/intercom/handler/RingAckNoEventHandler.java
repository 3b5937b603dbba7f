/*
 * No-permission answers during ringing. A request is answered with a code 274 base message built
 * from from, to and rid. For a response, eventType decides: type 4 sets state 7 and call status
 * 272. Types 5, 6, 7 and 9 report result 2 to their door, video and reconnect callbacks. Type 11
 * passes 2 to onLimitedResponse.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;

/** RING阶段无权限 响应处理 */
public class RingAckNoEventHandler implements EventHandler {

  @Override
  public void handleEvent(EventInfo eventInfo) {
    IntercomLogUtils.i("RingAckNoEvent", "eventHandle(): event info -> " + eventInfo);

    if (eventInfo.isRequest) {
      String sdp = IntercomController.getInstance().buildBaseSdp(eventInfo.from, eventInfo.to, eventInfo.rid);

      ClientManager.getInstance().sendSdpInfo((short) 274, sdp);

      IntercomLogUtils.i("RingAckNoEvent", "eventHandle(): result = " + 0);
    } else {
      // 服务端返回，无权限
      switch (eventInfo.eventType) {
        // Event types without a case are only logged.
        case 4:
          IntercomController.getInstance().internalState = 7;
          IntercomController.getInstance().updateCallStatus(272);
          break;
        case 5:
          IntercomController.getInstance().onOpenDoorResult(2);
          break;
        case 6:
          IntercomController.getInstance().onOpenVideoResult(2);
          break;
        case 7:
          IntercomController.getInstance().onCloseVideoResult(2);
          break;
        case 9:
          IntercomController.getInstance().onReconnectResult(2);
          break;
        case 11:
          IntercomController.getInstance().onLimitedResponse(2);
          break;
      }
    }
  }
}
