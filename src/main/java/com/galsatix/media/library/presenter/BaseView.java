package com.galsatix.media.library.presenter;

import com.galsatix.media.library.mvp.jvideo.response.ResponseBase;

/**
 * description:  视图接口
 */
public interface BaseView<P extends ResponseBase> {

    /**
     * 显示加载框
     */
    void showLoading();


    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 请求成功
     */
    void successAction(int id, P p);


    /**
     * 请求异常
     */
    void failAction(int id, JsHttpException p);
}
