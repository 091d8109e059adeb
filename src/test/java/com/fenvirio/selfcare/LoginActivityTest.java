/*
 * Robolectric tests for the login screen. They cover input checks that stop the request, a
 * rejected password, a successful login that saves the session, and the update dialog shown when
 * the fake server reports a newer app version. The submit helper launches a fresh screen for every
 * attempt, so no input or error text carries over. The version tests change server fields through
 * setField before logging in.
 */
package com.fenvirio.selfcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

import storage.PrefsUtils;

public class LoginActivityTest extends AppTestBase {

    /**
     * Returns as soon as the button is clicked. Callers wait for asynchronous results themselves.
     */
    private LoginActivity submit(String user, String password) {
        LoginActivity login = launch(LoginActivity.class);
        login.userNameField.setText(user);
        login.passwordField.setText(password);
        login.loginButton.performClick();
        return login;
    }

    @Test
    public void inputChecksStopTheRequest() {
        // An empty username and a three-character password show both errors from one submit.
        LoginActivity login = submit("", "abc");
        assertEquals(login.getString(R.string.username_error_msg_english), login.userNameErrorText.getText().toString());
        assertEquals(login.getString(R.string.password_lenth_insufficient_error_msg_english), login.passwordErrorText.getText().toString());
        // Correct length but an unaccepted prefix gets a fixed format message.
        login = submit("0812345678", "secret123");
        assertEquals("Invalid mobile no format", login.userNameErrorText.getText().toString());
        login = submit("someone@", "");
        assertEquals(login.getString(R.string.invalid_email_msg_english), login.userNameErrorText.getText().toString());
        // None of the rejected inputs started a request, so the progress dialog is not up.
        assertFalse(LoginActivity.progressDialog.dialog.isShowing());
    }

    @Test
    public void wrongPasswordFails() throws Exception {
        submit(MOBILE_USER, "wrong-password");
        waitFor(() -> latestDialogText() != null && latestDialogText().contains("Login failed"));
        // A failed login must store no access token.
        assertEquals("", PrefsUtils.getString(app, "ACCESS_TOKEN", ""));
    }

    @Test
    public void rightPasswordSavesTheSessionAndOpensMain() throws Exception {
        LoginActivity login = submit(EMAIL_USER, PASSWORD);
        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("EMAIL", PrefsUtils.getString(app, "LOGIN_TYPE", ""));
        assertTrue(PrefsUtils.getBoolean(app, "IS_CLIENT_LOGGED", false));
        // A length check only confirms that some real token was saved.
        assertTrue(PrefsUtils.getString(app, "ACCESS_TOKEN", "").length() > 10);
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() throws Exception {
        // Sets a server version the test treats as newer than the installed app. A normal update
        // can be declined with "Not now", and login continues to Main.
        setField(server("data", "appVersion"), "versionCode", 17);
        LoginActivity login = submit(MOBILE_USER, PASSWORD);
        waitFor(() -> LoginActivity.updateDialog.dialog.isShowing());
        assertEquals("Not now", LoginActivity.updateDialog.negativeButton.getText().toString());
        LoginActivity.updateDialog.negativeButton.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void criticalUpdateOffersOnlyCancel() throws Exception {
        setField(server("data", "appVersion"), "versionCode", 17);
        // A critical update replaces "Not now" with "Cancel", and cancelling closes the login
        // screen instead of opening Main.
        setField(server("data", "appVersion"), "critical", true);
        LoginActivity login = submit(MOBILE_USER, PASSWORD);
        waitFor(() -> LoginActivity.updateDialog.dialog.isShowing());
        assertEquals("Cancel", LoginActivity.updateDialog.negativeButton.getText().toString());
        LoginActivity.updateDialog.negativeButton.performClick();
        assertTrue(login.isFinishing());
    }
}
