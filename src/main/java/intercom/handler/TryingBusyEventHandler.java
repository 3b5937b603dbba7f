/*
 * Busy answers to an outgoing call. A request is answered with code 273 and starts the trying
 * timer. For a response, eventType decides. An app call (type 2) with reason "12" or "13" is
 * transferred to the target in transfer, if one is given. Other app-call reasons report result 5.
 * Monitor types 3 and 12 report monitor result 5. Every response ends by setting internal state 7
 * and status 272.
 */
package intercom.handler;

import android.text.TextUtils;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;

/**
 * 主动呼叫时 服务 忙/占线 应答的处理
 */
public class TryingBusyEventHandler implements EventHandler {

    @Override public void handleEvent(EventInfo eventInfo) {
        IntercomLogUtils.i("TryingBusyEvent", "eventHandle(): event info -> " + eventInfo);
        // A request replies with 273 and then starts the 90 s (90000 ms) trying timer.
        if (eventInfo.isRequest) {
            String sdp = IntercomController.getInstance().buildBaseSdp(eventInfo.from, eventInfo.to, eventInfo.rid);
            ClientManager.getInstance().sendSdpInfo((short) 273, sdp);
            IntercomLogUtils.i("TryingBusyEvent", "eventHandle(): result = " + 0);

            // 启动 ACTION_PROCESS_RESPONSE_TIMEOUT 定时器
            IntercomController.getInstance().startTryingTimer(90000);
        } else {
            //服务端 应答请求
            switch (eventInfo.eventType) {
                case 2:
                    IntercomLogUtils.i("TryingBusyEvent", "eventHandle(): app call busy");
                    // Reasons are compared as strings with the literal first, so a null reason
                    // falls to the else branch and reports 5.
                    if ("12".equals(eventInfo.reason) || "13".equals(eventInfo.reason)) {
                        // With reason 12 or 13 but a null or empty transfer, nothing is reported.
                        // Only the state reset below runs.
                        if (!TextUtils.isEmpty(eventInfo.transfer)) {
                            // 传过来的话就用传来的内容
                            IntercomController.getInstance().transferCall(eventInfo.transfer);
                        }
                    } else {
                        IntercomController.getInstance().onAppCallResult(5);
                    }
                    break;
                case 3:
                    IntercomController.getInstance().onMonitorCallResult(5,
                        IntercomController.getInstance().monitorDevice,
                        IntercomController.getInstance().cameraOnline);
                    break;
                case 12:
                    IntercomController.getInstance().onMonitorCallResult(5,
                        IntercomController.getInstance().monitorDevice,
                        IntercomController.getInstance().cameraOnline);
                    break;
            }

            // 内部状状态标识重置
            IntercomController.getInstance().internalState = 7;
            // This reset follows the switch, so it also runs for event types without a case.
            IntercomController.getInstance().updateCallStatus(272);
        }
    }
}
