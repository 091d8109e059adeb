/*
 * Tests the profile screen, its OTP check of a new contact, profile deletion and the contact
 * screen, signed in as MOBILE_USER. lastOtp reads the latest one-time code the server issued for a
 * user, so tests can submit either the current code or one that has been superseded. fromMain
 * waits until MainActivity has fetched accounts and bill data, clicks a button and returns the
 * Intent started; openProfile launches the profile directly and waits for its reply.
 */
package com.fenvirio.selfcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.util.AppUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import storage.PrefsUtils;

public class ProfileTest extends AppTestBase {

    static String lastOtp(String user) {
        try {
            // Reflection through the system class loader reaches ProfileEndpoints.lastOtp; any
            // reflective failure becomes an IllegalStateException. The OTP test expects null
            // before any code has been sent.
            return (String) ClassLoader.getSystemClassLoader().loadClass("stub.server.ProfileEndpoints")
                    .getMethod("lastOtp", String.class).invoke(null, user);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    Intent fromMain(int button) throws Exception {
        MainActivity main = launch(MainActivity.class);
        // Clicking before all three conditions hold could start a different screen or none.
        waitFor(() -> main.accountsFetched && !main.billDataPending && main.bbStatusText.length() > 0);
        main.findViewById(button).performClick();
        return nextStarted(main);
    }

    MyProfileActivity openProfile() throws Exception {
        MyProfileActivity profile = launch(MyProfileActivity.class);
        // pendingInput is filled from the profile reply, so fields are read only after it arrives.
        waitFor(() -> !profile.pendingInput.isEmpty());
        return profile;
    }

    @Test
    public void profileShowsNameAndAlternativeContact() throws Exception {
        logIn(MOBILE_USER);
        MyProfileActivity profile = launch(MyProfileActivity.class, fromMain(R.id.btn_myProfile));
        waitFor(() -> profile.userNameInput.getText().toString().equals("Demo User"));
        assertEquals("demo.user@selfcare.example", profile.validateTypeInput.getText().toString());
    }

    @Test
    public void newAlternativeContactIsConfirmedByTheLatestOtp() throws Exception {
        logIn(MOBILE_USER);
        MyProfileActivity profile = openProfile();
        // Empty fields fail locally with both error texts, and no OTP is requested.
        profile.validateTypeInput.setText("");
        profile.userNameInput.setText("");
        profile.findViewById(R.id.btn_saveProfile).performClick();
        assertEquals("Enter your EMAIL", profile.nameErrorText.getText().toString());
        assertEquals("Enter your name", profile.usernameErrorText.getText().toString());
        assertNull(lastOtp(MOBILE_USER));

        profile.validateTypeInput.setText("new.mail@selfcare.example");
        profile.userNameInput.setText("Demo User");
        profile.findViewById(R.id.btn_saveProfile).performClick();
        waitFor(() -> MyProfileActivity.infoDialog.dialog.isShowing());
        assertTrue(latestDialogText().contains("OTP Authentication"));
        // Resend stays disabled during the countdown; idling the looper 61 seconds ends it and the
        // label reads "Resend OTP" again.
        assertFalse(profile.resendText.isEnabled());
        String first = lastOtp(MOBILE_USER);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("Resend OTP", profile.resendText.getText().toString());
        // The submit listener is kept; resending installs a new one, which marks the resend as
        // done, and the server then holds a code different from the first.
        View.OnClickListener submit = shadowOf(MyProfileActivity.infoDialog.positiveButton).getOnClickListener();
        profile.resendText.performClick();
        waitFor(() -> shadowOf(MyProfileActivity.infoDialog.positiveButton).getOnClickListener() != submit);
        assertNotEquals(first, lastOtp(MOBILE_USER));

        // The superseded first code is refused with both a toast and a dialog.
        MyProfileActivity.infoDialog.otpInput.setText(first);
        MyProfileActivity.infoDialog.positiveButton.performClick();
        waitFor(() -> String.valueOf(latestDialogText()).contains("The OTP you entered is incorrect."));
        assertEquals("The OTP you entered is incorrect.\n", allText(ShadowToast.getLatestToast().getView()));
        AppUtils.dialog.okButton.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Saving again reopens the dialog; the newest code verifies the contact, and a fresh
        // profile load shows it as pendingType.
        profile.findViewById(R.id.btn_saveProfile).performClick();
        waitFor(() -> MyProfileActivity.infoDialog.dialog.isShowing());
        MyProfileActivity.infoDialog.otpInput.setText(lastOtp(MOBILE_USER));
        MyProfileActivity.infoDialog.positiveButton.performClick();
        waitFor(() -> MyProfileActivity.alertDialog.dialog.isShowing());
        assertTrue(latestDialogText().contains("new.mail@selfcare.example has been verified"));
        assertEquals("new.mail@selfcare.example", openProfile().pendingType);
    }

    @Test
    public void deletingTheProfileNeedsThePasswordAndSignsOut() throws Exception {
        logIn(MOBILE_USER);
        MyProfileActivity profile = openProfile();
        profile.findViewById(R.id.btn_deleteProfile).performClick();
        assertEquals("Delete Profile", MyProfileActivity.alertDialog.headerText.getText().toString());
        // Confirming with no password keeps the dialog open.
        MyProfileActivity.alertDialog.positiveButton.performClick();
        assertTrue(MyProfileActivity.alertDialog.dialog.isShowing());

        MyProfileActivity.alertDialog.passwordInput.setText("wrong");
        MyProfileActivity.alertDialog.positiveButton.performClick();
        waitFor(() -> latestDialogText() != null && latestDialogText().contains("The password you entered is incorrect."));
        AppUtils.dialog.okButton.performClick();

        profile.findViewById(R.id.btn_deleteProfile).performClick();
        MyProfileActivity.alertDialog.passwordInput.setText(PASSWORD);
        MyProfileActivity.alertDialog.positiveButton.performClick();
        // The right password deletes the profile and signs out; the token reads "" rather than the
        // default "x", so it was written empty.
        waitFor(() -> !PrefsUtils.getBoolean(app, "IS_CLIENT_LOGGED", true));
        assertEquals("", PrefsUtils.getString(app, "ACCESS_TOKEN", "x"));
        // logIn must throw JSONException for the deleted user; returning normally reaches the
        // AssertionError.
        try {
            logIn(MOBILE_USER);
            throw new AssertionError("the deleted user signed in");
        } catch (org.json.JSONException expected) {
        }
    }

    @Test
    public void contactUsShowsTheContactsAndCloses() throws Exception {
        logIn(MOBILE_USER);
        ContactUs contact = launch(ContactUs.class, fromMain(R.id.btn_contactUs));
        // Text is read from the whole window, not only the content view.
        String text = allText(contact.getWindow().getDecorView());
        assertTrue(text.contains(app.getString(R.string.contact_us_hotline)));
        assertTrue(text.contains(app.getString(R.string.contact_us_email)));
        contact.findViewById(R.id.iv_backContactUs).performClick();
        assertTrue(contact.isFinishing());
    }
}
