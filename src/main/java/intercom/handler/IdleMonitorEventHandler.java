/*
 * Starts an outgoing monitor session from idle. It sets internalState to 1, arms a 15000 timer,
 * builds newline-separated key=value lines from the event, and passes them to
 * ClientManager.startConnect with code 257.
 */
package intercom.handler;

import android.text.TextUtils;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import event.EventHandler;
import intercom.client.ClientManager;
import intercom.client.IntercomController;

public class IdleMonitorEventHandler implements EventHandler{
    @Override
    public void handleEvent(EventInfo info) {
        IntercomLogUtils.i("IdleMonitorEvent", "eventHandle(): event info -> " + info);
        // Value 1 is the table state that holds the Trying handlers for 261, 272, 273, 274 and
        // 512.
        IntercomController.getInstance().internalState = 1;
        IntercomController.getInstance().startOperationTimer(15000);
        ClientManager controller = ClientManager.getInstance();
        StringBuffer sdp = new StringBuffer();
        sdp.append("From="+ info.from + "\n");
        sdp.append("To=" + info.to).append("\n");
        // DstNo and DstDid are written only when non-empty; the other fields are always written.
        // With from "A" and to "B", the text begins "From=A\nTo=B\n".
        if (!TextUtils.isEmpty(info.dstNo)) {
            sdp.append("DstNo=" + info.dstNo).append("\n");
        }
        sdp.append("RID=" + info.rid).append("\n");
        sdp.append("VideoOpen=" + info.videoOpen).append("\n");
        sdp.append("DID=" + info.deviceMark).append("\n");
        if (!TextUtils.isEmpty(info.dstDid)) {
            sdp.append("DstDid=" + info.dstDid).append("\n");
        }
        // These last three lines are fixed media offers that do not depend on the event.
        sdp.append("Video=H264/90000").append("\n");
        sdp.append("Audio=AMR/8000").append("\n");
        sdp.append("Resolution=720P,VGA,CIF").append("\n");
        controller.startConnect((short) 257, sdp.toString());
    }
}
