/*
 * Starts an app-side invite. The shared state goes to 1, then startConnect is called with type 262
 * and a From/To/RID/DID body. Only after that is a 15000 ms operation timer armed.
 */
package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import intercom.client.IntercomController;
import event.EventHandler;

public class IdleAppInviteEventHandler implements EventHandler {

    @Override
    public void handleEvent(EventInfo info) {
        IntercomLogUtils.i("IdleAppInviteEvent", "eventHandle(): event info -> " + info);

        IntercomController.getInstance().internalState = 1;

        ClientManager clientManager = ClientManager.getInstance();
        // Every key=value line ends in \n, with no CID or media lines. For example, from a, to b,
        // rid 3 and DID d give From=a\nTo=b\nRID=3\nDID=d\n.
        clientManager.startConnect((short) 262,
                "From=" + info.from + "\nTo=" + info.to + "\nRID=" + info.rid + "\nDID=" + info.deviceMark + "\n");

        // 开启定时器
        IntercomController.getInstance().startOperationTimer(15000);
    }
}
