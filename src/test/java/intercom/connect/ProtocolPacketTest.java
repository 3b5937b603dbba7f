/*
 * Builds a logon request frame with LogonProtocol and parses it back with ProtocolPacket.parse. It
 * checks that the type, default field, length, both keys, body and trailing checksum round-trip,
 * and that a frame cut short or with a byte too many parses to null.
 */
package intercom.connect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import constants.ProtocolConstants;
import protocol.LogonProtocol;
import util.ByteUtils;

@RunWith(RobolectricTestRunner.class)
public class ProtocolPacketTest {

    @Test
    public void aFrameReadsBackAndOnlyWhole() {
        LogonProtocol logon = new LogonProtocol();
        Arrays.fill(logon.usernameBytes, (byte) 7);
        byte[] key1 = ByteUtils.toKeyBytes("0001", 42);
        byte[] key2 = ByteUtils.toKeyBytes("0000", 0);
        byte[] frame = logon.getRequestData(key1, key2);

        ProtocolPacket packet = ProtocolPacket.parse(frame);
        assertArrayEquals(ProtocolConstants.LOGON, packet.s_type);
        assertArrayEquals(ProtocolConstants.DEFAULT_FIELD, packet.default_field);
        assertEquals(33 + 52 + 3, packet.u4_body_len);
        assertArrayEquals(key1, packet.key1);
        assertArrayEquals(key2, packet.key2);
        assertArrayEquals(logon.body, packet.body);
        // The bytes are summed as byte, so the sum wraps around. A total of zero means the last
        // byte cancels the sum of all the others.
        byte sum = 0;
        for (byte b : frame) {
            sum += b;
        }
        assertEquals(0, sum);
        assertEquals(frame[frame.length - 1], packet.checksum);

        // 35 bytes is a cut-off frame, shorter than the length its own header declares.
        assertNull(ProtocolPacket.parse(Arrays.copyOf(frame, 35)));
        // One extra byte also disagrees with the declared length, so this is rejected too.
        assertNull(ProtocolPacket.parse(Arrays.copyOf(frame, frame.length + 1)));
    }
}
