// Stand-in for the Hikvision open video player SDK (HikVideoPlayerCallback): how a player reports
// the outcome of a play request.
package com.hikvision.open.hikvideoplayer;

public interface HikVideoPlayerCallback {
    enum Status { SUCCESS, FAILED, EXCEPTION }

    void onPlayerStatus(Status status, int errorCode);
}
