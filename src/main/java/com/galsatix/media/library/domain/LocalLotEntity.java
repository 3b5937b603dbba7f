/*
 * Repeats LotEntity's fields and accessors with private fields of its own. Every accessor reads
 * and writes only those fields, so the LotEntity and BaseEntity copies stay null. Code typed as
 * LotEntity, such as JvideoPresenter, still reaches these values through overriding.
 */
package com.galsatix.media.library.domain;

public class LocalLotEntity extends LotEntity {

    /**事件ID */
    private String eventId;

    private String scenarios;

    // 子类自有字段，遮蔽父类同名字段
    private String personId;

    private String subsystemCode;

    /**
     *  事件ID
     */
    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Pairs with getSubsystemCode below; overriding just one of them would split reads and writes
     * across two fields.
     */
    @Override
    public void setSubsystemCode(String subsystemCode) {
        this.subsystemCode = subsystemCode;
    }

    public String getScenarios() {
        return scenarios;
    }

    public void setScenarios(String scenarios) {
        this.scenarios = scenarios;
    }
    @Override
    public String getSubsystemCode() {
        return subsystemCode;
    }

    @Override
    public String getPersonId() {
        return personId;
    }

    @Override
    public void setPersonId(String personId) {
        this.personId = personId;
    }
}
