/*
 * Asks to close video while a stream runs. A base SDP is built from from, to and rid, a 10000 ms
 * operation timer is armed, and the SDP goes out as packet type 289.
 */
package intercom.handler;

import android.annotation.SuppressLint;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;

public class StreamRunningCloseVideoEventHandler implements EventHandler {

    @SuppressLint("LongLogTag")
    @Override
    public void handleEvent(EventInfo info) {
        IntercomLogUtils.i("StreamRunningCloseVideoEvent", "eventHandle(): event info -> " + info);

        // 发送数据包
        String content = IntercomController.getInstance().buildBaseSdp(info.from, info.to, info.rid);

        // 开启定时器
        IntercomController.getInstance().startOperationTimer(10000);

        // There is no isRequest check, so every event routed here sends this packet.
        ClientManager.getInstance().sendSdpInfo((short) 289, content);

        IntercomLogUtils.i("StreamRunningCloseVideoEvent", "eventHandle(): result = " + 0);
    }
}
