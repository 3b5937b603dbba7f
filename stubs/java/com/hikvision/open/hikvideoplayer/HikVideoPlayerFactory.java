// Stand-in for the Hikvision open video player SDK (HikVideoPlayerFactory): the SDK and its
// native decoder can't be had here. It keeps the init flags and hands out plain players.
package com.hikvision.open.hikvideoplayer;

public final class HikVideoPlayerFactory {
    private static String appKey;
    private static boolean printLog;

    private HikVideoPlayerFactory() {
    }

    public static void initLib(String key, boolean log) {
        appKey = key;
        printLog = log;
    }

    public static HikVideoPlayer provideHikVideoPlayer() {
        return new HikVideoPlayer();
    }
}
