/*
 * Open-door during a call. It builds a base message from from, to and rid, starts a 10000 ms
 * operation timer and sends the message with code 290. isRequest and eventType are ignored, so
 * each event received sends one message.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;

/** 对讲过程中开门事件的处理 */
public class StreamRunningOpenDoorEventHandler implements EventHandler {

  @Override
  public void handleEvent(EventInfo eventInfo) {
    IntercomLogUtils.i("StreamRunningOpenDoorEvent", "eventHandle(): event info -> " + eventInfo);

    // 请求 openDoor 开门信令
    String sdp = IntercomController.getInstance().buildBaseSdp(eventInfo.from, eventInfo.to, eventInfo.rid);

    // 启动 ACTION_MONITOR_OPERATION 定时器
    IntercomController.getInstance().startOperationTimer(10000);

    // 发送 openDoor 开门信令
    ClientManager.getInstance().sendSdpInfo((short) 290, sdp);

    // 打印结果
    IntercomLogUtils.i("StreamRunningOpenDoorEvent", "eventHandle(): result = " + 0);
  }
}
