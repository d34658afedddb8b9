/*
 * Holds login reply fields as Strings: code, user id, phone, token, rcToken and guWenId, each with
 * a plain getter and setter.
 */
package com.example.dc.zupubao.model.entity;

/**
 * 登录用户（login / weChatLogin 返回）
 */
public class UserTokenInfoEntity {
    /**
     * code is stored as text with no check; any success test on it is made by whoever reads it.
     */
    private String code;
    private String id;
    private String phone;
    /**
     * token and rcToken are separate fields set independently; nothing here keeps them in step.
     */
    private String token;
    private String rcToken;
    private String guWenId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRcToken() {
        return rcToken;
    }

    public void setRcToken(String rcToken) {
        this.rcToken = rcToken;
    }

    public String getGuWenId() {
        return guWenId;
    }

    public void setGuWenId(String guWenId) {
        this.guWenId = guWenId;
    }
}
