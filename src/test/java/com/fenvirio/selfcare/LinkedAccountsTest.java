/*
 * Robolectric tests for linking accounts and managing the connection list. As the counts show,
 * MOBILE_USER starts with two connections, 0112345678 and 0332223344, and EMAIL_USER with none.
 * Accounts are added through the broadband form or the VAS form on one screen, then read back from
 * the connection list. Loss of network is simulated by setting the ConnectivityManager's active
 * network to null and later restoring the saved one. Tests also check nickname storage, removal
 * after confirmation, the offline retry, and sign-out on expired tokens.
 */
package com.fenvirio.selfcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import app.util.AppDatabaseHelper;
import app.util.AppUtils;

import org.junit.Test;

import storage.PrefsUtils;

public class LinkedAccountsTest extends AppTestBase {

    /**
     * Logs in as MOBILE_USER, fills the three broadband fields and submits. It returns at once, so
     * callers wait for the outcome themselves.
     */
    AddAccountActivity addAccount(String telephone, String account, String nic) throws Exception {
        logIn(MOBILE_USER);
        AddAccountActivity screen = launch(AddAccountActivity.class);
        screen.telephoneInput.setText(telephone);
        screen.sltAccountInput.setText(account);
        screen.nicInput.setText(nic);
        screen.submitButton.performClick();
        return screen;
    }

    ManageConnectionActivity connections() throws Exception {
        ManageConnectionActivity screen = launch(ManageConnectionActivity.class);
        // Waits until the list is visible and has at least one row, so callers can read child
        // views. An account with no connections would never satisfy it.
        waitFor(() -> screen.listLayout.getVisibility() == View.VISIBLE && screen.connectionListView.getChildCount() > 0);
        return screen;
    }

    @Test
    public void addsBroadbandAccountThenListsIt() throws Exception {
        AddAccountActivity screen = addAccount("0412223355", "0041222335", "901234567v");
        waitFor(screen::isFinishing);
        ManageConnectionActivity list = connections();
        // Two existing connections plus the one just added.
        assertEquals(3, list.connectionListView.getAdapter().getCount());
        assertTrue(allText(list.connectionListView).contains("0412223355"));
    }

