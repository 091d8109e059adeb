// Stand-in for the Facebook SDK's login (a sign-in service that is not rebuilt here). It signs in
// the account that the setting "facebook.account" names (an e-mail), with the access token
// "fb-token-" + that e-mail. The sign-in "page" is the intent the login button starts: the host
// hands it back as the result. A cancelled result is a cancel; an answer without an account (no
// setting) is an error.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    public static final String EXTRA_ACCOUNT = "facebookAccount", EXTRA_TOKEN = "access_token";
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.callbacks.put(REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                String account = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT);
                if (resultCode != Activity.RESULT_OK) {
                    callback.onCancel();
                } else if (account == null) {
                    callback.onError(new FacebookException("The sign-in returned no account."));
                } else {
                    callback.onSuccess(new LoginResult(new AccessToken(data.getStringExtra(EXTRA_TOKEN), account)));
                }
            }
        });
    }

    public void logIn(Activity activity) {
        Intent intent = new Intent("com.facebook.LOGIN");
        String email = System.getProperty("facebook.account");
        if (email != null) {
            intent.putExtra(EXTRA_ACCOUNT, email);
            intent.putExtra(EXTRA_TOKEN, "fb-token-" + email);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
