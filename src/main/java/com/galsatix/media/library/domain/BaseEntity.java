/*
 * Holds the subsystem code and person id shared by the request-parameter entities; accessors store
 * and return values as given, null included, without checks.
 */
package com.galsatix.media.library.domain;

public abstract class BaseEntity {
    private String subsystemCode;

    private String personId;

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getSubsystemCode() {
        return subsystemCode;
    }

    public void setSubsystemCode(String subsystemCode) {
        this.subsystemCode = subsystemCode;
    }
}
