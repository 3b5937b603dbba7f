package model;

/**
 * One received audio or video frame and its timestamp.
 */
public class MediaFrame {

    public byte[] data;
    public int timestamp;
}
