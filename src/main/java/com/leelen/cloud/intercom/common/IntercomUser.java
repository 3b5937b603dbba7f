package com.leelen.cloud.intercom.common;

/**
 * The cloud account that the intercom logs on with (IntercomManager.initIntercom sets it from
 * the settings). No account id is configured here, so it is 0.
 */
public class IntercomUser {

    private volatile String username;
    private volatile String password;
    private volatile long accountId;

    public static IntercomUser getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public long getAccountId() {
        return accountId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    private static class InstanceHolder {
        static final IntercomUser INSTANCE = new IntercomUser();
    }
}
