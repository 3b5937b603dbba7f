/*
 * A plain holder filled through setters. Only mobileImei has a getter, so no method here returns
 * the other five fields.
 */
package com.galsatix.media.library.domain;

/**
 * What getPhoneInfo reads from the phone; only the IMEI (or Android ID) is used.
 */
public class MobileInfo {

    private String mobileImei;
    private String mobileImsi;
    private String mobileModel;
    private String mobileBrand;
    private String mobileNum1;
    private String sysVersion;

    public String getMobileImei() {
        return mobileImei;
    }

    public void setMobileImei(String mobileImei) {
        this.mobileImei = mobileImei;
    }

    /**
     * The setters store values as given, with no null or format checks.
     */
    public void setMobileImsi(String mobileImsi) {
        this.mobileImsi = mobileImsi;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public void setMobileBrand(String mobileBrand) {
        this.mobileBrand = mobileBrand;
    }

    public void setMobileNum1(String mobileNum1) {
        this.mobileNum1 = mobileNum1;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }
}
