/*
 * Turns an invite event into a connect request whose text body carries the event's addressing,
 * CID, video flag and device mark, plus fixed media offers.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;

/**
 * Starts an outgoing invite from idle: state 1, connection type 256, and a 15000 ms timer that
 * starts only after startConnect returns.
 */
public class IdleInviteEventHandler implements EventHandler {

    @Override
    public void handleEvent(EventInfo info) {
        IntercomLogUtils.i("IdleInviteEvent", "eventHandle(): event info -> " + info);

        IntercomController.getInstance().internalState = 1;

        ClientManager clientManager = ClientManager.getInstance();
        // Body order is From, To, RID, CID, VideoOpen and DID, then the fixed Video=H264/90000,
        // Audio=AMR/8000 and Resolution=720P,VGA,CIF lines, each ending in \n. For example, rid 3
        // yields RID=3\n.
        clientManager.startConnect((short) 256,
                "From=" + info.from + "\nTo=" + info.to + "\nRID=" + info.rid + "\nCID=" + info.cid
                        + "\nVideoOpen=" + info.videoOpen + "\nDID=" + info.deviceMark
                        + "\nVideo=H264/90000\nAudio=AMR/8000\nResolution=720P,VGA,CIF\n");

        // 开启定时器
        IntercomController.getInstance().startOperationTimer(15000);
    }
}
