package com.leelen.cloud.intercom.listener;

import com.leelen.cloud.intercom.entity.EventInfo;

/**
 * Results and notices of the intercom SDK (IntercomManager.addListener). They arrive on the
 * SDK's worker threads. A result code is 1 for success, 2 for refused, 3 for timed out and 5 for
 * busy.
 */
public interface IntercomListener {

    void monitorSuccess(int result, boolean monitorDevice, boolean cameraOnline);

    void monitorSuccess(int result);

    void answerAck(int result);

    void hangupReasonAck(String reason);

    void openAck(int result);

    void openVideoAck(int result);

    void closeVideoAck(int result);

    void leaveWordAck(int result);

    /** The cloud logged this account out. */
    void wanLoginoutAck();

    /** A push message of the cloud. */
    void houseChangeAck(byte[] message);

    void appCallSuccess(int result);

    void cameraOffline();

    void reconnectAck(int result);

    /** No video arrives any more; the call is hung up. */
    void videoStopAck();

    void onError(String status);

    void transferCall(String transfer);

    /** "1" when another handset has taken the door station, "0" when it is free. */
    void rcvHookNotify(String hookState);

    void rcvFirstVideo();

    void rcvHangUp(int result);

    void deviceHookSuccess();

    void playFirstVideo();

    /** The door station rings this phone; info holds the call's fields. */
    void deviceCallSuccess(EventInfo info);

    void netStateAck();

    void networkBadAck();

    void networkErr(int code);
}
