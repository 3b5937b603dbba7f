/*
 * Call-status query for a device: personId, subsystemCode and eventId travel in the nested
 * QueryEquipEntity held in p, and the sequencing fields come from RequestBase. getUrl appends the
 * query path to ServerConfig.serverUrl on each call, and getLogTag names the call for logging.
 */
package com.galsatix.media.library.mvp.jvideo.request;

import com.galsatix.media.library.config.ServerConfig;

/**
 * description:  查询设备状态
 */
public class QueryEquipStatus extends RequestBase{


    public static class QueryEquipEntity{
        /**
         * 操作人
         */
        private String personId;

        /**
         * 子系统编号
         */
        private String subsystemCode;

        /**
         * 事件编号
         */
        private String eventId;


        public String getEventId() {
            return eventId;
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

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public void setSubsystemCode(String subsystemCode) {
            this.subsystemCode = subsystemCode;
        }
    }

    /**
     * 查询参数
     */
    private QueryEquipEntity p;

    public QueryEquipEntity getP() {
        return p;
    }

    @Override
    public String getUrl() {
        return ServerConfig.serverUrl+"/api/jsLife/queryEquipCallStatus";
    }

    /**
     * p starts as null and is stored as passed, null included, so getP returns exactly what was
     * last set.
     */
    public void setP(QueryEquipEntity p) {
        this.p = p;
    }

    @Override
    public String getLogTag() {
        return "查询设备呼叫事件状态";
    }
}
