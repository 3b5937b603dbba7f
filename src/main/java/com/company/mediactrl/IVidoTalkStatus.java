/*
 * Callback for talk status changes, receiving an integer status code.
 */
package com.company.mediactrl;

public interface IVidoTalkStatus
{
    /**
     * 音视频对讲状态修改
     */
    void videoTalkStatusChanged(int nStatus);
}
