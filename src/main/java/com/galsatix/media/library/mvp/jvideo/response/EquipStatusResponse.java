/*
 * Response for the device call-status query, holding a list of VideoTalkStatus items whose door
 * and talk states are ints.
 */
package com.galsatix.media.library.mvp.jvideo.response;

import java.util.List;

/**
 * description:  查询设备响应
 */
public class EquipStatusResponse extends ResponseBase {


     /**
      * Declared as an inner, non-static class, so each instance needs an enclosing
      * EquipStatusResponse; unset states read as 0, the int default.
      */
     public class VideoTalkStatus {
        /**
         * 开门状态
         */
        private int accessStatus;


        /**
         * 通话状态
         */
        private int  talkStatus;

        public int getAccessStatus() {
            return accessStatus;
        }

        public int getTalkStatus() {
            return talkStatus;
        }

        public void setAccessStatus(int accessStatus) {
            this.accessStatus = accessStatus;
        }

        public void setTalkStatus(int talkStatus) {
            this.talkStatus = talkStatus;
        }
    }

    /**
     * 数据列表
     */
    private List<VideoTalkStatus> dataItems;

    /**
     * Returns the stored list itself, which is null until setDataItems runs.
     */
    public List<VideoTalkStatus> getDataItems() {
        return dataItems;
    }

    public void setDataItems(List<VideoTalkStatus> dataItems) {
        this.dataItems = dataItems;
    }
}
