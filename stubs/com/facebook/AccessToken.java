// Stand-in for the Facebook SDK's access token (a sign-in service that is not rebuilt here): the
// token the app sends to its server, and the account it was issued for, which GraphRequest's
// "me" answers with.
package com.facebook;

public class AccessToken {
    private final String token;
    final String account;

    public AccessToken(String token, String account) {
        this.token = token;
        this.account = account;
    }

    public String getToken() {
        return token;
    }
}
