/*
 * Robolectric tests for the broadband settings screens: the package upgrade list and request, the
 * contact update that the request asks for when data are missing, the portal password change, and
 * call forwarding on and off. Each test checks both what the screens show and what the stub server
 * recorded, reading the server's in-memory data by reflection through the system class loader.
 * openMain fixes the logged-in user and the selected number, clears the cached client email, and
 * waits for the main screen to finish loading. openUpgrades builds on openMain and waits until the
 * upgrade list has its first bound row. Several tests press buttons on dialog helpers that are
 * held in static fields.
 */
package com.fenvirio.selfcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.adapter.UpgradeAdapter;
import app.util.AppUtils;

import com.google.gson.Gson;

import java.lang.reflect.Field;

import org.junit.Test;

import storage.PrefsUtils;

/**
 * Uses logIn, launch, nextStarted, waitFor, latestDialogText and allText from AppTestBase to drive
 * activities and read dialogs without a device.
 */
public class SettingsTest extends AppTestBase {

    /** The stand-in's record of a connection (its classes live in the JVM's own class loader). */
    static Object connection(String telephoneNo) throws Exception {
        // The stub server's classes are loaded through the system class loader, so this reaches
        // the same classes and state the server runs with; a same-named class from another loader
        // would be a separate type with separate static state. The object returned by the static
        // start method is used as the server.
        Object server = ClassLoader.getSystemClassLoader().loadClass("stub.server.StubServer").getMethod("start").invoke(null);
        // getDeclaredField finds the field even when it is not public, and setAccessible lets it
        // be read; getField would only see public members.
        Field field = server.getClass().getDeclaredField("data");
        field.setAccessible(true);
        Object data = field.get(server);
        // Calls findConnection on whatever class the data object has, passing the number, and
        // returns that record untyped so callers read it with get.
        return data.getClass().getMethod("findConnection", String.class).invoke(data, telephoneNo);
    }

    static Object get(Object record, String name) throws Exception {
        // getField only resolves public fields, including inherited ones; a non-public name throws
        // NoSuchFieldException.
        return record.getClass().getField(name).get(record);
    }

    void waitForDialog(String text) throws InterruptedException {
        // String.valueOf turns a missing dialog into the text "null", so the check never throws
        // while no dialog has opened yet, and polling goes on until the text shows or waitFor
        // fails.
        waitFor(() -> String.valueOf(latestDialogText()).contains(text));
    }

    MainActivity openMain(String telephoneNo) throws Exception {
        logIn(MOBILE_USER);
        // Written before launch so the main screen opens on that connection.
        PrefsUtils.putString(app, "SELECTED_TELEPHONE_NUMBER", telephoneNo);
        // Cleared so the non-null email check in openUpgrades only passes once the app has fetched
        // the email again, not on a value left over from an earlier test.
        AppUtils.clientEmail = null;
        MainActivity main = launch(MainActivity.class);
        // Requires the status text and one of the two call-forward views, the activate one when
        // forwarding is off and the active one when it is on, so both the broadband and the
        // call-forward loads have returned before the test goes on.
        waitFor(() -> main.bbStatusText.getText().length() > 0
                && (main.callForwardActivateView.getVisibility() == View.VISIBLE || main.callForwardActiveView.getVisibility() == View.VISIBLE));
        return main;
    }

    PackageUpgradeListActivity openUpgrades() throws Exception {
        MainActivity main = openMain("0112345678");
        main.findViewById(R.id.btn_bbUpgrade).performClick();
        // Launching with the intent the button started passes the same extras the app sent.
        PackageUpgradeListActivity list = launch(PackageUpgradeListActivity.class, nextStarted(main));
        // Waits for the email fetch, the current price, and a first row bound with a volume, so
        // every assertion sees loaded data.
        waitFor(() -> AppUtils.clientEmail != null && list.priceView.getText().length() > 0 && list.recyclerView.getChildCount() > 0
                && allText(list.recyclerView.getChildAt(0)).contains("GB"));
        return list;
    }

