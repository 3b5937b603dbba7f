/*
 * Answering a ringing call. Every event first starts a 10000 ms operation timer. A request sets
 * internal state 5 and sends a hook message with code 258, listing From, To, RID, two audio codecs
 * and the back channel. A response sends a code 272 acknowledgement that also carries Reason,
 * VideoOpen, a video codec, a resolution, the back channel and one audio codec. It then stops the
 * tone, sets state 6 and notifies listeners.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.listener.IntercomListener;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;

/**
 * 主动接听设备端被动振铃的事件处理
 */
public class RingHookEventHandler implements EventHandler {

    @Override
    public void handleEvent(EventInfo eventInfo) {
        IntercomLogUtils.i("RingHookEvent", "eventHandle(): event info -> " + eventInfo);
        // 启动 ACTION_MONITOR_OPERATION 定时器
        IntercomController.getInstance().startOperationTimer(10000);

        // The operation timer above covers both branches, because it starts before isRequest is
        // checked.
        if (eventInfo.isRequest) {
            // 服务器请求事件
            IntercomController.getInstance().internalState = 5;
            IntercomLogUtils.i("RingHookEvent", "initInviteHookSdp()");
            // Lines are joined with "\n" and the last one also ends with it. For example, from A,
            // to B and rid 1 give text starting "From=A\nTo=B\nRID=1\n".
            StringBuffer strBuf = new StringBuffer();
            strBuf.append("From=" + eventInfo.from) //
                  .append("\n") //
                  .append("To=" + eventInfo.to) //
                  .append("\n") //
                  .append("RID=" + eventInfo.rid);
            strBuf.append("\n");
            strBuf.append("Audio=AMR/8000");
            strBuf.append("\n");
            strBuf.append("Audio=PCMA/8000");
            strBuf.append("\n");
            // Only AMR and PCMA are offered here. PCMU, which the monitor hook message also lists,
            // is left out.
            strBuf.append("AudioBackChannel=" + eventInfo.channel);
            strBuf.append("\n");
            IntercomLogUtils.e("RingHookEvent", strBuf.toString());
            String sdp = strBuf.toString();
            ClientManager.getInstance().sendSdpInfo((short) 258, sdp);
            IntercomLogUtils.i("RingHookEvent", "eventHandle(): result = " + 0);
        } else {
            // 服务器应答事件
            IntercomLogUtils.i("RingHookEvent", "initAppInviteHookAckOkSdp()");
            // The acknowledgement puts the back channel before the audio codec, the reverse of the
            // request text's order.
            StringBuffer strBuf = new StringBuffer();
            strBuf.append("From=" + eventInfo.from) //
                  .append("\n") //
                  .append("To=" + eventInfo.to) //
                  .append("\n") //
                  .append("RID=" + eventInfo.rid) //
                  .append("\n") //
                  .append("Reason=" + eventInfo.reason) //
                  .append("\n") //
                  .append("VideoOpen=" + eventInfo.videoOpen);
            strBuf.append("\n");
            strBuf.append("Video=H264/90000");
            strBuf.append("\n");
            strBuf.append("Resolution=VGA");
            strBuf.append("\n");
            strBuf.append("AudioBackChannel=" + eventInfo.channel);
            strBuf.append("\n");
            strBuf.append("Audio=AMR/8000");
            strBuf.append("\n");
            IntercomLogUtils.e("RingHookEvent", strBuf.toString());
            String sdp = strBuf.toString();

            ClientManager.getInstance().sendSdpInfo((short) 272, sdp);
            IntercomLogUtils.i("RingHookEvent", "manager eventHandle(): result = " + 0);

            // 停止提示音
            IntercomController.getInstance().stopTone();
            // 更新内部状态标识
            IntercomController.getInstance().internalState = 6;
            // 通知主动接听成功
            for (IntercomListener listener : IntercomController.getInstance().intercomListeners) {
                // deviceHookSuccess is called on each registered listener only after the tone is
                // stopped and state 6 is set.
                listener.deviceHookSuccess();
            }
        }
    }
}
