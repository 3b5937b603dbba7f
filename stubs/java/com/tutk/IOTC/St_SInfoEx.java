// Stand-in for the TUTK P2P SDK (extended session info); see README, "Stand-ins".
package com.tutk.IOTC;

/**
 * Stand-in for the TUTK P2P SDK's extended session info: the NAT types of both ends (1 to 4;
 * 0 when there is none, as on the LAN of the stand-in door station).
 */
public class St_SInfoEx {

    public int LocalNatType;
    public int RemoteNatType;
}
