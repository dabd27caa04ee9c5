/*
 * Carries a single token string, exposed read-only through getToken.
 */
package com.lorlelin.cryc.app.tm.entity;

import com.lorlelin.cryc.app.entity.BaseEntity;

public class LoginEntity extends BaseEntity<LoginEntity> {
    private String token;

    public String getToken() {
        return token;
    }
}