    @Test
    public void addAccountChecksInputsAndRecords() throws Exception {
        // All three inputs are bad at once, so a single submit shows the error for every field.
        AddAccountActivity screen = addAccount("1234567890", "00412", "90123V");
        assertEquals("Please enter a valid mobile number.", screen.telephoneError.getText().toString());
        assertEquals("Please enter the 10 character account number.", screen.sltAccountError.getText().toString());
        assertEquals("Please enter a valid NIC number.", screen.nicError.getText().toString());
        // Ten characters with a letter gets a different message than a wrongly formed number.
        screen.telephoneInput.setText("04122a3355");
        screen.submitButton.performClick();
        assertEquals("Invalid telephone number.", screen.telephoneError.getText().toString());

        screen.telephoneInput.setText("0412223355");
        screen.sltAccountInput.setText("0041222335");
        // Inputs that pass every format check, including a 12-digit NIC, but do not match the
        // server's records. A dialog appears and the screen stays open.
        screen.nicInput.setText("199012345678");
        screen.submitButton.performClick();
        // String.valueOf turns a missing dialog into "null" instead of throwing while polling.
        waitFor(() -> String.valueOf(latestDialogText()).contains("do not match"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void addsVasAccountWithItsChecks() throws Exception {
        logIn(MOBILE_USER);
        AddAccountActivity screen = launch(AddAccountActivity.class);
        // Empty VAS fields show both errors without a request.
        screen.submitVasButton.performClick();
        assertEquals("Please enter the username.", screen.usernameError.getText().toString());
        assertEquals("Please enter the password.", screen.passwordError.getText().toString());
        screen.vasUsernameInput.setText("vasdemo");
        screen.vasPasswordInput.setText("wrong");
        screen.submitVasButton.performClick();
        waitFor(() -> String.valueOf(latestDialogText()).contains("Invalid VAS username or password."));
        // The error dialog is dismissed before the retry, so the screen can finish on success.
        AppUtils.dialog.dismiss();
        screen.vasPasswordInput.setText("vaspass1");
        screen.submitVasButton.performClick();
        waitFor(screen::isFinishing);
        // Again two existing connections plus the VAS account.
        assertEquals(3, connections().connectionListView.getAdapter().getCount());
    }

    @Test
    public void nicknameIsStoredAndShown() throws Exception {
        logIn(MOBILE_USER);
        ManageConnectionActivity screen = connections();
        // An unnamed row shows "Connection #" plus its position, above the number.
        assertTrue(allText(screen.connectionListView).contains("Connection #1\n0112345678"));
        View row = screen.connectionListView.getChildAt(0);
        // The row's expand icon opens its lo_extract panel, which holds the nickname field and the
        // remove button.
        row.findViewById(R.id.iv_extract).performClick();
        waitFor(() -> screen.connectionListView.getChildAt(0).findViewById(R.id.lo_extract).getVisibility() == View.VISIBLE);
        ((EditText) screen.connectionListView.getChildAt(0).findViewById(R.id.et_NickName)).setText("Home");
        assertEquals("Home", new AppDatabaseHelper(app).getUserByMobile("0112345678").name);
        // Collapsing the row shows the stored nickname in place of the numbered label.
        screen.connectionListView.getChildAt(0).findViewById(R.id.iv_extract).performClick();
        waitFor(() -> allText(screen.connectionListView).contains("#Home\n0112345678"));
    }

    @Test
    public void removesConnectionAfterConfirm() throws Exception {
        logIn(MOBILE_USER);
        ManageConnectionActivity screen = connections();
        screen.connectionListView.getChildAt(1).findViewById(R.id.iv_extract).performClick();
        waitFor(() -> screen.connectionListView.getChildAt(1).findViewById(R.id.lo_extract).getVisibility() == View.VISIBLE);
        screen.connectionListView.getChildAt(1).findViewById(R.id.iv_removeAccount).performClick();
        assertTrue(latestDialogText().contains("Are you sure you want to remove account 0332223344?"));
        // The current network is kept so it can be restored. With none active, confirming removal
        // shows No Internet and never leaves the loading dialog up.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ManageConnectionActivity.dialogHelper.okButton.performClick();
        assertFalse(ManageConnectionActivity.loadingDialog.dialog.isShowing());
        assertTrue(latestDialogText().contains("No Internet"));
        AppUtils.dialog.okButton.performClick();
        // Network restored, the remove and confirm steps are repeated. Success leaves one row and
        // the list visible.
        shadowOf(cm).setActiveNetworkInfo(network);
        screen.connectionListView.getChildAt(1).findViewById(R.id.iv_removeAccount).performClick();
        ManageConnectionActivity.dialogHelper.okButton.performClick();
        waitFor(() -> screen.connectionListView.getAdapter().getCount() == 1 && screen.listLayout.getVisibility() == View.VISIBLE);
        assertFalse(allText(screen.connectionListView).contains("0332223344"));
    }

    @Test
    public void offlineListRetriesToTheEmptyState() throws Exception {
        // Offline at launch the screen shows its network error layout, and tapping it retries.
        // EMAIL_USER has no connections, so the retry ends on the empty state.
        logIn(EMAIL_USER);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ManageConnectionActivity screen = launch(ManageConnectionActivity.class);
        assertEquals(View.VISIBLE, screen.networkErrorLayout.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(network);
        screen.networkErrorLayout.performClick();
        waitFor(() -> screen.noAccountLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.networkErrorLayout.getVisibility());
    }

    @Test
    public void expiredSessionOnConnectionsSignsOut() throws Exception {
        logIn(MOBILE_USER);
        // Both tokens are replaced, so the request fails and, as the test expects, cannot be
        // renewed either.
        PrefsUtils.putString(app, "ACCESS_TOKEN", "expired");
        PrefsUtils.putString(app, "REFRESH_TOKEN", "expired");
        launch(ManageConnectionActivity.class);
        waitFor(() -> String.valueOf(latestDialogText()).contains("Your session has been expired"));
        // Default true makes this pass only if the flag was actually stored as false.
        assertFalse(PrefsUtils.getBoolean(app, "IS_CLIENT_LOGGED", true));
    }
}
