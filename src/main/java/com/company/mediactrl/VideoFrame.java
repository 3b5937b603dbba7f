/*
 * Holds one video frame as a private copy of its first iLen bytes. A null source or non-positive
 * length leaves the previous frame unchanged.
 */
package com.company.mediactrl;

public class VideoFrame {
    private byte[] pVideoFrameBuf;
    private int iLen;

    public int getiLen()
    {
        return iLen;
    }
    public byte[] getpVideoFrameBuf()
    {
        return pVideoFrameBuf;
    }
    public void setVideoFrame(byte[] src, int iLen)
    {
        if(null != src && 0 < iLen)
        {
            this.iLen = iLen;
            pVideoFrameBuf = new byte[iLen];
            System.arraycopy(src, 0, pVideoFrameBuf, 0, iLen);
        }
    }
}
