package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import event.EventHandler;

/**
 * Only device type 774 gets a record reply. Other device types are just logged. No timer or state
 * change happens here.
 */
public class RingRecordEventHandler implements EventHandler {

    @Override
    public void handleEvent(EventInfo info) {
        IntercomLogUtils.i("RingRecordEvent", "eventHandle(): event info -> " + info);

        if (info.deviceType == 774) {
            // 发送数据包
            // Body lists From, To, RID and AudioBackChannel, then AMR, PCMA and PCMU lines at
            // 8000. Each line ends in a newline.
            String content = "From=" + info.from + "\nTo=" + info.to + "\nRID=" + info.rid + "\nAudioBackChannel="
                    + info.channel + "\nAudio=AMR/8000\nAudio=PCMA/8000\nAudio=PCMU/8000\n";

            ClientManager.getInstance().sendSdpInfo((short) 263, content);
            IntercomLogUtils.i("RingRecordEvent", "eventHandle(): result = " + 0);
        }
    }
}
