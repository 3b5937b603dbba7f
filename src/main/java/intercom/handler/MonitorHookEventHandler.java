/*
 * Starts monitoring. It sets internal state 5 and builds a newline-separated key=value text with
 * From, To, RID, three audio codec lines and the audio back channel. It then starts a 10000 ms
 * operation timer and sends the text with code 258. Neither isRequest nor eventType is checked, so
 * every event sends this message.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;

/**
 * 主动监控 请求 服务 状态应答的处理
 *
 */
public class MonitorHookEventHandler implements EventHandler {

  @Override
  public void handleEvent(EventInfo eventInfo) {
    IntercomLogUtils.i("MonitorHookEvent", "eventHandle(): event info -> " + eventInfo);
    // 监控状态标识
    IntercomController.getInstance().internalState = 5;

    // Every line ends with "\n", including the last. For example, channel 1 makes the text end
    // with "AudioBackChannel=1\n".
    StringBuffer strBuf = new StringBuffer();
    strBuf.append("From=" + eventInfo.from)
          .append("\n") //
          .append("To=" + eventInfo.to)
          .append("\n") //
          .append("RID=" + eventInfo.rid);
    strBuf.append("\n");
    strBuf.append("Audio=AMR/8000");
    strBuf.append("\n");
    strBuf.append("Audio=PCMA/8000");
    strBuf.append("\n");
    strBuf.append("Audio=PCMU/8000");
    strBuf.append("\n");
    strBuf.append("AudioBackChannel=" + eventInfo.channel);
    strBuf.append("\n");
    String sdp = strBuf.toString();

    IntercomLogUtils.i("MonitorHookEvent", "eventHandle(): sdp = " + sdp);

    // 启动 ACTION_MONITOR_OPERATION 定时器
    IntercomController.getInstance().startOperationTimer(10000);

    ClientManager.getInstance().sendSdpInfo((short) 258, sdp);
    IntercomLogUtils.i("MonitorHookEvent", "eventHandle(): result = " + 0);
  }
}
