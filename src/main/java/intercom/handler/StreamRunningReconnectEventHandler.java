/*
 * Reconnect requests during a call. A reconnect message built from from, to, rid, cid and
 * deviceMark is sent with code 260, after a 10000 ms operation timer starts. Responses are logged
 * and otherwise ignored.
 */
package intercom.handler;

import android.annotation.SuppressLint;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;

/** 对讲过程中重连事件的处理 */
public class StreamRunningReconnectEventHandler implements EventHandler {

  /**
   * Suppresses the lint check for the log tag used below, which is longer than the usual limit.
   */
  @SuppressLint("LongLogTag")
  @Override
  public void handleEvent(EventInfo eventInfo) {
    IntercomLogUtils.i("StreamRunningReconnectEvent", "eventHandle(): event info -> " + eventInfo);

    // 只处理请求不处理响应
    if (eventInfo.isRequest) {
      // 生成Sdp信息
      String sdp = IntercomController.getInstance().buildReconnectSdp(eventInfo.from, eventInfo.to, eventInfo.rid, eventInfo.cid, eventInfo.deviceMark);

      // 启动 ACTION_MONITOR_OPERATION 定时器
      IntercomController.getInstance().startOperationTimer(10000);

      // 发送 重连 信令
      ClientManager.getInstance().sendSdpInfo((short) 260, sdp);
      IntercomLogUtils.i("StreamRunningReconnectEvent", "eventHandle(): result = " + 0);
    }
  }
}
