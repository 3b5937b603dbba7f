/*
 * Door-open response carrying the result as a Boolean and the seqId of the event.
 */
package com.galsatix.media.library.mvp.jvideo.response;

/**
 * description:  开门响应事件
 */
public class OpenDoorResponse extends ResponseBase {

    /**
     *  开门结果
     */
    private Boolean right;

    /**
     * 事件id
     */
    private String seqId;

    /**
     * May return null when no result was set; unboxing that to boolean throws
     * NullPointerException.
     */
    public Boolean getRight() {
        return right;
    }

    public String getSeqId() {
        return seqId;
    }

    public void setRight(Boolean right) {
        this.right = right;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }
}
