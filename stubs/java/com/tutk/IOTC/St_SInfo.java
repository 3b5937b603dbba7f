// Stand-in for the TUTK P2P SDK (session info); see README, "Stand-ins".
package com.tutk.IOTC;

/**
 * Stand-in for the TUTK P2P SDK's session info: how the session is connected (0 P2P, 1 relay,
 * 2 LAN).
 */
public class St_SInfo {

    public int Mode;
}
