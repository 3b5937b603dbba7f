// Stand-in for the Linphone media engine (its manager); see README, "Stand-ins".
package com.linphone;

import com.linphone.core.LinphoneCore;

/**
 * Stand-in for the media engine's manager: hands out the one engine (LinphoneCore), made when
 * first asked for.
 */
public class LinphoneManager {

    private static LinphoneCore core;

    public static synchronized LinphoneCore getLc() {
        if (core == null) {
            core = new LinphoneCore();
        }
        return core;
    }
}
