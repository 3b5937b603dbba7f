package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;
import intercom.util.LogBuilder;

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
        StringBuffer buffer = new StringBuffer();
        // Keys in order are From, To, RID, CID, VideoOpen and DID, then fixed Video, Audio and
        // Resolution lines. Every line ends in a newline.
        clientManager.startConnect((short) 256,
                buffer.append(LogBuilder.appendField(LogBuilder.appendField(LogBuilder.appendField(
                        LogBuilder.appendField(LogBuilder.newBuilder("From="), info.from, buffer, "\n", "To="),
                        info.to, buffer, "\n", "RID="), info.rid, buffer, "\n", "CID="), info.cid, buffer, "\n",
                        "VideoOpen=").append(info.videoOpen).toString()).append("\n").append("DID=" + info.deviceMark)
                        .append("\n").append("Video=H264/90000").append("\n").append("Audio=AMR/8000").append("\n")
                        .append("Resolution=720P,VGA,CIF").append("\n").toString());

        // 开启定时器
        IntercomController.getInstance().startOperationTimer(15000);
    }
}
