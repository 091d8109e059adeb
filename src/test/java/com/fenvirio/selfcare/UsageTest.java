/*
 * Robolectric tests for the broadband usage screens: the usage hub and its tabs, the summary tiles
 * and the flags that gate them, the extra, bonus, free and add-on data screens, daily usage with
 * protocol reports, the advanced reports purchase, purchase history, the date picker, the older
 * broadband screen, and the offline and refused-session branches. Most tests first call main,
 * which logs in, resets the cached usage, and waits until the main screen has loaded usage and
 * privileges, so screens opened later find that data. The server's usage record is read and
 * changed by reflection through server and field; lists and objects changed before a screen opens
 * show up in the replies it gets. row builds and binds an adapter row directly, without relying on
 * the list's layout.
 */
package com.fenvirio.selfcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.DailyCardAdapter;
import app.dashboard.BroadbandSummaryFragment;
import app.dashboard.GbHistoryFragment;
import app.dashboard.GiftDataFragment;
import app.dashboard.MoreFragment;
import app.main.core.model.NetworkStatus;
import app.util.AppUtils;
import storage.PrefsUtils;

public class UsageTest extends AppTestBase {

    /** Logs in and opens the main screen on the broadband connection, its usage and privileges loaded. */
    MainActivity main() throws Exception {
        logIn(MOBILE_USER);
        // Both are reset so that the wait below only passes on data loaded by this launch.
        AppUtils.usageEnabled = false;
        MainActivity.usageList = new java.util.ArrayList<>();
        MainActivity main = launch(MainActivity.class);
        // Waits for usage to be enabled, the broadband connection active, and the usage list
        // filled.
        waitFor(() -> AppUtils.usageEnabled && main.broadbandActive && !MainActivity.usageList.isEmpty());
        return main;
    }

