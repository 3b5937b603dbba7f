/*
 * Carries area and equipment ids beside the inherited person id and subsystem code;
 * JvideoPresenter.openDoor copies all four onto its request.
 */
package com.galsatix.media.library.domain;

/**
 *  开门入参参数
 */
public class LocalJcEntity extends BaseEntity {


    /**区域ID */
    private String areaId;
    /**设备ID */
    private String equipmentId;

    public String getAreaId() {
        return areaId;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }
}
