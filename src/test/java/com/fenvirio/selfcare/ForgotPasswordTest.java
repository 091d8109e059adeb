/*
 * Robolectric tests for password reset. The request screen validates the username and asks the
 * server for an OTP. The code screen then takes six digits in separate boxes plus a new password.
 * The issued OTP is read back through SignupTest.lastOtp and dialogs are closed with
 * SignupTest.closeDialog, so this class shares those static helpers. The happy path ends by
 * logging in with the new password.
 */
package com.fenvirio.selfcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import app.util.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ForgotPasswordTest extends AppTestBase {

    /**
     * Fills the username, submits, and returns the intent of the screen started next.
     */
    Intent requestOtp(ForgotPasswordActivity forgot, String user) throws Exception {
        forgot.userNameInput.setText(user);
        forgot.submitButton.performClick();
        return nextStarted(forgot);
    }

    /**
     * The code must have at least six characters or substring throws. Character i goes into box
     * i+1, in order.
     */
    static void typeCode(ForgotPasswordAuthenticationActivity reset, String code) {
        EditText[] boxes = {reset.pinBox1, reset.pinBox2, reset.pinBox3, reset.pinBox4, reset.pinBox5, reset.pinBox6};
        for (int i = 0; i < 6; i++) {
            boxes[i].setText(code.substring(i, i + 1));
        }
    }

    @Test
    public void forgotPasswordChecksUserNameAndSendsOtp() throws Exception {
        ForgotPasswordActivity forgot = launch(ForgotPasswordActivity.class);
        forgot.submitButton.performClick();
        assertEquals(forgot.getString(R.string.username_error_msg_english), forgot.userNameError.getText().toString());
        // Well-formed but rejected mobile number. The expected text comes from
        // AppUtils.validateMobileNumber itself, so the test follows whatever message that returns.
        forgot.userNameInput.setText("0812345678");
        forgot.submitButton.performClick();
        assertEquals(AppUtils.validateMobileNumber("0812345678"), forgot.userNameError.getText().toString());
        // Contains "@" but is still rejected as an email.
        forgot.userNameInput.setText("demo@selfcare");
        forgot.submitButton.performClick();
        assertEquals(forgot.getString(R.string.invalid_email_msg_english), forgot.userNameError.getText().toString());
        // A number that passes the format checks but has no account reaches the server, so the
        // dialog is awaited.
        forgot.userNameInput.setText("0779999999");
        forgot.submitButton.performClick();
        waitFor(() -> latestDialogText() != null && latestDialogText().contains("No account"));
        SignupTest.closeDialog();

        Intent next = requestOtp(forgot, MOBILE_USER);
        assertEquals(ForgotPasswordAuthenticationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MOBILE_USER, next.getStringExtra("username"));
        assertEquals("MOBILE", next.getStringExtra("logginType"));
        // An OTP was recorded for this user and has the six characters the code screen's boxes
        // expect.
        assertEquals(6, SignupTest.lastOtp(MOBILE_USER).length());

        // A separate screen is destroyed while its request is in flight. AppUtils.dialog is nulled
        // after the click, so waitFor passes only on a dialog set afterwards, which must not be
        // showing.
        ActivityController<ForgotPasswordActivity> turned = Robolectric.buildActivity(ForgotPasswordActivity.class).setup();
        turned.get().userNameInput.setText("0779999999");
        turned.get().submitButton.performClick();
        AppUtils.dialog = null;
        turned.pause().stop().destroy();
        waitFor(() -> AppUtils.dialog != null);
        assertFalse(AppUtils.dialog.dialog.isShowing());
    }

    @Test
    public void resetPasswordWithRightCodeChangesPassword() throws Exception {
        ForgotPasswordAuthenticationActivity reset = launch(ForgotPasswordAuthenticationActivity.class,
                requestOtp(launch(ForgotPasswordActivity.class), MOBILE_USER));
        String code = SignupTest.lastOtp(MOBILE_USER);
        reset.passwordField.setText("newpass1");
        // Submitting with empty code boxes must show no dialog at all.
        reset.submitButton.performClick();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        typeCode(reset, code);
        // The correct code with a three-character password stops at the length check, before any
        // request.
        reset.passwordField.setText("abc");
        reset.submitButton.performClick();
        assertEquals(reset.getString(R.string.password_lenth_insufficient_error_msg_english), reset.errorText.getText().toString());

        // Only the first digit changes: '9' becomes '0', anything else becomes '9'. For example,
        // 123456 becomes 923456 and 912345 becomes 012345, so the code is always wrong but still
        // six digits.
        typeCode(reset, code.charAt(0) == '9' ? "0" + code.substring(1) : "9" + code.substring(1));
        reset.passwordField.setText("newpass1");
        reset.submitButton.performClick();
        waitFor(() -> latestDialogText() != null && latestDialogText().contains("incorrect"));
        SignupTest.closeDialog();

        typeCode(reset, code);
        // The password field still holds "newpass1" from the wrong-code attempt, so only the code
        // changes here.
        reset.submitButton.performClick();
        Intent next = nextStarted(reset);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // Logging in with the new password proves the reset reached the server's account store.
        LoginActivity login = launch(LoginActivity.class, next);
        login.userNameField.setText(MOBILE_USER);
        login.passwordField.setText("newpass1");
        login.loginButton.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(storage.PrefsUtils.getBoolean(app, "IS_CLIENT_LOGGED", false));
    }
}
