/*
 * Carries the username and password for a login request; the constructor sets both once.
 */
package com.lorlelin.cryc.app.tm.model;

/**
 * 登录请求体
 */
public class LoginModel {
    private String username;
    private String password;

    public LoginModel(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
