// Stand-in for the TUTK P2P SDK (AV API); see README, "Stand-ins".
package com.tutk.IOTC;

/**
 * Stand-in for the AV part of the TUTK P2P SDK: the signalling (IOCtrl) and the audio and video
 * of a session with the stand-in door station (DoorStation). The client index of a session is
 * its session id, its server index the session id + 1000. Error codes: -20010 no such index,
 * -20011 nothing received in time, -20012 no frame ready.
 */
public class AVAPIs {

    public static int avInitialize(int maxChannels) {
        return maxChannels;
    }

    public static int avDeInitialize() {
        return 0;
    }

    public static int avClientStart2(int sessionId, String account, String password, int timeoutSec,
                                     int[] serviceType, int channel, int[] resend) {
        DoorStation station = DoorStation.at(sessionId);
        return station == null ? -20010 : station.open(sessionId);
    }

    public static int avSendIOCtrlExit(int avIndex) {
        return 0;
    }

    public static void avClientStop(int avIndex) {
        DoorStation station = DoorStation.at(avIndex);
        if (station != null) {
            station.stop();
        }
    }

    public static int avServStart3(int sessionId, String account, String password, int timeoutSec,
                                   int serviceType, int channel, int[] resend) {
        return DoorStation.at(sessionId) == null ? -20010 : sessionId + 1000;
    }

    public static void avServStop(int serverIndex) {
    }

    public static int avSendIOCtrl(int avIndex, int type, byte[] data, int length) {
        DoorStation station = DoorStation.at(avIndex);
        return station == null ? -20010 : station.receive(type, data, length);
    }

    public static int avRecvIOCtrl(int avIndex, int[] type, byte[] buffer, int maxSize, int timeoutMs) {
        DoorStation station = DoorStation.at(avIndex);
        return station == null ? -20010 : station.nextSignal(type, buffer, timeoutMs);
    }

    public static int avRecvFrameData2(int avIndex, byte[] buffer, int maxSize, int[] outBufSize,
                                       int[] outFrameSize, byte[] frameInfo, int frameInfoSize,
                                       int[] outFrameInfoSize, int[] frameNumber) {
        DoorStation station = DoorStation.at(avIndex);
        int size = station == null ? -20010 : station.nextVideo(buffer, frameInfo, frameNumber);
        outBufSize[0] = Math.max(size, 0);
        outFrameSize[0] = Math.max(size, 0);
        outFrameInfoSize[0] = 16;
        return size;
    }

    public static int avRecvAudioData(int avIndex, byte[] buffer, int maxSize, byte[] frameInfo,
                                      int frameInfoSize, int[] frameNumber) {
        DoorStation station = DoorStation.at(avIndex);
        return station == null ? -20010 : station.nextAudio(buffer, frameInfo, frameNumber);
    }

    public static int avSendAudioData(int serverIndex, byte[] data, int length, byte[] frameInfo,
                                      int frameInfoSize) {
        DoorStation station = DoorStation.at(serverIndex);
        if (station == null) {
            return -20010;
        }
        station.audioReceived.incrementAndGet();
        return 0;
    }
}