    Fragment shown(BroadbandFragmentActivity hub) {
        // The hub shows its current tab as the fragment in frame_container.
        return hub.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Opens the usage summary and taps its tile, once the tile shows with a size. */
    Intent tapTile(int tileId) throws Exception {
        BroadbandSummaryActivity summary = launch(BroadbandSummaryActivity.class);
        View tile = summary.findViewById(tileId);
        // The tile must be visible and laid out with a size before it is tapped, as it would be
        // for a user.
        assertTrue(tile.isShown() && tile.getWidth() > 0 && tile.getHeight() > 0);
        tile.performClick();
        return nextStarted(summary);
    }

    @Test
    public void usageHubSwapsTabs() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.btn_bbUsage).performClick();
        BroadbandFragmentActivity hub = launch(BroadbandFragmentActivity.class, nextStarted(main));
        // The header text is the tab name followed by the number in brackets.
        assertEquals("Usage(0112345678)", hub.headerText.getText().toString());
        assertTrue(shown(hub) instanceof BroadbandSummaryFragment);
        // The subscriber id is logged to Crashlytics when the hub opens.
        assertTrue(FirebaseCrashlytics.getInstance().lines.contains("subscriberID : 94112345678"));
        BroadbandFragmentActivity.topNavigation.setSelectedItemId(R.id.page_2);
        // Runs the fragment swap from the tab change at once, so the next check sees the new
        // fragment.
        hub.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(hub) instanceof GiftDataFragment);
        assertEquals("Gift Data(0112345678)", hub.headerText.getText().toString());
        BroadbandFragmentActivity.topNavigation.setSelectedItemId(R.id.page_4);
        // The fourth tab shows an availability dialog instead of swapping, so the header keeps the
        // Gift Data title.
        assertTrue(latestDialogText().contains("available soon"));
        assertEquals("Gift Data(0112345678)", hub.headerText.getText().toString());
    }

    /** The broadband connection's usage record in the stand-in. */
    static Object usage() throws Exception {
        // The usage record of the first connection in the server's data.
        return field(((List<?>) server("data", "connections")).get(0), "usage");
    }

    static Object field(Object target, String name) throws Exception {
        // getDeclaredField only looks at the target's own class, not its superclasses;
        // setAccessible allows reading non-public fields.
        java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Creating and binding a holder straight from the adapter gives a row for any position,
        // even one the list has not laid out on screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void summaryTogglesUsageAndGatesTiles() throws Exception {
        main();
        BroadbandSummaryActivity summary = launch(BroadbandSummaryActivity.class);
        TextView usageText = row(summary.itemPicker, 0).findViewById(R.id.textView);
        // The first usage row starts as a percentage, and tapping it switches to the used amount.
        assertEquals("31%", text(usageText));
        usageText.performClick();
        assertEquals("12.5GB", text(usageText));
        summary.exGbLayout.performClick();
        // The extra-GB tile opens ExGBActivity while its flag is left as loaded.
        assertEquals(ExGBActivity.class.getName(), nextStarted(summary).getComponent().getClassName());
        AppUtils.bonusDataEnabled = false;
        summary.bonusGbLayout.performClick();
        // With bonus data turned off, the bonus tile shows a permissions dialog instead of
        // opening.
        assertTrue(latestDialogText().contains("Insufficient permissions"));
    }

    @Test
    public void summaryCardAndSpeedStatusFollowTheStandIn() throws Exception {
        main();
        BroadbandSummaryActivity summary = launch(BroadbandSummaryActivity.class);
        Object anytime = ((List<?>) field(usage(), "usageDetails")).get(0);
        // The expected text is built from the server record's fields, so the test follows whatever
        // the server holds.
        String line = field(anytime, "used") + " Used of " + field(anytime, "limit") + field(anytime, "volume_unit")
                + " (Valid Till :" + field(anytime, "expiry_date") + ")";
        assertEquals(line, text(row(summary.itemPicker, 0).findViewById(R.id.pkg_detail)));
        assertEquals("Your speed is " + field(usage(), "status") + " right now", text(summary.speedText));
        // The speed shown on the screen is also kept in NetworkStatus.connectionSpeed.
        assertEquals(field(usage(), "status"), NetworkStatus.connectionSpeed);
    }

    @Test
    public void extraGbUsage() throws Exception {
        main();
        // The extra-GB limit is set on the server before the screen opens; a double of 5.0 is
        // shown as 5.0GB.
        setField(field(usage(), "extra_gb_data_summary"), "limit", 5.0);
        ExGBActivity screen = launch(ExGBActivity.class, tapTile(R.id.lo_exGB));
        // The carousel and its adapter only exist once the reply has arrived.
        waitFor(() -> screen.carousel != null && screen.carousel.getAdapter() != null);
        waitFor(() -> text(screen.subscriptionText).length() > 0);
        assertEquals("Subscription : 5.0GB", text(screen.subscriptionText));
        assertEquals("Remaining Volume as of : 12-Jun-2025 08:00 AM", text(screen.validDateText));
        assertEquals(1, screen.carousel.getAdapter().getItemCount());
    }

    @Test
    public void bonusDataClaimIsRecorded() throws Exception {
        main();
        BonusGBActivity screen = launch(BonusGBActivity.class, tapTile(R.id.lo_bonusGB));
        waitFor(() -> text(screen.upgradeButton).equals("UPGRADE TO 5.0GB"));
        // The claim request string joins a BONUS prefix, the subscriber id and the offered amount.
        assertEquals("BONUS-94112345678:5.0GB", AppUtils.claimRequestData);
        screen.upgradeButton.performClick();
        waitFor(() -> latestDialogText() != null && latestDialogText().contains("claimed"));
        // Claiming raises the bonus limit on the server to 7.0 and clears the pending claim.
        assertEquals(7.0, (double) field(field(usage(), "bonus_data_summary"), "limit"), 0);
        assertEquals(null, field(usage(), "bonus_claim"));
        BonusGBActivity.alertHelper.negativeButton.performClick();
        screen.upgradeButton.performClick();
        // With the claim cleared, a second tap gets the nothing-to-claim reply.
        waitFor(() -> latestDialogText().contains("no bonus upgrade to claim"));
    }

    @Test
    public void freeDataUsage() throws Exception {
        main();
        FreeDataActivity screen = launch(FreeDataActivity.class, tapTile(R.id.lo_freeGB));
        waitFor(() -> screen.usageScrollView != null && screen.usageScrollView.getAdapter() != null);
        assertEquals(1, screen.usageScrollView.getAdapter().getItemCount());
        // The free-data row shows used, limit, unit and expiry in one line.
        assertTrue(allText(row(screen.usageScrollView, 0)).contains("2.0 Used of 10.0GB (Valid Till :2025-06-30)"));
        assertTrue(text(screen.validDateText).contains("12-Jun-2025"));
    }

    @Test
    public void addOnUsage() throws Exception {
        main();
        AddOnsActivity screen = launch(AddOnsActivity.class, tapTile(R.id.lo_Addons));
        waitFor(() -> screen.addonCarousel != null && screen.addonCarousel.getAdapter() != null);
        assertEquals(1, screen.addonCarousel.getAdapter().getItemCount());
        View card = row(screen.addonCarousel, 0);
        assertTrue(allText(card).contains("Meet 5GB"));
        // The add-on card shows its usage as a percentage.
        assertEquals("20%", text(card.findViewById(R.id.textView)));
    }

    @Test
    public void dailyUsageHasThreeMonths() throws Exception {
        main();
        // Built through a controller so that the activity can be recreated later in the test.
        ActivityController<DailyUsageViewActivity> controller = Robolectric.buildActivity(DailyUsageViewActivity.class).setup();
        DailyUsageViewActivity screen = controller.get();
        // Three pages: the current month and the two before it.
        waitFor(() -> screen.viewPager.getAdapter() != null && screen.viewPager.getAdapter().getCount() == 3);
        assertEquals("Current", screen.viewPager.getAdapter().getPageTitle(0));
        assertEquals("May", screen.viewPager.getAdapter().getPageTitle(1));
        assertEquals("April", screen.viewPager.getAdapter().getPageTitle(2));
        // The current month has twelve daily entries.
        assertEquals(12, screen.currentMonthList.size());

        controller.recreate();
        // controller.get returns the new instance after recreate, so this checks that the
        // recreated screen loads its days again.
        waitFor(() -> allText(controller.get().findViewById(android.R.id.content)).contains("1 Jun"));
    }

    @Test
    public void protocolReportAndItsDisabledAndEmptyBranches() throws Exception {
        main();
        DailyUsageViewActivity daily = launch(DailyUsageViewActivity.class);
        waitFor(() -> daily.viewPager.getAdapter() != null && daily.viewPager.getAdapter().getCount() == 3);
        RecyclerView days = daily.findViewById(R.id.daily_usage_list);
        // This bound row for the first day is kept and tapped again at the end, after the report
        // flag is turned off.
        View day = row(days, 0);
        day.findViewById(R.id.tv_report).performClick();
        Intent reportIntent = nextStarted(daily);
        // The report intent carries the chosen day as a yyyy-MM-dd string in the Date extra.
        assertEquals("2025-06-01", reportIntent.getStringExtra("Date"));
        ProtocoReportActivity report = launch(ProtocoReportActivity.class, reportIntent);
        waitFor(() -> report.scrollView != null && report.scrollView.getAdapter() != null);
        assertEquals(3, report.scrollView.getAdapter().getItemCount());
        assertEquals("[YouTube, Facebook, Others]", report.reports.get(0).labels.toString());
        // Joining the three value lists into one string checks all three reports in a single
        // comparison.
        assertEquals("[64.0, 28.0, 8.0][75.0, 20.0, 5.0][20.0, 60.0, 20.0]",
                "" + report.reports.get(0).values + report.reports.get(1).values + report.reports.get(2).values);
        row(days, 1).findViewById(R.id.tv_report).performClick();
        ProtocoReportActivity nextDay = launch(ProtocoReportActivity.class, nextStarted(daily));
        waitFor(() -> nextDay.scrollView != null && nextDay.scrollView.getAdapter() != null);
        assertEquals("2025-06-02", text(nextDay.titleText));
        assertEquals("[Google, YouTube, Others]", nextDay.reports.get(0).labels.toString());
        assertEquals("[56.0, 28.0, 16.0]", nextDay.reports.get(0).values.toString());
        row(days, 2).findViewById(R.id.tv_report).performClick();
        ProtocoReportActivity noUsage = launch(ProtocoReportActivity.class, nextStarted(daily));
        waitFor(() -> noUsage.scrollView != null && noUsage.scrollView.getAdapter() != null);
        assertEquals(0, noUsage.scrollView.getAdapter().getItemCount());
        // A day with no protocol data gives an empty list and shows the no-data layout.
        assertEquals(View.VISIBLE, noUsage.noFaultLayout.getVisibility());

        // Setting the first day's usage to 0.0 and binding a new row makes its report tap show a
        // toast instead of opening a report.
        daily.currentMonthList.get(0).unit = "0.0";
        row(days, 0).findViewById(R.id.tv_report).performClick();
        String toast = allText(ShadowToast.getLatestToast().getView());
        assertTrue(toast.contains("content is not available"));

        // With detailed reports turned off, the tap shows a dialog whose OK opens the hub on its
        // More tab.
        AppUtils.protocolReportEnabled = false;
        day.findViewById(R.id.tv_report).performClick();
        assertTrue(latestDialogText().contains("Enable the Detailed reports"));
        DailyCardAdapter.alertHelper.okButton.performClick();
        BroadbandFragmentActivity hub = launch(BroadbandFragmentActivity.class, nextStarted(daily));
        assertTrue(shown(hub) instanceof MoreFragment);
        assertEquals("More(0112345678)", hub.headerText.getText().toString());
    }

    @Test
    public void dailyCardsShowTheirDayWithDetailedReports() throws Exception {
        main();
        DailyUsageViewActivity daily = launch(DailyUsageViewActivity.class);
        waitFor(() -> daily.viewPager.getAdapter() != null && daily.viewPager.getAdapter().getCount() == 3);
        View day = row(daily.findViewById(R.id.daily_usage_list), 0);
        assertEquals("1 Jun", text(day.findViewById(R.id.tv_date)));
        // The total is the day's usage value followed by GB.
        assertEquals(daily.currentMonthList.get(0).unit + "GB", text(day.findViewById(R.id.tv_total)));
    }

    /** Taps a view as a user would: it is shown and laid out with a size first. */
    void tapShownOption(View view) {
        // Idling the main looper applies pending layout and visibility changes before the size
        // checks.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(view.isShown());
        assertTrue(view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0);
        view.performClick();
    }

    @Test
    public void advancedReportsAddToBillIsRecordedAndPayNowIsUnpaid() throws Exception {
        main();
        // The from extra is set to main, as when the hub is opened from the main screen.
        BroadbandFragmentActivity hub = launch(BroadbandFragmentActivity.class, new Intent(app, BroadbandFragmentActivity.class).putExtra("from", "main"));
        shown(hub).getView().findViewById(R.id.lo_advancedReports).performClick();
        ARpurchase screen = launch(ARpurchase.class, nextStarted(hub));
        tapShownOption(screen.addToBillLayout);
        assertTrue(latestDialogText().contains("Rs.40 (+tax) per month"));
        tapShownOption(ARpurchase.messageDialog.addToBillButton);
        // This is the server's own list, so its size can be checked after the purchase reply has
        // added to it.
        List<?> history = (List<?>) field(usage(), "purchase_history");
        waitFor(() -> latestDialogText().contains("Success") && latestDialogText().contains("Detailed reports are enabled"));
        // After a successful purchase the add-to-bill button is hidden.
        assertFalse(ARpurchase.messageDialog.addToBillButton.isShown());
        // The list grows from one record to two, and the new record names the monthly package.
        assertEquals(2, history.size());
        assertEquals("Detailed reports monthly", ((Map<?, ?>) history.get(1)).get("package"));
        ARpurchase.messageDialog.cancelButton.performClick();
        tapShownOption(screen.payNowLayout);
        tapShownOption(ARpurchase.messageDialog.payNowButton);
        // Pay now loads HTML into the payment WebView, and its data shows the bill as unpaid.
        waitFor(() -> org.robolectric.Shadows.shadowOf(screen.paymentWebView).getLastLoadDataWithBaseURL() != null);
        assertTrue(org.robolectric.Shadows.shadowOf(screen.paymentWebView).getLastLoadDataWithBaseURL().data.contains("UNPAID"));
    }

    @Test
    public void purchaseHistoryDefaultAndChosenRange() throws Exception {
        main();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // Each new record copies the first one so that all other fields are valid, and only the
        // date and name change.
        List<Map<String, String>> history = (List<Map<String, String>>) field(usage(), "purchase_history");
        for (int daysAgo : new int[] {40, 0}) {
            Map<String, String> record = new HashMap<>(history.get(0));
            // The long literal avoids int overflow: 40 days is 40 × 86400000 = 3456000000 ms,
            // above the int maximum of 2147483647.
            record.put("date", day.format(new Date(System.currentTimeMillis() - daysAgo * 86400000L)));
            record.put("package", "Bought " + daysAgo + " days ago");
            history.add(record);
        }
        ManageBBActivity screen = launch(ManageBBActivity.class);
        // With the default range, two records are listed.
        waitFor(() -> ManageBBActivity.adapter != null && ManageBBActivity.adapter.items.size() == 2);
        screen.fromDateText.performClick();
        // Choosing now as the from date leaves only the record dated today.
        ManageBBActivity.loader.selectedDate = System.currentTimeMillis();
        ManageBBActivity.loader.okButton.performClick();
        waitFor(() -> ManageBBActivity.adapter.items.size() == 1);
        assertEquals("Bought 0 days ago", ManageBBActivity.adapter.items.get(0).name);
    }

    @Test
    public void purchaseHistoryListIsShown() throws Exception {
        main();
        List<Map<String, String>> history = (List<Map<String, String>>) field(usage(), "purchase_history");
        Map<String, String> record = new HashMap<>(history.get(0));
        record.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        history.add(record);
        ManageBBActivity screen = launch(ManageBBActivity.class);
        // One added record dated today is enough for the history list to show.
        waitFor(() -> ManageBBActivity.adapter != null && ManageBBActivity.adapter.items.size() == 1);
        assertTrue(screen.findViewById(R.id.history_recycler_list).isShown());
    }

    @Test
    public void earlierSummaryResumesAfterALaterOneCloses() throws Exception {
        logIn(MOBILE_USER);
        // The first summary is paused and stopped, a second one is built and destroyed, and then
        // the first is resumed; its bonus tile must still respond.
        org.robolectric.android.controller.ActivityController<BroadbandSummaryActivity> first =
                org.robolectric.Robolectric.buildActivity(BroadbandSummaryActivity.class).setup().pause().stop();
        org.robolectric.Robolectric.buildActivity(BroadbandSummaryActivity.class).setup().pause().stop().destroy();
        first.restart().start().resume();
        AppUtils.bonusDataEnabled = false;
        first.get().bonusGbLayout.performClick();
        assertTrue(latestDialogText().contains("Insufficient permissions"));
    }

    @Test
    public void happyDayPickerRunsFromTomorrowForAYear() throws Exception {
        HappyDayActivity screen = launch(HappyDayActivity.class);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // Dates are compared as yyyy-MM-dd strings, so the time of day does not matter.
        assertEquals(day.format(tomorrow.getTime()), day.format(new Date(screen.datePicker.getMinDate())));
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        // The latest date that can be picked is one year from today.
        assertEquals(day.format(nextYear.getTime()), day.format(new Date(screen.datePicker.getMaxDate())));
    }

    @Test
    public void legacyBroadbandPieAndPlanPicker() throws Exception {
        BroadbandActivity screen = launch(BroadbandActivity.class);
        // The pie has two slices and 70% in its centre.
        assertEquals(2, screen.chart.getPieChartData().getValues().size());
        assertEquals("70%", screen.chart.getPieChartData().getCenterText1());
        screen.extraGbLayout.performClick();
        ExtraGBActivity plans = launch(ExtraGBActivity.class, nextStarted(screen));
        plans.gb5Layout.performClick();
        plans.changePlanButton.performClick();
        // Choosing the 5GB plan and pressing change shows a toast with its size and price on
        // separate lines.
        assertEquals("5\n750\n", allText(ShadowToast.getLatestToast().getView()));
    }

    @Test
    public void withoutNetworkUsageScreensShowTheDialog() throws Exception {
        logIn(MOBILE_USER);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes each of these screens show the no-internet dialog when it
        // opens.
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        for (Class<? extends android.app.Activity> type : List.of(BonusGBActivity.class, FreeDataActivity.class, ManageBBActivity.class)) {
            launch(type);
            // The class name is passed as the assertion message, so a failure names the screen.
            assertTrue(type.getSimpleName(), latestDialogText().contains("No Internet"));
        }
    }

    @Test
    public void emptyExtraGbReplyShowsNoData() throws Exception {
        main();
        // Launched without setting the extra-GB limit as extraGbUsage does, the screen shows its
        // no-data text and hides the carousel.
        ExGBActivity screen = launch(ExGBActivity.class);
        waitFor(() -> text(screen.noDataText).equals("No Extra data to show"));
        assertEquals(View.GONE, screen.carousel.getVisibility());
    }

    @Test
    public void refusedSessionOnHistorySignsOut() throws Exception {
        main();
        // Both tokens are made invalid, so that refreshing the session is refused too.
        PrefsUtils.putString(app, "ACCESS_TOKEN", "expired");
        PrefsUtils.putString(app, "REFRESH_TOKEN", "revoked");
        launch(ManageBBActivity.class);
        // Defaulting to true means the wait only passes once the app has written the logged-in
        // flag as false.
        waitFor(() -> !PrefsUtils.getBoolean(app, "IS_CLIENT_LOGGED", true));
    }
}
