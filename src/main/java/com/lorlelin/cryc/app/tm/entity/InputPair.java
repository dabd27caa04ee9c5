/*
 * Validates login form input: each setter checks its value against a whole-string regex and caches
 * the result. clearState, watchState and canLogin then read only those cached flags, so they
 * reflect the latest set calls.
 */
package com.lorlelin.cryc.app.tm.entity;

import android.text.TextUtils;
import android.view.View;

public class InputPair {
    private String userName;
    private boolean nameCorrect,passCorrect;

    private final String namePattern = "^(13[0-9]|14[5|7]|15[0|1|2|3|4|5|6|7|8|9]|18[0|1|2|3|5|6|7|8|9]|19[0-9])\\d{8}$";
    private final String passPattern = "^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{6,10}$";
    private final String namePattern1="^[a-zA-Z][a-zA-Z0-9_]{4,15}";
    private final String passPattern1="^[a-zA-Z]\\w{5,17}$";
    private final String namePatternN="[a-zA-Z0-9_]{4,20}";
    private final String passPatternN="[a-zA-Z0-9]{6,20}$";

    public void setUsername(String name) {
        this.userName = name;
        this.nameCorrect = isNameMatch(userName);
    }

    public boolean isNoUser() {
        return TextUtils.isEmpty(userName);
    }

    public void setPassword(String pass) {
        passCorrect = isPassMatch(pass);
    }
    /**
     * String.matches needs the whole name to fit 4 to 20 letters, digits or underscores: "ab_12"
     * passes, "ab" fails, and null throws.
     */
    public boolean isNameMatch(String name) {
        return name.matches(namePatternN);
    }
    /**
     * Accepts 6 to 20 ASCII letters or digits, so "abc_123" fails on the underscore.
     */
    public boolean isPassMatch(String pass) {
        return pass.matches(passPatternN);
    }


    public int clearState() {
        return nameCorrect ? View.VISIBLE : View.INVISIBLE;
    }

    public int watchState() {
        return passCorrect ? View.VISIBLE : View.INVISIBLE;
    }

    public boolean canLogin() {
        return nameCorrect && passCorrect;
    }

}
