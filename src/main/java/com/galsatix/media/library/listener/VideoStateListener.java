/*
 * Callback for a video connection: lifecycle stages as VideoHook values, and integer status codes.
 */
package com.galsatix.media.library.listener;

import com.galsatix.media.library.domain.VideoHook;

public interface VideoStateListener {
	
	/**
	 * 视频连接过程的生命周期
	 * */
	 public void videoLifeHook(VideoHook hookType);
	 
	 /**
	  * 视频连接返回的状态码
	  * */
	 public void statusCode(int status);
}
