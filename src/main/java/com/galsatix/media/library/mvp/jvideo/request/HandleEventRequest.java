/*
 * Describes the event-handling notification request: the four event fields travel in a nested
 * HandleEventEntity held in p, while the sequencing fields come from RequestBase. getUrl appends a
 * fixed path to ServerConfig.serverUrl, and getLogTag supplies the label that RequestBaseTwo
 * requires.
 */
package com.galsatix.media.library.mvp.jvideo.request;

import com.galsatix.media.library.config.ServerConfig;

/**
 * 处理事件通知请求
 */
public class HandleEventRequest extends RequestBase{

    /**
     * Plain holder for the event fields; every property stays null until its setter is called, and
     * no setter checks its argument.
     */
    public static class HandleEventEntity{


        /**
         * 人员编号
         */
        private String personId;

        /**
         * 事件编号
         */
        private String eventId;

        /**
         * 子系统编号
         */
        private String  subsystemCode;

        /**
         * 事件状态
         */
        private String eventState;

        public String getEventId() {
            return eventId;
        }

        public String getEventState() {
            return eventState;
        }

        public String getPersonId() {
            return personId;
        }

        public String getSubsystemCode() {
            return subsystemCode;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public void setEventState(String eventState) {
            this.eventState = eventState;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public void setSubsystemCode(String subsystemCode) {
            this.subsystemCode = subsystemCode;
        }
    }

    /**
     * 通知事件参数
     */
   private HandleEventEntity p;

    public HandleEventEntity getP() {
        return p;
    }

    @Override
    public String getUrl() {
        // Concatenated on each call, so a later change to ServerConfig.serverUrl changes the
        // address returned even for requests built earlier.
        return ServerConfig.serverUrl+"/api/jsLife/connectOrhandUp";
    }

    public void setP(HandleEventEntity p) {
        this.p = p;
    }

    @Override
    public String getLogTag() {
        return "处理事件通知";
    }
}