    @Test
    public void upgradeListShowsCurrentPackageAndOptions() throws Exception {
        PackageUpgradeListActivity list = openUpgrades();
        assertEquals("Any 40GB", list.packageNameView.getText().toString());
        assertEquals("40 GB", list.totalVolumeView.getText().toString());
        assertEquals("1990 + TAX", list.priceView.getText().toString());
        // Three upgrade options are offered for this connection.
        assertEquals(3, list.recyclerView.getAdapter().getItemCount());
        // The (?s) flag lets the dots span the line breaks that allText puts between texts; the
        // pattern fixes the order as price, package name, then volume.
        assertTrue(allText(list.recyclerView.getChildAt(0)).matches("(?s).*2990.*Any 80GB.*80GB.*"));
    }

    @Test
    public void upgradeRequestIsConfirmedAndRecorded() throws Exception {
        PackageUpgradeListActivity list = openUpgrades();
        list.recyclerView.getChildAt(0).findViewById(R.id.btn_validate).performClick();
        // The confirmation dialog names the package chosen in the first row.
        assertTrue(latestDialogText().contains("upgrade to Any 80GB"));
        UpgradeAdapter.helper.confirmButton.performClick();
        waitForDialog("Successfully requested");
        // Gson serialises the server's request list, so the assertion can match JSON fragments
        // without knowing the record's class.
        String recorded = new Gson().toJson(get(connection("0112345678"), "packageRequests"));
        assertTrue(recorded.contains("\"newPackage\":\"Any 80GB\"") && recorded.contains("\"rental\":\"2990\""));
    }

    @Test
    public void missingContactLeadsToUpdateContactWhichStoresIt() throws Exception {
        Object profile = get(connection("0112345678"), "profile");
        // Blanking the profile email on the server before the upgrade list opens makes the app
        // find the contact data incomplete.
        profile.getClass().getField("email").set(profile, "");
        PackageUpgradeListActivity list = openUpgrades();
        list.recyclerView.getChildAt(0).findViewById(R.id.btn_validate).performClick();
        assertTrue(latestDialogText().contains("Some data are missing"));
        UpgradeAdapter.helper.confirmButton.performClick();
        // Confirming the missing-data dialog starts UpdateContact, and its name field is prefilled
        // from the server profile.
        UpdateContact contact = launch(UpdateContact.class, nextStarted(list));
        assertEquals("Demo User", contact.fullNameInput.getText().toString());

        contact.fullNameInput.setText("");
        contact.validateButton.performClick();
        // An empty name is rejected on the screen before anything is sent.
        assertEquals("Enter User Name", contact.fullNameError.getText().toString());

        contact.fullNameInput.setText("Dana Demo");
        contact.emailInput.setText("dana@selfcare.example");
        contact.validateButton.performClick();
        // The cached email only changes once the update reply has been handled, so waiting on it
        // orders the checks that follow after the reply.
        waitFor(() -> "dana@selfcare.example".equals(AppUtils.clientEmail));
        assertTrue(latestDialogText().contains("successfully update"));
        assertEquals("Dana Demo", AppUtils.clientFullName);
        // The profile object read at the start is the server's own record, so its name reflects
        // the update.
        assertEquals("Dana Demo", get(profile, "fullname"));
    }

    @Test
    public void expiredSessionOnUpgradeRequestSignsOut() throws Exception {
        PackageUpgradeListActivity list = openUpgrades();
        // Both tokens are made invalid so that neither the access token nor a refresh can carry
        // the request.
        PrefsUtils.putString(app, "ACCESS_TOKEN", "expired");
        PrefsUtils.putString(app, "REFRESH_TOKEN", "expired");
        // The client details are filled in so that the confirm goes on to the request rather than
        // to the missing-data prompt.
        AppUtils.clientFullName = "Demo User";
        AppUtils.clientTelephone = MOBILE_USER;
        AppUtils.clientEmail = "demo.user@selfcare.test";
        list.recyclerView.getChildAt(0).findViewById(R.id.btn_validate).performClick();
        UpgradeAdapter.helper.confirmButton.performClick();
        waitForDialog("Your session has been expired");
    }

