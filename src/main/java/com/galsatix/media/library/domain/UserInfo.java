/*
 * Login form data: company number, account and password, plus a pass key.
 * JvideoPresenter.userLogin copies only cno, usr and psw onto the login request.
 */
package com.galsatix.media.library.domain;

public class UserInfo {
    /**
     * PassKey
     */
    private String passKey;

    /************************************** 登录接口入参参数 ***********************************/
    /**
     * 企业编号
     */
    private String cno;
    /**
     * 用户账号
     */
    private String  usr;
    /**
     * 用户密码
     */
    private String psw;

    /**
     * The pass key is not read by userLogin; it is stored and returned unchanged.
     */
    public String getPassKey() {
        return passKey;
    }

    public void setPassKey(String passKey) {
        this.passKey = passKey;
    }

    public String getCno() {
        return cno;
    }

    public void setCno(String cno) {
        this.cno = cno;
    }

    public String getUsr() {
        return usr;
    }

    public void setUsr(String usr) {
        this.usr = usr;
    }

    public String getPsw() {
        return psw;
    }

    public void setPsw(String psw) {
        this.psw = psw;
    }
}
