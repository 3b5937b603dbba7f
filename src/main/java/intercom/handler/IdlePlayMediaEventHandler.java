/*
 * Starts media playback from idle. It sets state 1, arms a 15000 ms operation timer, then calls
 * startConnect with type 295 and a body of From, To, RID, DID and RecordID lines.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;

public class IdlePlayMediaEventHandler implements EventHandler {

    @Override
    public void handleEvent(EventInfo info) {
        IntercomLogUtils.i("IdlePlayMediaEvent", "eventHandle(): event info -> " + info);

        // Unlike both invite handlers, the timer is armed before startConnect rather than after it
        // returns.
        IntercomController.getInstance().internalState = 1;

        // 开启定时器
        IntercomController.getInstance().startOperationTimer(15000);

        // Values are appended with StringBuffer as they are, so a null field shows up as the text
        // null in the body.
        ClientManager.getInstance().startConnect((short) 295,
                new StringBuffer().append("From=").append(info.from).append("\nTo=").append(info.to).append("\nRID=")
                        .append(info.rid).append("\nDID=").append(info.deviceMark).append("\nRecordID=")
                        .append(info.recordID).append("\n").toString());
    }
}
