// Stand-in for the TUTK P2P SDK (session API); see README, "Stand-ins".
package com.tutk.IOTC;

/**
 * Stand-in for the session part of the TUTK P2P SDK. A session reaches the stand-in door station
 * of its UID (DoorStation) on the LAN. Error codes: -90 the device is offline, -14 no such
 * session.
 */
public class IOTCAPIs {

    public static int IOTC_Initialize2(int udpPort) {
        return 0;
    }

    public static int IOTC_DeInitialize() {
        return 0;
    }

    public static int IOTC_Get_SessionID() {
        return DoorStation.newSessionId();
    }

    public static int IOTC_Connect_ByUID_Parallel(String uid, int sessionId) {
        return DoorStation.connect(uid, sessionId);
    }

    public static void IOTC_Session_Close(int sessionId) {
        DoorStation.close(sessionId);
    }

    public static int IOTC_Connect_Stop_BySID(int sessionId) {
        return 0;
    }

    public static int IOTC_Session_Check(int sessionId, St_SInfo info) {
        if (DoorStation.at(sessionId) == null) {
            return -14;
        }
        info.Mode = 2;
        return 0;
    }

    public static int IOTC_Session_Check_Ex(int sessionId, St_SInfoEx info) {
        return DoorStation.at(sessionId) == null ? -14 : 0;
    }

    public static int IOTC_Session_Get_Free_Channel(int sessionId) {
        return DoorStation.at(sessionId) == null ? -14 : 1;
    }
}
