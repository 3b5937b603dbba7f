/*
 * A single shared heartbeat packet that sets only its frame type. It adds no body building of its
 * own.
 */
package protocol;

import constants.ProtocolConstants;
import intercom.connect.ProtocolPacket;

/**
 * The cloud heartbeat frame: an empty body.
 */
public class HeartbeatProtocol extends ProtocolPacket {

    public HeartbeatProtocol() {
        s_type = ProtocolConstants.HEARTBEAT;
    }

    public static HeartbeatProtocol getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        static final HeartbeatProtocol INSTANCE = new HeartbeatProtocol();
    }
}
