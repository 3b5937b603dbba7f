package com.leelen.cloud.intercom.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EventInfoTest {

    @Test
    public void itsTextReadsBack() {
        EventInfo info = EventInfo.parse("From=10010\nTo=138\nRID=7\nDID=D7\nVideo=H264/90000\n"
                + "DeviceType=774\nDeviceName=Gate\nAudioBackChannel=1\nCameraOnline=1\n");
        EventInfo back = EventInfo.parse(info.toString());
        assertEquals(info.toString(), back.toString());
        assertEquals("D7", back.deviceMark);
        assertEquals(774, back.deviceType);
        assertEquals(1, back.channel);
        assertTrue(back.cameraOnline);
    }
}
