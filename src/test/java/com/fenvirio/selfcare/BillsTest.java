/*
 * Drives the bill history, e-bill registration and bill payment screens against StubServer and
 * checks what they show. Most tests log in, select a telephone number and open MainActivity first,
 * because the later screens read statics and extras the main screen fills. OTP steps fetch the
 * code the server issued through lastOtp, and message dialogs are checked by text and closed
 * through the shared AppUtils dialog. In these tests 0112345678 has a bill history and an e-bill
 * registration, while 0332223344 has none.
 */
package com.fenvirio.selfcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import app.adapter.BillHistoryAdapter;
import app.util.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import storage.PrefsUtils;

public class BillsTest extends AppTestBase {

    /**
     * Goes through the system class loader, like StubServer, so it reads the server's own record
     * of the last code sent to the contact.
     */
    static String lastOtp(String contact) throws Exception {
        return (String) ClassLoader.getSystemClassLoader().loadClass("stub.server.BillEndpoints")
                .getMethod("lastOtp", String.class).invoke(null, contact);
    }

    MainActivity openMain(String tel) throws Exception {
        logIn(MOBILE_USER);
        PrefsUtils.putString(app, "SELECTED_TELEPHONE_NUMBER", tel);
        // The wait below checks that defaultMobileNo equals tel. Setting it to NA first stops a
        // value left by an earlier test from satisfying the wait at once. billDataPending must
        // also be false before the bill fields are read.
        AppUtils.defaultMobileNo = "NA";
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> tel.equals(AppUtils.defaultMobileNo) && !main.billDataPending);
        return main;
    }

    /** The bill screen as the bottom navigation opens it, with the main screen's summary. */
    BillHistoryActivity openBills(String tel) throws Exception {
        MainActivity main = openMain(tel);
        // The waits in openMain ensure these AppUtils fields hold this number's values. Each extra
        // key takes the field paired with it here, and the bill screen's assertions depend on that
        // pairing.
        Intent intent = new Intent(app, BillHistoryActivity.class)
                .putExtra("lastPayment", AppUtils.defaultBillingDate)
                .putExtra("outstandingBalance", AppUtils.defaultPackageType)
                .putExtra("billAmount", AppUtils.defaultServiceType)
                .putExtra("lastPaymentDate", AppUtils.defaultSubscriberId)
                .putExtra("lastBillDate", AppUtils.defaultPackageRental)
                .putExtra("username", main.clientUsername)
                .putExtra("data_bundle", main.dataBundle);
        BillHistoryActivity bills = launch(BillHistoryActivity.class, intent);
        // Rows exist only after layout, so row() and the view holders are used only after this
        // wait.
        waitFor(() -> bills.historyRecycler.getChildCount() > 0);
        return bills;
    }

    EBillActivity openEBill(Intent intent) throws Exception {
        EBillActivity ebill = launch(EBillActivity.class, intent);
        waitFor(() -> ebill.loadingLayout.getVisibility() == View.GONE);
        return ebill;
    }

    Intent eBillIntent(String tel) throws Exception {
        BillHistoryActivity bills = openBills(tel);
        // The click only starts EBillActivity. The intent is returned so tests can open the screen
        // themselves, and open it again later.
        bills.activateEbillButton.performClick();
        return nextStarted(bills);
    }

    void submitOtp(String code) throws Exception {
        EBillActivity.otpDialog.otpInput.setText(code);
        // otpDialog is static on EBillActivity, so this types into and confirms the dialog of the
        // latest e-bill screen.
        EBillActivity.otpDialog.okButton.performClick();
    }

    void closeMessage() {
        // Taps OK on the shared message dialog so the next screen opens without it still showing.
        AppUtils.dialog.okButton.performClick();
    }

    @Test
    public void billHistoryShowsSummaryAndMonthlyBills() throws Exception {
        BillHistoryActivity bills = openBills("0112345678");
        // These are the server's bill values for 0112345678: a total of Rs. 3,450, three monthly
        // rows, and a row with payments of Rs.3,390.5.
        assertEquals("Rs. 3,450", bills.totalPayable.getText().toString());
        assertEquals("For month ending at 2025/05/31", bills.lastBillDateView.getText().toString());
        assertEquals(View.GONE, bills.lastPaymentDateLayout.getVisibility());
        assertEquals(3, bills.historyRecycler.getAdapter().getItemCount());
        assertTrue(allText(bills.historyRecycler).contains("Payments : Rs.3,390.5"));
        // The details body starts open: the first click hides it and the second shows it again.
        bills.billDetailsHeader.performClick();
        assertEquals(View.GONE, bills.billDetailsBody.getVisibility());
        bills.billDetailsHeader.performClick();
        assertEquals(View.VISIBLE, bills.billDetailsBody.getVisibility());
    }

    @Test
    public void expandingBillDetailsShowsTheOpenHeader() throws Exception {
        BillHistoryActivity bills = openBills("0112345678");
        bills.billDetailsHeader.performClick();
        bills.billDetailsHeader.performClick();
        assertEquals(View.VISIBLE, bills.billDetailsHeaderOpen.getVisibility());
        assertEquals(View.GONE, bills.billDetailsHeaderClosed.getVisibility());
    }

    @Test
    public void billHistoryWithExpiredSessionSignsOut() throws Exception {
        logIn(MOBILE_USER);
        // Both tokens are overwritten so the stored session is unusable. The wait passes only once
        // the flag is stored as false, because a missing key returns the default true.
        PrefsUtils.putString(app, "ACCESS_TOKEN", "expired");
        PrefsUtils.putString(app, "REFRESH_TOKEN", "expired");
        Intent intent = new Intent(app, BillHistoryActivity.class).putExtra("lastPayment", "0")
                .putExtra("outstandingBalance", "0").putExtra("billAmount", "0").putExtra("lastPaymentDate", "N/A");
        launch(BillHistoryActivity.class, intent);
        waitFor(() -> !PrefsUtils.getBoolean(app, "IS_CLIENT_LOGGED", true));
    }

    @Test
    public void resendsEBillOfMonthWhoseFlagAllowsIt() throws Exception {
        BillHistoryActivity bills = openBills("0112345678");
        // Row 1 shows its email button; the click then goes to row 0 and must lead to the success
        // message.
        assertEquals(View.VISIBLE, row(bills, 1).emailButton.getVisibility());
        row(bills, 0).emailButton.performClick();
        waitFor(() -> latestDialogText().contains("Successfully requested"));
    }

    @Test
    public void resendForAccountWithoutEBillShowsServerMessage() throws Exception {
        BillHistoryActivity bills = openBills("0332223344");
        // The same click on an account without e-bill must show the server's own message text in
        // the dialog.
        row(bills, 0).emailButton.performClick();
        waitFor(() -> latestDialogText().contains("This account is not registered for e-bill."));
    }

    static BillHistoryAdapter.BillHistoryViewHolder row(BillHistoryActivity bills, int position) {
        return (BillHistoryAdapter.BillHistoryViewHolder) bills.historyRecycler.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void eBillByKnownEmailRegistersAtOnce() throws Exception {
        Intent intent = eBillIntent("0332223344");
        EBillActivity ebill = openEBill(intent);
        // Activate stays disabled until the terms box is ticked.
        assertFalse(ebill.activateEmailButton.isEnabled());
        ebill.termsCheckBox.performClick();
        ebill.emailEdit.setText("demo.user@selfcare.test");
        ebill.activateEmailButton.performClick();
        waitFor(() -> ebill.isFinishing());
        assertTrue(latestDialogText().contains(ebill.getString(R.string.ebill_succeess_msg)));

        closeMessage();
        // Opening again with the same intent shows the e-mail now held by the server and the
        // update button, which proves the registration was stored.
        EBillActivity again = openEBill(intent);
        assertEquals("demo.user@selfcare.test", again.emailEdit.getText().toString());
        assertEquals(View.VISIBLE, again.updateEmailButton.getVisibility());
    }

    @Test
    public void eBillEmailChecksAndNewEmailNeedsOtp() throws Exception {
        EBillActivity ebill = openEBill(eBillIntent("0112345678"));
        // The checks run in order: an empty field gives the empty error, an address ending in @
        // gives the invalid error, and only a full address asks for an OTP.
        ebill.emailEdit.setText("");
        ebill.updateEmailButton.performClick();
        assertEquals(ebill.getString(R.string.ebill_email_empty_error), ebill.emailErrorText.getText().toString());
        ebill.emailEdit.setText("new.mail@");
        ebill.updateEmailButton.performClick();
        assertEquals(ebill.getString(R.string.invalid_email_msg_english), ebill.emailErrorText.getText().toString());

        ebill.emailEdit.setText("new.mail@selfcare.test");
        ebill.updateEmailButton.performClick();
        waitFor(() -> EBillActivity.otpDialog.dialog.isShowing());
        // An empty code sends nothing and keeps the OTP dialog, which holds the one-dialog gate.
        submitOtp("");
        assertTrue(EBillActivity.otpDialog.dialog.isShowing());
        submitOtp(lastOtp("new.mail@selfcare.test"));
        waitFor(() -> ebill.isFinishing());
        assertTrue(latestDialogText().contains(ebill.getString(R.string.ebill_succeess_msg)));
    }

    @Test
    public void eBillBySmsChecksMobileAndRegistersWithOtp() throws Exception {
        Intent intent = eBillIntent("0112345678");
        EBillActivity ebill = openEBill(intent);
        assertEquals(View.VISIBLE, ebill.smsCard.getVisibility());
        // No hides the mobile field and Yes shows it again. The four-digit number is then refused
        // before any OTP is sent.
        ebill.noText.performClick();
        assertEquals(View.GONE, ebill.mobileEdit.getVisibility());
        ebill.yesText.performClick();
        ebill.mobileEdit.setText("0712");
        ebill.activateMobileButton.performClick();
        assertEquals("Need 10 digits", ebill.mobileErrorText.getText().toString());

        ebill.mobileEdit.setText("0779998888");
        ebill.activateMobileButton.performClick();
        waitFor(() -> EBillActivity.otpDialog.dialog.isShowing());
        // The code is fetched for the exact mobile number that was entered.
        submitOtp(lastOtp("0779998888"));
        waitFor(() -> ebill.isFinishing());

        closeMessage();
        EBillActivity again = openEBill(intent);
        assertEquals(View.VISIBLE, again.smsUpdatedCard.getVisibility());
        assertEquals("0779998888", again.mobileUpdatedEdit.getText().toString());
    }

    @Test
    public void eBillWithoutConnectionSaysNoAccountSynced() throws Exception {
        logIn(MOBILE_USER);
        // With tel_no set to NA, the screen must show the no-account text.
        EBillActivity ebill = launch(EBillActivity.class, new Intent(app, EBillActivity.class).putExtra("tel_no", "NA"));
        assertEquals(ebill.getString(R.string.no_account_synced), ebill.internalErrorText.getText().toString());
    }

    @Test
    public void eBillActivateWaitsForTermsAndYesNo() throws Exception {
        EBillActivity activation = openEBill(eBillIntent("0332223344"));
        // isShown is false when the view or any ancestor is hidden, so these checks follow what
        // the user sees, not only each view's own flag.
        assertFalse(activation.updateEmailButton.isShown());
        assertFalse(activation.activateMobileButton.isShown());
        assertTrue(activation.activateEmailButton.isShown());
        assertFalse(activation.activateEmailButton.isEnabled());
        activation.termsCheckBox.performClick();
        assertTrue(activation.activateEmailButton.isEnabled());

        // A registered number starts with Yes offered and both the mobile field and its button
        // hidden, until Yes is tapped.
        EBillActivity registered = openEBill(eBillIntent("0112345678"));
        assertTrue(registered.yesText.isShown());
        assertFalse(registered.mobileEdit.isShown());
        assertFalse(registered.activateMobileButton.isShown());
        registered.yesText.performClick();
        assertTrue(registered.activateMobileButton.isShown());
        registered.noText.performClick();
        assertFalse(registered.activateMobileButton.isShown());
    }

    @Test
    public void termsLinkOpensEBillTermsPage() throws Exception {
        EBillActivity ebill = openEBill(eBillIntent("0332223344"));
        // The started intent is launched directly, and the terms screen must load the e-bill terms
        // page into its WebView.
        ebill.termsText.performClick();
        Intent next = nextStarted(ebill);
        assertEquals(TNCactivityPDF.class.getName(), next.getComponent().getClassName());
        TNCactivityPDF terms = launch(TNCactivityPDF.class, next);
        assertEquals("https://portal.provider.example/faq/ebill_term_of_use.php", shadowOf(terms.webView).getLastLoadedUrl());
    }

    @Test
    public void payBillFromMainShowsUnpaidConfirmPage() throws Exception {
        MainActivity main = openMain("0112345678");
        // Paying from the main screen pre-fills the selected number and the outstanding amount as
        // 3450.0. After submit, the reply is loaded into the WebView as data, and this one reports
        // an unfinished payment.
        main.payBillButton1.performClick();
        PayBillActivity pay = launch(PayBillActivity.class, nextStarted(main));
        assertEquals("0112345678", pay.telNoEdit.getText().toString());
        assertEquals("3450.0", pay.amountEdit.getText().toString());
        pay.submitButton.performClick();
        waitFor(() -> shadowOf(pay.paymentWebView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(pay.paymentWebView).getLastLoadDataWithBaseURL().data.contains("The payment is not completed."));
        assertEquals(View.VISIBLE, pay.webViewLayout.getVisibility());
    }

    @Test
    public void payBillShowsFormOrPaymentPageNotBoth() throws Exception {
        logIn(MOBILE_USER);
        PayBillActivity pay = launch(PayBillActivity.class);
        assertTrue(pay.submitButton.isShown());
        assertFalse(pay.paymentWebView.isShown());
        pay.telNoEdit.setText("0112345678");
        pay.amountEdit.setText("500");
        pay.submitButton.performClick();
        // Waits for the payment page data before checking that the form is hidden and the WebView
        // is shown.
        waitFor(() -> shadowOf(pay.paymentWebView).getLastLoadDataWithBaseURL() != null);
        assertTrue(pay.paymentWebView.isShown());
        assertFalse(pay.submitButton.isShown() || pay.telNoEdit.isShown() || pay.amountEdit.isShown());
    }

    @Test
    public void payBillChecksTelephoneAndAmount() throws Exception {
        logIn(MOBILE_USER);
        PayBillActivity pay = launch(PayBillActivity.class);
        // Each row holds a telephone number, an amount, the expected telephone error name, and the
        // expected amount error name, where null means no amount error. For example, 011234567 has
        // nine digits and 100 fails the amount check, while 5112345678 with 500 fails only on the
        // telephone.
        String[][] cases = {{"", "", "add_account_tel_error_msg_english", "amount_error"},
                {"011234567", "100", "mobile_not_complete_error_english", "amount_zero_error"},
                {"9411234567", "50", "mobile_not_complete_error_english", "amount_zero_error"},
                {"5112345678", "500", "mobile_not_complete_error_english", null}};
        for (String[] c : cases) {
            pay.telNoEdit.setText(c[0]);
            pay.amountEdit.setText(c[1]);
            pay.submitButton.performClick();
            // getIdentifier turns each name into its resource id in the app's package. An unknown
            // name gives 0, and getString then throws.
            assertEquals(pay.getString(pay.getResources().getIdentifier(c[2], "string", pay.getPackageName())), pay.telNoErrorText.getText().toString());
            assertEquals(c[3] == null ? "" : pay.getString(pay.getResources().getIdentifier(c[3], "string", pay.getPackageName())),
                    pay.amountErrorText.getText().toString());
        }
    }

    @Test
    public void payBillRefusesAmountThatIsNoNumber() throws Exception {
        logIn(MOBILE_USER);
        PayBillActivity pay = launch(PayBillActivity.class);
        pay.telNoEdit.setText("0112345678");
        // A lone dot is not a number and gets the same message as a zero amount.
        pay.amountEdit.setText(".");
        pay.submitButton.performClick();
        assertEquals(pay.getString(R.string.amount_zero_error), pay.amountErrorText.getText().toString());
    }

    @Test
    public void payBillClosesOnRootedDevice() throws Exception {
        // Installs one more package without logging in, and expects PayBillActivity to finish
        // during launch. The toast's text ends in a newline because allText adds one after each
        // TextView.
        PackageInfo rootApp = new PackageInfo();
        rootApp.packageName = "com.topjohnwu.magisk";
        shadowOf(app.getPackageManager()).installPackage(rootApp);
        PayBillActivity pay = launch(PayBillActivity.class);
        assertTrue(pay.isFinishing());
        assertEquals(pay.getString(R.string.unverified_msg) + "\n", allText(ShadowToast.getLatestToast().getView()));
    }
}
