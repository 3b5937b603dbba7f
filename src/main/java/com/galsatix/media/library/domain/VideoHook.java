/*
 * Stages of a video connection, reported through VideoStateListener.videoLifeHook.
 */
package com.galsatix.media.library.domain;

public enum VideoHook {
    /**
     * 准备
     */
    PREPARE,
    /**
     * 开始
     */
    START,
    /**
     * 结束
     */
    FINISH
}
