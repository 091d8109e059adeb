/*
 * Robolectric tests for the data offer screens: extra GB, add-ons, voucher redeem, data transfer,
 * the freedom package, add-on unsubscribe and data gifting. fromMain prepares the broadband
 * subscriber by opening MainActivity and waiting for its feature flags. broadbandUser sets the
 * same AppUtils and preference values directly. Each screen is then launched from the intent its
 * caller started, and rows are tapped through row. Results are read from dialogs, from the HTML
 * last loaded into a payment WebView, and from the lists under data/offers on the server.
 */
package com.fenvirio.selfcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import app.adapter.AddonListAdapter;
import app.dashboard.GiftDataFragment;
import app.util.AppUtils;
import storage.PrefsUtils;

public class OffersTest extends AppTestBase {

    /** Logs in, opens the main screen on the broadband connection and taps the named button. */
    Intent fromMain(int buttonId) throws Exception {
        logIn(MOBILE_USER);
        // Both flags are cleared before launch, so the wait can only pass once this launch has set
        // them. The chained assignment sets both to false.
        AppUtils.extraGbEnabled = AppUtils.dataAddonsEnabled = false;
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> AppUtils.extraGbEnabled && AppUtils.dataAddonsEnabled);
        // The button is tapped only after the wait, so the click sees both flags already set.
        main.findViewById(buttonId).performClick();
        return nextStarted(main);
    }

    /** The row view that the list's adapter makes for this position. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        // getAdapter returns a wildcard type, hence the unchecked cast. The holder is created and
        // bound directly, so a row exists whether or not the RecyclerView has laid out that
        // position. Only the row's views and click listeners are used.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void extraGbPayNowShowsUnpaidPaymentPage() throws Exception {
        // Opened from the main screen's extra GB button, the screen lists two packages.
        GetExGBActivity screen = launch(GetExGBActivity.class, fromMain(R.id.btn_bbExtraGb));
        waitFor(() -> GetExGBActivity.cardRecycler.getAdapter() != null);
        assertEquals(2, GetExGBActivity.cardRecycler.getAdapter().getItemCount());
        // Selecting row 1 stores its package id, 102, in AppUtils.spareCounter.
        row(GetExGBActivity.cardRecycler, 1).findViewById(R.id.CV_main).performClick();
        assertEquals(102, AppUtils.spareCounter);
        // btn_changePlan leads to the Pay Now dialog. Confirming it loads payment HTML containing
        // UNPAID into wv_payment.
        screen.btn_changePlan.performClick();
        assertTrue(latestDialogText().contains("Pay Now"));
        GetExGBActivity.errorHelper.confirmButton.performClick();
        // The payment page is loaded after a reply, so the test waits until loadDataWithBaseURL
        // has been called.
        waitFor(() -> shadowOf(screen.wv_payment).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(screen.wv_payment).getLastLoadDataWithBaseURL().data.contains("UNPAID"));
    }

    /** Logs in and sets the broadband subscriber as the main screen does. */
    void broadbandUser() throws Exception {
        logIn(MOBILE_USER);
        // These are the values MainActivityTest sees MainActivity set for the first connection.
        // The promo code and data transfer flags are switched on here because no main screen runs
        // to set them.
        AppUtils.subscribeIdKey = "94112345678";
        PrefsUtils.putString(app, "SELECTED_TELEPHONE_NUMBER", "0112345678");
        AppUtils.promoCodeEnabled = AppUtils.dataTransferEnabled = true;
    }

    /** Opens a screen from the More services page by tapping its tile. */
    <T extends android.app.Activity> T fromMore(Class<T> type, int tileId) throws Exception {
        broadbandUser();
        MoreServiceActivity more = launch(MoreServiceActivity.class);
        // The tile starts the target screen, and its intent is passed to launch so the tile's
        // extras reach that screen.
        more.findViewById(tileId).performClick();
        return launch(type, nextStarted(more));
    }

    static String purchases() throws Exception {
        // Checks compare against the list's toString, matching substrings such as type=EXTRA_GB,
        // user=0771234567, item=101. An empty list prints [].
        return server("data", "offers", "purchases").toString();
    }

    @Test
    public void extraGbAddToBillIsRecorded() throws Exception {
        broadbandUser();
        GetExGBActivity screen = launch(GetExGBActivity.class);
        waitFor(() -> GetExGBActivity.cardRecycler.getAdapter() != null);
        // Row 0 is package 101, and btn_dailyUsage leads to the Add to Bill dialog. The purchase
        // is recorded under the logged-in mobile user 0771234567, not the broadband number.
        row(GetExGBActivity.cardRecycler, 0).findViewById(R.id.CV_main).performClick();
        screen.btn_dailyUsage.performClick();
        assertTrue(latestDialogText().contains("Add to Bill"));
        GetExGBActivity.errorHelper.confirmButton.performClick();
        waitFor(() -> String.valueOf(latestDialogText()).contains("successfully subscribed"));
        assertTrue(purchases().contains("type=EXTRA_GB, user=0771234567, item=101"));
    }

    @Test
    public void extraGbWithExpiredSessionSignsOut() throws Exception {
        broadbandUser();
        GetExGBActivity screen = launch(GetExGBActivity.class);
        waitFor(() -> GetExGBActivity.cardRecycler.getAdapter() != null);
        row(GetExGBActivity.cardRecycler, 0).findViewById(R.id.CV_main).performClick();
        // Both tokens are spoiled after the package is chosen, so only the purchase request meets
        // the expired session. The refresh fails, the user is signed out and the purchases list
        // stays empty.
        PrefsUtils.putString(app, "ACCESS_TOKEN", "expired");
        PrefsUtils.putString(app, "REFRESH_TOKEN", "expired");
        screen.btn_dailyUsage.performClick();
        GetExGBActivity.errorHelper.confirmButton.performClick();
        waitFor(() -> String.valueOf(latestDialogText()).contains("Your session expired"));
        assertFalse(PrefsUtils.getBoolean(app, "IS_CLIENT_LOGGED", true));
        assertEquals("[]", purchases());
    }

    @Test
    public void addonCatalogueMarksOwnedOpensPaymentAndSubscribes() throws Exception {
        AddonsDataListActivity screen = launch(AddonsDataListActivity.class, fromMain(R.id.btn_bbAddons));
        // Row 1 is an add-on the subscriber already owns, so it is marked selected; row 0 is not.
        waitFor(() -> screen.addonItems != null);
        assertFalse(screen.addonItems.get(0).selected);
        assertTrue(screen.addonItems.get(1).selected);
        // The same bound row view serves both taps, since its click listener stays attached.
        View video = row(AddonsDataListActivity.recyclerView, 0);
        video.findViewById(R.id.CV_main).performClick();
        assertTrue(latestDialogText().contains("Activate Add-on"));
        // Cancel on the activation dialog takes the pay-now path and loads the UNPAID payment
        // page.
        AddonListAdapter.AddonViewHolder.imageHelper.cancelButton.performClick();
        waitFor(() -> shadowOf(AddonsDataListActivity.webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(AddonsDataListActivity.webView).getLastLoadDataWithBaseURL().data.contains("UNPAID"));

        video.findViewById(R.id.CV_main).performClick();
        // OK on the same dialog subscribes, which is recorded as an ADDON purchase of item A-301.
        AddonListAdapter.AddonViewHolder.imageHelper.okButton.performClick();
        waitFor(() -> String.valueOf(latestDialogText()).contains("successfully subscribed"));
        assertTrue(purchases().contains("type=ADDON, user=0771234567, item=A-301"));
    }

    @Test
    public void addonAlreadyOwnedIsRefused() throws Exception {
        broadbandUser();
        AddonsDataListActivity screen = launch(AddonsDataListActivity.class);
        // Tapping the owned row 1 and confirming ends in a reply saying the user already has it.
        waitFor(() -> AddonsDataListActivity.addonsAdapter != null);
        row(AddonsDataListActivity.recyclerView, 1).findViewById(R.id.CV_main).performClick();
        AddonListAdapter.AddonViewHolder.imageHelper.okButton.performClick();
        waitFor(() -> String.valueOf(latestDialogText()).contains("already have"));
    }

    @Test
    public void addonAllowingPrepaidOffersPayNow() throws Exception {
        broadbandUser();
        launch(AddonsDataListActivity.class);
        waitFor(() -> AddonsDataListActivity.recyclerView.getAdapter() != null);
        // Row 0's add-on offers Pay Now in its first dialog.
        row(AddonsDataListActivity.recyclerView, 0).findViewById(R.id.CV_main).performClick();
        assertTrue(latestDialogText().contains("Pay Now"));
    }

    /** Submits a code on a new redeem screen and returns the answer shown, closing it with Ok. */
    String redeem(String code) throws Exception {
        // Each call launches a fresh screen. Waiting on isShowing rather than on specific text
        // lets any answer be returned, and pressing OK closes the dialog before the next call.
        RedeemDataActivity screen = launch(RedeemDataActivity.class);
        screen.giftUserNameEdit.setText(code);
        screen.validateButton.performClick();
        waitFor(() -> RedeemDataActivity.dialogHelper.dialog.isShowing());
        String answer = latestDialogText();
        RedeemDataActivity.dialogHelper.okButton.performClick();
        return answer;
    }

    @Test
    public void voucherIsFormattedAndAcceptedOnce() throws Exception {
        RedeemDataActivity screen = fromMore(RedeemDataActivity.class, R.id.lo_redeemGB);
        // Typing one character at a time inserts a dash after each group of four, so 11 characters
        // show as AB12-CD34-EF5.
        for (char c : "AB12CD34EF5".toCharArray()) {
            screen.giftUserNameEdit.append(String.valueOf(c));
        }
        assertEquals("AB12-CD34-EF5", screen.giftUserNameEdit.getText().toString());
        // Validate stays disabled at 11 characters, and the 12th character, 6, enables it.
        assertFalse(screen.validateButton.isEnabled());
        screen.giftUserNameEdit.append("6");
        assertTrue(screen.validateButton.isEnabled());
        screen.validateButton.performClick();
        waitFor(() -> String.valueOf(latestDialogText()).contains("redeemed successfully"));
        RedeemDataActivity.dialogHelper.okButton.performClick();
        assertTrue(screen.isFinishing());
        // After the success dialog's OK, the screen finishes. The voucher is recorded without
        // dashes as AB12CD34EF56.
        assertTrue(purchases().contains("type=VOUCHER, user=0771234567, item=AB12CD34EF56"));

        // Redeeming the same code again, set in one go with dashes, is refused as already used. An
        // unknown code is refused as invalid.
        assertTrue(redeem("AB12-CD34-EF56").contains("already been used"));
        assertTrue(redeem("QQQQ-QQQQ-QQQQ").contains("invalid"));
    }

    @Test
    public void transferSeekBarShowsGbLeft() throws Exception {
        TransferDataActivity screen = fromMore(TransferDataActivity.class, R.id.lo_transferGB);
        // Progress 30 shows 30GB chosen and 60GB left, so the transferable total here is 30 + 60 =
        // 90GB.
        screen.seekBar.setProgress(30);
        assertEquals("30GB", screen.selectedGbText.getText().toString());
        assertEquals("60GB Left", screen.remainText.getText().toString());
    }

    @Test
    public void freedomNeedsBothBoxesAndIsRecorded() throws Exception {
        broadbandUser();
        FreedomPackage screen = launch(FreedomPackage.class);
        // Validate needs both the details box and the terms box ticked; one alone leaves it
        // disabled.
        assertFalse(screen.validateButton.isEnabled());
        screen.detailsCheckBox.performClick();
        assertFalse(screen.validateButton.isEnabled());
        screen.tncCheckBox.performClick();
        assertTrue(screen.validateButton.isEnabled());
        screen.mobileNumberField.setText("0771234567");
        screen.validateButton.performClick();
        waitFor(() -> String.valueOf(latestDialogText()).contains("request has been received"));
        // The registration list must contain the selected broadband number, 0112345678.
        assertTrue(server("data", "offers", "freedomRegistrations").toString().contains("0112345678"));
    }

    @Test
    public void addonUnsubscribesAfterConfirm() throws Exception {
        broadbandUser();
        AddOnsActivity screen = launch(AddOnsActivity.class);
        waitFor(() -> screen.addons != null);
        // onCurrentItemChanged is called directly with a null holder and position 0, which shows
        // the first add-on's details without any scroll.
        screen.onCurrentItemChanged(null, 0);
        assertTrue(screen.validTillText.getText().toString().endsWith("2025-06-30 11:59 PM"));
        screen.subscribeButton.performClick();
        // For this owned add-on, the subscribe button asks to unsubscribe Meet 5GB. Confirming
        // records ADDON_UNSUBSCRIBE with the add-on's name as the item.
        assertTrue(latestDialogText().contains("unsubscribe Meet 5GB"));
        AddOnsActivity.alertHelper.okButton.performClick();
        waitFor(() -> String.valueOf(latestDialogText()).contains("successfully unsubscribed from Meet 5GB"));
        assertTrue(purchases().contains("type=ADDON_UNSUBSCRIBE, user=0771234567, item=Meet 5GB"));
        // A fresh screen loads the add-ons again and now finds none, so the empty text shows and
        // the button is hidden.
        AddOnsActivity reopened = launch(AddOnsActivity.class);
        waitFor(() -> reopened.addons != null);
        assertEquals("No Add-ons data to show", reopened.noDataText.getText().toString());
        assertFalse(reopened.subscribeButton.isShown());
    }

    /** Enters a receiver on the gift screen and validates it. */
    GiftDataActivity giftTo(String receiver) throws Exception {
        broadbandUser();
        GiftDataActivity screen = launch(GiftDataActivity.class);
        screen.et_giftusername.setText(receiver);
        screen.validate.performClick();
        return screen;
    }

    @Test
    public void giftReceiverOwnIdIsRefused() throws Exception {
        // The subscriber's own id is refused without waiting, so the dialog is already present
        // when the test reads it.
        giftTo("94112345678");
        assertTrue(latestDialogText().contains("Cannot validate with your own Subscriber ID"));
    }

    @Test
    public void giftReceiverUnknownIsRefused() throws Exception {
        // An unknown id is refused only after a reply, so the test waits for the dialog and then
        // checks that no list was opened.
        GiftDataActivity screen = giftTo("94000000000");
        waitFor(() -> String.valueOf(latestDialogText()).contains("Failed to Find Receiver"));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void giftValidReceiverOpensPackageList() throws Exception {
        // A known id opens GiftDataListActivity and passes the receiver in the reciever extra.
        Intent next = nextStarted(giftTo("94332223344"));
        assertEquals(GiftDataListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("94332223344", next.getStringExtra("reciever"));
    }

    /** The gift list screen as the Gift Data tab opens it for a valid receiver. */
    GiftDataListActivity giftList() throws Exception {
        broadbandUser();
        // usageList is replaced, so no list left by an earlier test carries into the hub.
        MainActivity.usageList = new java.util.ArrayList<>();
        BroadbandFragmentActivity hub = launch(BroadbandFragmentActivity.class);
        // page_2 of the hub's top navigation holds the gift form. executePendingTransactions
        // commits the fragment, so its view can be found in frame_container.
        BroadbandFragmentActivity.topNavigation.setSelectedItemId(R.id.page_2);
        hub.getSupportFragmentManager().executePendingTransactions();
        View tab = hub.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView();
        ((TextView) tab.findViewById(R.id.et_giftuserName)).setText("94332223344");
        tab.findViewById(R.id.btn_validate).performClick();
        GiftDataListActivity screen = launch(GiftDataListActivity.class, nextStarted(hub));
        // Row 1 is package 102, which the gift purchases below record as item 102.
        row(GiftDataListActivity.cardRecycler, 1).findViewById(R.id.CV_main).performClick();
        return screen;
    }

    @Test
    public void giftAddToBillIsRecorded() throws Exception {
        GiftDataListActivity screen = giftList();
        screen.btn_dailyUsage.performClick();
        // Add to Bill on the gift list confirms through navHelper's confirmButton. It records a
        // GIFT purchase that also carries the receiver's subscriber id.
        GiftDataListActivity.navHelper.confirmButton.performClick();
        waitFor(() -> String.valueOf(latestDialogText()).contains("successfully gifted data to"));
        assertTrue(purchases().contains("type=GIFT, user=0771234567, item=102, subscriberID=94332223344"));
    }

    @Test
    public void giftFromMoreServicesIsRecorded() throws Exception {
        broadbandUser();
        // packageList is replaced, so the gift path from More services starts without packages
        // from an earlier test.
        GiftDataFragment.packageList = new java.util.ArrayList<>();
        MoreServiceActivity more = launch(MoreServiceActivity.class);
        // On More services, the gift tab starts GiftDataActivity, whose validation then starts the
        // same list screen as the hub's tab.
        MoreServiceActivity.topNavigation.setSelectedItemId(R.id.page_2);
        GiftDataActivity gift = launch(GiftDataActivity.class, nextStarted(more));
        gift.et_giftusername.setText("94332223344");
        gift.validate.performClick();
        GiftDataListActivity screen = launch(GiftDataListActivity.class, nextStarted(gift));
        row(GiftDataListActivity.cardRecycler, 1).findViewById(R.id.CV_main).performClick();
        screen.btn_dailyUsage.performClick();
        GiftDataListActivity.navHelper.confirmButton.performClick();
        waitFor(() -> String.valueOf(latestDialogText()).contains("successfully gifted data to"));
        assertTrue(purchases().contains("type=GIFT, user=0771234567, item=102, subscriberID=94332223344"));
    }

    @Test
    public void giftPayNowShowsUnpaidPaymentPage() throws Exception {
        GiftDataListActivity screen = giftList();
        // Pay Now goes through btn_changePlan and navHelper's okButton, unlike Add to Bill, which
        // uses confirmButton.
        screen.btn_changePlan.performClick();
        GiftDataListActivity.navHelper.okButton.performClick();
        waitFor(() -> shadowOf(screen.wv_payment).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(screen.wv_payment).getLastLoadDataWithBaseURL().data.contains("UNPAID"));
    }

    @Test
    public void giftListHomeClosesTheList() throws Exception {
        GiftDataListActivity screen = giftList();
        // The home icon starts MainActivity and finishes the list screen.
        screen.findViewById(R.id.iv_back_to_home).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
