/*
 * Busy answers during a call. The tone is stopped for every event first. A request is answered
 * with a code 273 base message built from from, to and rid. For a response, eventType decides:
 * type 4 sets state 7 and status 272, and types 5, 6, 7 and 9 report result 2 to the door, video
 * and reconnect callbacks.
 */
package intercom.handler;

import android.annotation.SuppressLint;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;

/** 对讲中途请求响应BUSY的处理 */
public class StreamRunningAckBusyEventHandler implements EventHandler {

  /**
   * The lint suppression covers the log tag, which is longer than Android's usual 23-character tag
   * limit.
   */
  @SuppressLint("LongLogTag")
  @Override
  public void handleEvent(EventInfo eventInfo) {
    IntercomLogUtils.i("StreamRunningAckBusyEvent", "eventHandle(): event info -> " + eventInfo);

    // 停止提示音
    IntercomController.getInstance().stopTone();

    if (eventInfo.isRequest) {
      // 处理服务器的挂断信息
      String sdp = IntercomController.getInstance().buildBaseSdp(eventInfo.from, eventInfo.to, eventInfo.rid);
      ClientManager.getInstance().sendSdpInfo((short) 273, sdp);
      IntercomLogUtils.i("StreamRunningAckBusyEvent", "eventHandle() result = " + 0);
    } else {
      // response忙线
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
