// Stand-in for Google sign-in (a sign-in service that is not rebuilt here). It signs in the
// account that the setting "google.account" names (an e-mail); with no setting, sign-in is
// cancelled. The sign-in "page" is the intent itself: the host hands it back as the result.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";

    public Intent getSignInIntent(GoogleApiClient client) {
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        String email = System.getProperty("google.account");
        if (email != null) {
            intent.putExtra(EXTRA_ACCOUNT, email);
        }
        return intent;
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT);
        if (email == null) {
            return new GoogleSignInResult(null, Status.RESULT_CANCELED);
        }
        String name = email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@'));
        return new GoogleSignInResult(new GoogleSignInAccount("g-" + email, "token-" + email, email, name), Status.RESULT_SUCCESS);
    }

    /** Nothing is saved between runs, so a silent sign-in never finds an account. */
    public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        return new OptionalPendingResult<>(new GoogleSignInResult(null, Status.RESULT_CANCELED));
    }
}
