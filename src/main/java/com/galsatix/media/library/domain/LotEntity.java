/*
 * Event parameters: event id, scenarios, and its own person id and subsystem code, which shadow
 * BaseEntity's private fields. Because the matching getters and setters are overridden together,
 * values round-trip through this class's fields only, and BaseEntity's copies stay unset.
 */
package com.galsatix.media.library.domain;

public class LotEntity extends BaseEntity {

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

    /**
     * JvideoPresenter reads person id and subsystem code through these overrides when building
     * event and equipment requests.
     */
    @Override
    public String getPersonId() {
        return personId;
    }

    @Override
    public void setPersonId(String personId) {
        this.personId = personId;
    }
}
