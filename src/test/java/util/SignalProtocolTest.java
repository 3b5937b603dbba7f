package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.DoorStation;
import com.tutk.IOTC.IOTCAPIs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignalProtocolTest {

    @Test
    public void onlyAWholeFrameIsRead() {
        int session = IOTCAPIs.IOTC_Get_SessionID();
        IOTCAPIs.IOTC_Connect_ByUID_Parallel("DOOR-9", session);
        AVAPIs.avClientStart2(session, "admin", "", 15, new int[1], 0, new int[1]);
        DoorStation.of("DOOR-9").push(259, "Hook=1\n");
        byte[] frame = new byte[1024];
        int length = AVAPIs.avRecvIOCtrl(session, new int[1], frame, frame.length, 1000);
        SignalProtocol protocol = new SignalProtocol();
        protocol.parse(frame, length);
        // No request has reached the station yet, so the From, To and RID lines it addresses back
        // carry null.
        assertEquals("From=null\nTo=null\nRID=null\nHook=1\n", new String(protocol.getPacket()));
        protocol.parse(frame, length - 1);
        assertNull(protocol.getPacket());
        // Byte 20 lies in the payload after the 17-byte header. Changing it upsets the sum that
        // the trailing checksum byte cancels.
        frame[20]++;
        protocol.parse(frame, length);
        assertNull(protocol.getPacket());
        IOTCAPIs.IOTC_Session_Close(session);
    }
}
