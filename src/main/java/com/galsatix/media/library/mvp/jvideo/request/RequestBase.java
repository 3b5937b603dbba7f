/*
 * Abstract base that adds the tn, cno and seqId fields to RequestBaseTwo; subclasses still supply
 * getUrl and getLogTag, and all three fields stay null unless set.
 */
package com.galsatix.media.library.mvp.jvideo.request;

/**
 * 请求基类
 */
public abstract class RequestBase extends RequestBaseTwo {

    private String tn;

    private String cno;

    /**
     *序列号
     */
    private String seqId;

    public String getCno() {
        return cno;
    }

    public String getSeqId() {
        return seqId;
    }

    public String getTn() {
        return tn;
    }

    public void setCno(String cno) {
        this.cno = cno;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }
}
