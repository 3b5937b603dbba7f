/*
 * Remote door-open request that extends RequestBaseTwo directly, so unlike the other requests it
 * has no tn, cno or seqId fields. Its fields sit at the top level rather than in a nested p
 * holder, and getUrl appends the open-door path to ServerConfig.serverUrl on each call.
 */
package com.galsatix.media.library.mvp.jvideo.request;

import com.galsatix.media.library.config.ServerConfig;

/**
 * description:  远程开门
 */
public class OpenDoorRequest   extends RequestBaseTwo {

    /** 区域ID */
    private String areaId;
    /** 设备编号 */
    private String equipmentId;
    /** 默认1 */
    private String isVoip = "1";
    /** 操作模式 */
    private String operateMode = "1";
    /** 操作人 */
    private String personId;

    /** 子系统编号 */
    private String subsystemCode;

    public String getAreaId() {
        return areaId;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public String getIsVoip() {
        return isVoip;
    }

    public String getOperateMode() {
        return operateMode;
    }

    public String getPersonId() {
        return personId;
    }

    public String getSubsystemCode() {
        return subsystemCode;
    }


    @Override
    public String getUrl() {
        return ServerConfig.serverUrl +"/community/openDoor";
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    /**
     * Overwrites the default of "1"; any value, null included, is stored as given.
     */
    public void setIsVoip(String isVoip) {
        this.isVoip = isVoip;
    }

    /**
     * Replaces the default operateMode of "1" without checking the value.
     */
    public void setOperateMode(String operateMode) {
        this.operateMode = operateMode;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setSubsystemCode(String subsystemCode) {
        this.subsystemCode = subsystemCode;
    }

    @Override
    public String getLogTag() {
        return "远程开门";
    }
}
