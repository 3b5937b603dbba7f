/*
 * Actions for the VoIP waiting tone, plus an undocumented init value.
 */
package com.galsatix.media.library.domain;

public enum VoipMusicType {
    init,
    /**播放等待音*/
    play,
    /**关闭等待音*/
    close
}
