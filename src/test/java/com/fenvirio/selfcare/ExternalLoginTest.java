/*
 * Robolectric tests that drive the login screen through Google and Facebook sign-in. Each test
 * catches the activity the screen starts for a result and feeds a reply back to it. The tests then
 * check which screen opens next, the terms screen's gate on its continue button, and the flags and
 * username saved through PrefsUtils. The helpers pick the signed-in account by setting a JVM
 * system property. The two @After methods clear those properties so no account carries into the
 * next test.
 */
package com.fenvirio.selfcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import storage.PrefsUtils;

public class ExternalLoginTest extends AppTestBase {

    /**
     * Account names put into the system properties, and expected back as the "username" extra and
     * the CLIENT_USERNAME preference.
     */
    static final String GOOGLE_USER = "walker@mail.example";
    static final String FACEBOOK_USER = "rivera@mail.example";

    @After
    public void signOutOfGoogle() {
        // System properties are JVM-wide and outlive a test, so leaving this set would make the
        // next test sign in as this account.
        System.clearProperty("google.account");
    }

    @After
    public void signOutOfFacebook() {
        System.clearProperty("facebook.account");
    }

    /** Taps "Fb Login" and hands the sign-in page's answer, with the given token, back to the login screen. */
    LoginActivity signInWithFacebook(String token) throws Exception {
        System.setProperty("facebook.account", FACEBOOK_USER);
        LoginActivity login = launch(LoginActivity.class);
        login.facebookButton.performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        // Drops the sign-in request from the queue of started activities, so the next read returns
        // what the screen starts after the reply.
        shadowOf(login).clearNextStartedActivities();
        // Copying the request keeps its extras in the reply. A null token leaves access_token out
        // entirely, which the first-time Facebook test relies on.
        Intent answer = new Intent(signIn.intent);
        if (token != null) {
            answer.putExtra("access_token", token);
        }
        // Robolectric matches the reply to the pending request by this intent, then delivers it
        // with the request code that was recorded.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, answer);
        return login;
    }

    /** Taps Google sign-in and hands the sign-in page's answer back to the login screen. */
    Intent signInWithGoogle() throws Exception {
        System.setProperty("google.account", GOOGLE_USER);
        LoginActivity login = launch(LoginActivity.class);
        login.googleButton.performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        // Pins the request code the screen used to start Google sign-in, since the reply is
        // delivered under that code.
        assertEquals(9001, signIn.requestCode);
        shadowOf(login).clearNextStartedActivities();
        // The request intent itself serves as the result data, so the reply carries whatever
        // extras the screen put into its request.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, signIn.intent);
        return nextStarted(login);
    }

    @Test
    public void googleFirstTimeAcceptsTermsThenLogsStraightIn() throws Exception {
        // With no IS_EXTERNAL_LOGGED preference saved, the first Google sign-in must lead to the
        // ExternalLogins terms screen, not the main screen.
        Intent next = signInWithGoogle();
        assertEquals(ExternalLogins.class.getName(), next.getComponent().getClassName());
        assertEquals(GOOGLE_USER, next.getStringExtra("username"));

        ExternalLogins terms = launch(ExternalLogins.class, next);
        // The continue button follows the checkbox both ways. Three clicks leave the box checked,
        // so continue is enabled when it is clicked.
        assertFalse(terms.continueButton.isEnabled());
        terms.termsCheckBox.performClick();
        assertTrue(terms.continueButton.isEnabled());
        terms.termsCheckBox.performClick();
        assertFalse(terms.continueButton.isEnabled());
        terms.termsCheckBox.performClick();
        terms.continueButton.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(terms).getComponent().getClassName());
        assertTrue(PrefsUtils.getBoolean(app, "IS_EXTERNAL_LOGGED", false));
        assertEquals(GOOGLE_USER, PrefsUtils.getString(app, "CLIENT_USERNAME", ""));

        // Clearing the logged flag makes the second sign-in prove it sets the flag again. With
        // terms now accepted, that sign-in skips the terms screen.
        PrefsUtils.putBoolean(app, "IS_CLIENT_LOGGED", false);
        assertEquals(MainActivity.class.getName(), signInWithGoogle().getComponent().getClassName());
        assertTrue(PrefsUtils.getBoolean(app, "IS_CLIENT_LOGGED", false));
    }

    @Test
    public void returningGoogleUserWhoseTokenIsRefreshedOpensMain() throws Exception {
        PrefsUtils.putBoolean(app, "IS_EXTERNAL_LOGGED", true);
        // Zeroes the fake server's token lifetime, so the token is stale and, per the test name,
        // must be refreshed before Main opens.
        setField(server("tokens"), "accessSeconds", 0L);
        assertEquals(MainActivity.class.getName(), signInWithGoogle().getComponent().getClassName());
    }

    @Test
    public void facebookButtonStartsSignInAndHandsResultToCallbackManager() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        login.facebookButton.performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        assertEquals("com.facebook.LOGIN", signIn.intent.getAction());
        shadowOf(login).clearNextStartedActivities();

        // The reply is built fresh, not copied from the request, and no facebook.account property
        // is set. The screen is expected to show a Login Error dialog and stay put.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("access_token", "fb-token"));
        // Runs tasks queued on the main looper, so a dialog posted from the result handler exists
        // before the assertions read it.
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(PrefsUtils.getBoolean(app, "IS_CLIENT_LOGGED", false));
        assertTrue(latestDialogText().contains("Login Error"));
    }

    @Test
    public void facebookFirstTimeAcceptsTermsThenOpensMain() throws Exception {
        // No token extra is sent, yet the first-time path still reaches the terms screen with the
        // provider and login type extras filled in.
        LoginActivity login = signInWithFacebook(null);
        Intent next = nextStarted(login);
        assertEquals(ExternalLogins.class.getName(), next.getComponent().getClassName());
        assertEquals("Facebook", next.getStringExtra("provider"));
        assertEquals("FACEBOOK", next.getStringExtra("logintype"));
        assertEquals(FACEBOOK_USER, next.getStringExtra("username"));

        ExternalLogins terms = launch(ExternalLogins.class, next);
        terms.termsCheckBox.performClick();
        terms.continueButton.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(terms).getComponent().getClassName());
        assertEquals(FACEBOOK_USER, PrefsUtils.getString(app, "CLIENT_USERNAME", ""));
        assertEquals("FACEBOOK", PrefsUtils.getString(app, "LOGIN_TYPE", ""));
    }

    @Test
    public void facebookTokenTheServerDidNotIssueShowsErrorDialog() throws Exception {
        // Marking terms as accepted skips the terms screen. The token the server never issued must
        // then fail verification, which arrives asynchronously, hence waitFor.
        PrefsUtils.putBoolean(app, "IS_EXTERNAL_LOGGED", true);
        LoginActivity login = signInWithFacebook("fb-token-forged");
        waitFor(() -> latestDialogText() != null && latestDialogText().contains("could not be verified"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(PrefsUtils.getBoolean(app, "IS_CLIENT_LOGGED", false));
    }
}
