package constants;

/**
 * Fields of the cloud frame head (intercom.connect.ProtocolPacket): the default field and the
 * sub-types (s_type) of the frames. The cloud answers a logon and a heartbeat with a frame of the
 * same sub-type; status 0 is success.
 */
public final class ProtocolConstants {

    public static final byte[] DEFAULT_FIELD = {0x00, 0x01};

    public static final byte[] LOGON = {0x00, 0x01};
    public static final byte[] HEARTBEAT = {0x00, 0x02};
    /** A push message to the account; its body is handed to houseChangeAck. */
    public static final byte[] PUSH = {0x00, 0x03};
    /** The account was logged on elsewhere. */
    public static final byte[] KICK = {0x00, 0x04};

    private ProtocolConstants() {
    }
}
