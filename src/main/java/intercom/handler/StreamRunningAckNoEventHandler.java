/*
 * No-permission answers during a call. Every event first stops the tone. A request is then
 * answered with a code 274 base message built from from, to and rid. A response is routed by
 * eventType, with type 4 setting internal state 7 and reporting call status 272.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;

/** 通话中请求响应NO的处理 */
public class StreamRunningAckNoEventHandler implements EventHandler {

  @Override
  public void handleEvent(EventInfo eventInfo) {
    IntercomLogUtils.i("StreamRunningAckNoEvent", "eventHandle(): event info -> " + eventInfo);

    // 停止提示音
    IntercomController.getInstance().stopTone();

    // isRequest alone chooses between replying to the server and acting on its answer. The tone is
    // already stopped in both cases.
    if (eventInfo.isRequest) {
      // 处理服务器的挂断信息
      String sdp = IntercomController.getInstance().buildBaseSdp(eventInfo.from, eventInfo.to, eventInfo.rid);
      ClientManager.getInstance().sendSdpInfo((short) 274, sdp);
      IntercomLogUtils.i("StreamRunningAckNoEvent", "eventHandle(): result = " + 0);
    } else {
      // Types other than 4, 5, 6, 7 and 9 do nothing; the door, open-video, close-video and
      // reconnect types report result 2.
      switch (eventInfo.eventType) {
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
      }
    }
  }
}
