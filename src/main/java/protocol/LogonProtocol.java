package protocol;

import constants.ProtocolConstants;
import intercom.connect.ProtocolPacket;

/**
 * The cloud logon frame: its body is the 20-byte username and the 32-byte password that
 * BaseConnect.logon writes in.
 */
public class LogonProtocol extends ProtocolPacket {

    public byte[] usernameBytes = new byte[20];
    public byte[] passwordBytes = new byte[32];

    public LogonProtocol() {
        s_type = ProtocolConstants.LOGON;
    }

    public static LogonProtocol getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public synchronized boolean buildBody() {
        body = new byte[usernameBytes.length + passwordBytes.length];
        System.arraycopy(usernameBytes, 0, body, 0, usernameBytes.length);
        System.arraycopy(passwordBytes, 0, body, usernameBytes.length, passwordBytes.length);
        return true;
    }

    private static class InstanceHolder {
        static final LogonProtocol INSTANCE = new LogonProtocol();
    }
}
