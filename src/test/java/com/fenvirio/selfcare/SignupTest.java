/*
 * Robolectric tests for signup and OTP confirmation: field checks and the terms link, password
 * visibility, which OTP screen signup opens and with which extras, and code entry, resend timing
 * and login. lastOtp reads the code that the stub sign-in endpoints last issued for a user,
 * through the system class loader, so a test can type the real code or a deliberately wrong one.
 * fillSignup launches a new SignupActivity on each call, and signUp submits it and returns the
 * intent it started, which the tests either inspect or launch.
 */
package com.fenvirio.selfcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import app.util.AppUtils;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import storage.PrefsUtils;

public class SignupTest extends AppTestBase {

    static final String NEW_USER = "0715556677";

    /**
     * lastOtp is static on the endpoint class, so it is invoked with a null receiver.
     */
    static String lastOtp(String user) throws Exception {
        return (String) ClassLoader.getSystemClassLoader().loadClass("stub.server.SignInEndpoints")
                .getMethod("lastOtp", String.class).invoke(null, user);
    }

    SignupActivity fillSignup(String firstName, String user, String password) {
        SignupActivity signup = launch(SignupActivity.class);
        signup.firstNameField.setText(firstName);
        signup.mobileNoField.setText(user);
        signup.passwordField.setText(password);
        // performClick toggles the box, and on a freshly launched screen it starts unticked, so
        // this ticks it and enables the sign-up button.
        signup.termsCheckBox.performClick();
        return signup;
    }

    Intent signUp(String user) throws Exception {
        SignupActivity signup = fillSignup("Nimal", user, "secret12");
        signup.signUpButton.performClick();
        return nextStarted(signup);
    }

    static void typeCode(OTPConfirmActivity otp, String code) {
        // Types one character per box; the code must have at least six characters or substring
        // throws. No submit button is pressed, and the tests that follow rely on the last box
        // starting the check.
        EditText[] boxes = {otp.et_pin1, otp.et_pin2, otp.et_pin3, otp.et_pin4, otp.et_pin5, otp.et_pin6};
        for (int i = 0; i < 6; i++) {
            boxes[i].setText(code.substring(i, i + 1));
        }
    }

    static void closeDialog() {
        // Closes the dialog the app keeps in the static AppUtils.dialog field.
        AppUtils.dialog.okButton.performClick();
    }

    @Test
    public void signupChecksInputAndLinksTerms() throws Exception {
        SignupActivity signup = launch(SignupActivity.class);
        assertFalse(signup.signUpButton.isEnabled());
        signup.termsCheckBox.performClick();
        assertTrue(signup.signUpButton.isEnabled());

        signup.signUpButton.performClick();
        // Submitting with every field empty sets all three error texts at once.
        assertEquals(signup.getString(R.string.first_name_error), signup.firstNameErrorText.getText().toString());
        assertEquals(signup.getString(R.string.username_error_msg_english), signup.userNameErrorText.getText().toString());
        assertEquals(signup.getString(R.string.password_lenth_insufficient_error_msg_english), signup.passwordErrorText.getText().toString());

        signup.mobileNoField.setText("0712");
        signup.signUpButton.performClick();
        // The expected message comes from the app's own validateMobileNumber for the same input,
        // so the test follows that rule.
        assertEquals(AppUtils.validateMobileNumber("0712"), signup.userNameErrorText.getText().toString());
        signup.mobileNoField.setText("nimal@mail");
        signup.signUpButton.performClick();
        // Input with an @ is checked as an email address and this one is refused.
        assertEquals(signup.getString(R.string.invalid_email_msg_english), signup.userNameErrorText.getText().toString());

        signup.termsText.performClick();
        // The terms text starts the terms screen, which is then launched to make sure it opens.
        assertEquals(TermsAndConditionActivity.class.getName(), nextStarted(signup).getComponent().getClassName());
        launch(TermsAndConditionActivity.class);
    }

    @Test
    public void signupAcceptsAnEmailWithALongTopLevelDomain() throws Exception {
        Intent next = signUp("nimal@mail.example.online");
        assertEquals(OTPConfirmActivity.class.getName(), next.getComponent().getClassName());
        // A long top-level domain is accepted, and the login type passed on is EMAIL.
        assertEquals("EMAIL", next.getStringExtra("logintype"));
    }

    @Test
    public void signupPasswordIsHiddenUntilTheEyeIsTapped() throws Exception {
        SignupActivity signup = fillSignup("Nimal", NEW_USER, "secret12");
        assertTrue(signup.passwordField.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue(signup.passwordToggleImage.isShown());
        // Each tap on the eye toggles between hidden and plain text.
        signup.passwordToggleImage.performClick();
        assertFalse(signup.passwordField.getTransformationMethod() instanceof PasswordTransformationMethod);
        signup.passwordToggleImage.performClick();
        assertTrue(signup.passwordField.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void signupOpensOtpAndUnverifiedAccountGetsNewOtp() throws Exception {
        Intent next = signUp(NEW_USER);
        assertEquals(OTPConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NEW_USER, next.getStringExtra("username"));
        assertEquals("MOBILE", next.getStringExtra("logintype"));
        String firstOtp = lastOtp(NEW_USER);
        // OTP codes are six characters long.
        assertEquals(6, firstOtp.length());

        // Signing up again with the same unverified user opens the OTP screen again with a
        // different code.
        next = signUp(NEW_USER);
        assertEquals(OTPConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertNotEquals(firstOtp, lastOtp(NEW_USER));
    }

    @Test
    public void otpConfirmChecksCodeAndLogsIn() throws Exception {
        OTPConfirmActivity otp = launch(OTPConfirmActivity.class, signUp(NEW_USER));
        otp.et_pin1.setText("1");
        // Typing a digit moves focus to the next box.
        assertTrue(otp.et_pin2.isFocused());

        // Submitting with only one digit entered shows the incomplete-code error.
        otp.btn_submit.performClick();
        assertTrue(latestDialogText().contains(otp.getString(R.string.otp_num_error_msg_english)));
        closeDialog();

        otp.btnResendOTP.performClick();
        // One second after a resend the button is disabled, and after thirty more it is enabled
        // again, so the wait lies between one and thirty-one seconds of looper time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(otp.btnResendOTP.isEnabled());
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(otp.btnResendOTP.isEnabled());

        String code = lastOtp(NEW_USER);
        // Only the first digit is changed, to 0 if it was 9 and to 9 otherwise, so the wrong code
        // always differs and keeps six digits; for example 482913 becomes 982913 and 912345
        // becomes 012345.
        typeCode(otp, code.charAt(0) == '9' ? "0" + code.substring(1) : "9" + code.substring(1));
        waitFor(() -> latestDialogText() != null && latestDialogText().contains("incorrect"));
        closeDialog();
        // A refused code leaves the user logged out.
        assertFalse(PrefsUtils.getBoolean(app, "IS_CLIENT_LOGGED", false));

        typeCode(otp, code);
        // The right code starts the main screen and saves the login state and username.
        assertEquals(MainActivity.class.getName(), nextStarted(otp).getComponent().getClassName());
        assertTrue(PrefsUtils.getBoolean(app, "IS_CLIENT_LOGGED", false));
        assertEquals(NEW_USER, PrefsUtils.getString(app, "CLIENT_USERNAME", ""));
    }
}
