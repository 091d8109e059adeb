// Stand-in for the Facebook SDK (a sign-in service that is not rebuilt here).
package com.facebook.login;

public class LoginResult {
    public final String accessToken;

    public LoginResult(String accessToken) {
        this.accessToken = accessToken;
    }
}
