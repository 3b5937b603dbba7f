/*
 * OK answers to an outgoing call or monitor request. Types 1 and 2 set internal state 2 and copy
 * the controller's cameraOnline into the event. Type 1 then calls deviceCallSuccess on each
 * listener, and type 2 reports app call result 1. Type 3 sets state 3 and reports monitor result
 * 1. Type 12 sets state 4, reports monitor result 1 and opens media.
 */
package intercom.handler;

import android.text.TextUtils;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.listener.IntercomListener;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;

/**
 * 主动呼叫时 服务请求应答为正常的处理
 * 分为三种类型：
 *  1.APP呼叫成功
 *  2.监控呼叫成功（包括所有与监控未接通之前相关的操作）
 *  3.设备端呼叫成功
 *
 */
public class TryingAckOkEventHandler implements EventHandler {

  @Override public void handleEvent(EventInfo eventInfo) {

    IntercomLogUtils.i("TryingAckOkEvent", "eventHandle(): event info -> " + eventInfo);

    switch (eventInfo.eventType) {
      case 1:
        IntercomLogUtils.i("TryingAckOkEvent", "eventHandle(): device call success");
        IntercomController.getInstance().internalState = 2;
        // cameraOnline is copied into the event before the listeners receive it, so they read the
        // controller's current value.
        eventInfo.cameraOnline = IntercomController.getInstance().cameraOnline;
        for (IntercomListener listener : IntercomController.getInstance().intercomListeners) {
          listener.deviceCallSuccess(eventInfo);
        }
        break;
      case 2:
        IntercomLogUtils.i("TryingAckOkEvent", "eventHandle(): app call success");
        IntercomController.getInstance().internalState = 2;
        eventInfo.cameraOnline = IntercomController.getInstance().cameraOnline;
        IntercomController.getInstance().onAppCallResult(1);
        break;
      case 3:
        IntercomLogUtils.i("TryingAckOkEvent", "eventHandle(): monitor success");
        IntercomController.getInstance().internalState = 3;
        IntercomController.getInstance().onMonitorCallResult(1, IntercomController.getInstance().monitorDevice, IntercomController.getInstance().cameraOnline);
        break;
      case 12:
        IntercomLogUtils.i("TryingAckOkEvent", "eventHandle(): play media");
        // 更新内部标记
        IntercomController.getInstance().internalState = 4;

        // The monitor result is reported before video and audio are opened.
        IntercomController.getInstance().onMonitorCallResult(1, IntercomController.getInstance().monitorDevice, IntercomController.getInstance().cameraOnline);

        // 打开视频
        ClientManager.getInstance().openVideo();
        // 打开音频
        if (!TextUtils.isEmpty(eventInfo.audio)){
          // Audio is opened only when eventInfo.audio is neither null nor empty, and false is
          // passed to openAudio.
          ClientManager.getInstance().openAudio(false);
        }
      break;

    }

    // These steps run after the switch for every event type, including types without a case. They
    // start a 5000 ms heartbeat and a 15000 ms call timer and set status 293.
    IntercomLogUtils.i("TryingAckOkEvent", "eventHandle(): send heart beat");
    // 定时发送心跳
    IntercomController.getInstance().startHeartbeat(5000);
    // 定时关闭对讲或者监控通话的计时器
    IntercomController.getInstance().startCallTimer(15000);
    // 更新通话状态为CONNECT_COMPLETION
    IntercomController.getInstance().updateCallStatus(293);
  }
}
