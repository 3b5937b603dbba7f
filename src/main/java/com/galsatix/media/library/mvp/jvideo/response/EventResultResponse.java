package com.galsatix.media.library.mvp.jvideo.response;

/**
 * 事件上报响应
 */
public class EventResultResponse extends ResponseBase {
}