    @Test
    public void portalPasswordIsChangedFromTheBroadbandPanel() throws Exception {
        MainActivity main = openMain("0112345678");
        main.findViewById(R.id.btn_bbPassword).performClick();
        UpdateBBpassword screen = launch(UpdateBBpassword.class, nextStarted(main));
        // The connection's current portal password on the server is portal123, which the last test
        // also checks stays unchanged after a failed attempt.
        screen.currentPasswordInput.setText("portal123");
        screen.newPasswordInput.setText("newpass1");
        screen.validateButton.performClick();
        waitForDialog("Your portal password was changed.");
        // The server record holds the new password once the success dialog shows.
        assertEquals("newpass1", get(connection("0112345678"), "portalPassword"));
        UpdateBBpassword.dialogHelper.okButton.performClick();
        // OK on the success dialog finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void portalPasswordChecks() throws Exception {
        logIn(MOBILE_USER);
        // Set by hand because this screen is launched directly, without the main screen that
        // otherwise fills in the subscriber id.
        AppUtils.subscribeIdKey = "94112345678";
        UpdateBBpassword screen = launch(UpdateBBpassword.class);
        screen.validateButton.performClick();
        // With both fields empty, each shows the same required-password error.
        assertEquals(screen.getString(R.string.password_error_msg_english), screen.currentPasswordError.getText().toString());
        assertEquals(screen.getString(R.string.password_error_msg_english), screen.newPasswordError.getText().toString());

        screen.currentPasswordInput.setText("wrong1");
        screen.newPasswordInput.setText("abc");
        screen.validateButton.performClick();
        // A three-character new password fails the length rule; the current-password field is not
        // what is checked here.
        assertEquals(screen.getString(R.string.password_lenth_insufficient_error_msg_english), screen.newPasswordError.getText().toString());

        screen.newPasswordInput.setText("newpass1");
        screen.validateButton.performClick();
        // A well-formed change with a wrong current password reaches the server and is refused
        // there.
        waitForDialog("The current password is wrong.");
        assertEquals("portal123", get(connection("0112345678"), "portalPassword"));
    }

    @Test
    public void callForwardingIsActivatedWithTermsAndAValidNumber() throws Exception {
        MainActivity main = openMain("0112345678");
        main.findViewById(R.id.btn_callForwardActivate).performClick();
        CallForwardRequest request = launch(CallForwardRequest.class, nextStarted(main));
        // The send button stays disabled until the terms box is ticked.
        assertFalse(request.validateButton.isEnabled());
        request.termsCheckBox.performClick();
        assertTrue(request.validateButton.isEnabled());

        // The connection's own fixed-line number is refused as a forwarding target with the
        // invalid-mobile message.
        request.mobileNumberText.setText("0112345678");
        request.validateButton.performClick();
        assertTrue(latestDialogText().contains("Invalid Mobile number."));
        CallForwardRequest.navigationHelper.okButton.performClick();

        request.mobileNumberText.setText("0779998888");
        request.validateButton.performClick();
        waitForDialog("now forwarded to 0779998888");

        // Reopening the main screen reloads from the server, which shows forwarding on and the new
        // target.
        MainActivity again = openMain("0112345678");
        assertEquals(View.VISIBLE, again.callForwardActiveView.getVisibility());
        assertEquals("0779998888", ((TextView) again.findViewById(R.id.tv_callForwardNumber)).getText().toString());
    }

    @Test
    public void callForwardingIsCancelledForTheForwardedNumber() throws Exception {
        MainActivity main = openMain("0332223344");
        // The second connection already forwards, and the main screen shows its target.
        assertEquals("0771234567", main.callForwardNumberText.getText().toString());
        main.findViewById(R.id.btn_callForwardCancel).performClick();
        CallForwardUnsubscribe unsubscribe = launch(CallForwardUnsubscribe.class, nextStarted(main));
        // The cancel screen is prefilled with the current forwarding number.
        assertEquals("0771234567", unsubscribe.mobileNumberText.getText().toString());

        // A number that is too short fails the check before anything is sent.
        unsubscribe.mobileNumberText.setText("077123");
        unsubscribe.validateButton.performClick();
        assertTrue(latestDialogText().contains("Invalid Mobile number."));
        CallForwardUnsubscribe.navigationHelper.okButton.performClick();

        unsubscribe.mobileNumberText.setText("0771234567");
        unsubscribe.validateButton.performClick();
        waitForDialog("Call forwarding is now off.");

        MainActivity again = openMain("0332223344");
        // After cancelling, the reloaded main screen offers activation again.
        assertEquals(View.VISIBLE, again.callForwardActivateView.getVisibility());
    }
}
