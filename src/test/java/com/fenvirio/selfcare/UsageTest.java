package com.fenvirio.selfcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.dashboard.BroadbandSummaryFragment;
import app.dashboard.GbHistoryFragment;
import app.dashboard.GiftDataFragment;
import app.util.AppUtils;

public class UsageTest extends AppTestBase {

    /** Logs in and opens the main screen on the broadband connection, its usage and privileges loaded. */
    MainActivity main() throws Exception {
        logIn(MOBILE_USER);
        AppUtils.usageEnabled = false;
        MainActivity.usageList = new java.util.ArrayList<>();
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> AppUtils.usageEnabled && main.broadbandActive && !MainActivity.usageList.isEmpty());
        return main;
    }

    Fragment shown(BroadbandFragmentActivity hub) {
        return hub.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    @Test
    public void usageHubSwapsTabs() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.btn_bbUsage).performClick();
        BroadbandFragmentActivity hub = launch(BroadbandFragmentActivity.class, nextStarted(main));
        assertEquals("Usage(0112345678)", hub.headerText.getText().toString());
        assertTrue(shown(hub) instanceof BroadbandSummaryFragment);
        assertTrue(FirebaseCrashlytics.getInstance().lines.contains("subscriberID : 94112345678"));
        BroadbandFragmentActivity.topNavigation.setSelectedItemId(R.id.page_2);
        hub.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(hub) instanceof GiftDataFragment);
        assertEquals("Gift Data(0112345678)", hub.headerText.getText().toString());
        BroadbandFragmentActivity.topNavigation.setSelectedItemId(R.id.page_4);
        assertTrue(latestDialogText().contains("available soon"));
        assertEquals("Gift Data(0112345678)", hub.headerText.getText().toString());
    }

    /** The broadband connection's usage record in the stand-in. */
    static Object usage() throws Exception {
        return field(((List<?>) server("data", "connections")).get(0), "usage");
    }

    static Object field(Object target, String name) throws Exception {
        java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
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
        assertEquals("31%", text(usageText));
        usageText.performClick();
        assertEquals("12.5GB", text(usageText));
        summary.exGbLayout.performClick();
        assertEquals(ExGBActivity.class.getName(), nextStarted(summary).getComponent().getClassName());
        AppUtils.bonusDataEnabled = false;
        summary.bonusGbLayout.performClick();
        assertTrue(latestDialogText().contains("Insufficient permissions"));
    }

    @Test
    public void extraGbUsage() throws Exception {
        main();
        setField(field(usage(), "extra_gb_data_summary"), "limit", 5.0);
        ExGBActivity screen = launch(ExGBActivity.class);
        waitFor(() -> screen.carousel != null && screen.carousel.getAdapter() != null);
        waitFor(() -> text(screen.subscriptionText).length() > 0);
        assertEquals("Subscription : 5.0GB", text(screen.subscriptionText));
        assertEquals("Remaining Volume as of : 12-Jun-2025 08:00 AM", text(screen.validDateText));
        assertEquals(1, screen.carousel.getAdapter().getItemCount());
    }

    @Test
    public void bonusDataClaimIsRecorded() throws Exception {
        main();
        BonusGBActivity screen = launch(BonusGBActivity.class);
        waitFor(() -> text(screen.upgradeButton).equals("UPGRADE TO 5.0GB"));
        screen.upgradeButton.performClick();
        waitFor(() -> latestDialogText() != null && latestDialogText().contains("claimed"));
        assertEquals(7.0, (double) field(field(usage(), "bonus_data_summary"), "limit"), 0);
        assertEquals(null, field(usage(), "bonus_claim"));
    }

    @Test
    public void freeDataUsage() throws Exception {
        main();
        FreeDataActivity screen = launch(FreeDataActivity.class);
        waitFor(() -> screen.usageScrollView != null && screen.usageScrollView.getAdapter() != null);
        assertEquals(1, screen.usageScrollView.getAdapter().getItemCount());
        assertTrue(text(screen.validDateText).contains("12-Jun-2025"));
    }

    @Test
    public void addOnUsage() throws Exception {
        main();
        AddOnsActivity screen = launch(AddOnsActivity.class);
        waitFor(() -> screen.addonCarousel != null && screen.addonCarousel.getAdapter() != null);
        assertEquals(1, screen.addonCarousel.getAdapter().getItemCount());
    }

    @Test
    public void dailyUsageHasThreeMonths() throws Exception {
        main();
        DailyUsageViewActivity screen = launch(DailyUsageViewActivity.class);
        waitFor(() -> screen.viewPager.getAdapter() != null && screen.viewPager.getAdapter().getCount() == 3);
        assertEquals("Current", screen.viewPager.getAdapter().getPageTitle(0));
        assertEquals("May", screen.viewPager.getAdapter().getPageTitle(1));
        assertEquals("April", screen.viewPager.getAdapter().getPageTitle(2));
        assertEquals(12, screen.currentMonthList.size());
    }
}
