package com.galsatix.media.library.mvp.jvideo.request;

/**
 * 请求基类
 */
public abstract class RequestBaseTwo {

    /**
     * 日志Tag
     */
    public abstract  String getLogTag();


    /**
     * 返回请求地址
     * @return
     */
    public abstract  String getUrl();

}
