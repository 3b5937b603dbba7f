/*
 * Sends close-video code 289 while ringing. It arms a 10000 timer first and leaves internalState
 * unchanged, so a reply or 512 timeout is handled by other state-2 rows.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import event.EventHandler;
import intercom.client.ClientManager;
import intercom.client.IntercomController;

public class RingCloseVideoEventHandler implements EventHandler{

    @Override
    public void handleEvent(EventInfo info) {
        IntercomLogUtils.i("RingCloseVideoEvent", "eventHandle(): event info -> " + info);
        String sdp = IntercomController.getInstance().buildBaseSdp(info.from, info.to, info.rid);
        IntercomController.getInstance().startOperationTimer(10000);
        ClientManager.getInstance().sendSdpInfo((short) 289, sdp);
        IntercomLogUtils.i("RingCloseVideoEvent", "eventHandle(): result = " + 0);
    }
}
