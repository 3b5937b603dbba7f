/*
 * Checks that setVideoFrame keeps its own copy of the first n bytes, so a later write to the
 * source, such as source[0] = 9, does not show through. It also checks that a null source or a
 * zero length leaves the frame unchanged.
 */
package com.company.mediactrl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

public class VideoFrameTest {

    @Test
    public void copiesTheFirstBytesAndKeepsThemAgainstANullOrEmptySource() {
        byte[] source = {1, 2, 3, 4};
        VideoFrame frame = new VideoFrame();
        frame.setVideoFrame(source, 3);
        source[0] = 9;
        assertArrayEquals(new byte[] {1, 2, 3}, frame.getpVideoFrameBuf());
        assertEquals(3, frame.getiLen());
        assertNotSame(source, frame.getpVideoFrameBuf());

        frame.setVideoFrame(null, 2);
        frame.setVideoFrame(new byte[] {7}, 0);
        assertArrayEquals(new byte[] {1, 2, 3}, frame.getpVideoFrameBuf());
        assertEquals(3, frame.getiLen());
    }
}
