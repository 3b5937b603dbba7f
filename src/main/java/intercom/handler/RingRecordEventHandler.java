package intercom.handler;

import com.leelen.cloud.intercom.entity.EventInfo;
import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import intercom.client.ClientManager;
import event.EventHandler;
import intercom.util.LogBuilder;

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
            StringBuffer sb = new StringBuffer();
            // Body lists From, To, RID and AudioBackChannel, then AMR, PCMA and PCMU lines at
            // 8000. Each line ends in a newline.
            String content = sb.append(LogBuilder.appendField(LogBuilder.appendField(LogBuilder.appendField(
                    LogBuilder.newBuilder("From="), info.from, sb, "\n", "To="), info.to, sb, "\n", "RID="),
                    info.rid, sb, "\n", "AudioBackChannel=").append(info.channel).toString())
                    .append("\n").append("Audio=AMR/8000").append("\n").append("Audio=PCMA/8000").append("\n")
                    .append("Audio=PCMU/8000").append("\n").toString();

            ClientManager.getInstance().sendSdpInfo((short) 263, content);
            IntercomLogUtils.i("RingRecordEvent", "eventHandle(): result = " + 0);
        }
    }
}
