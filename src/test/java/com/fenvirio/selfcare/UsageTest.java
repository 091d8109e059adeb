package com.fenvirio.selfcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.junit.Test;

import app.dashboard.BroadbandSummaryFragment;
import app.dashboard.GbHistoryFragment;
import app.dashboard.GiftDataFragment;
import app.util.AppUtils;

public class UsageTest extends AppTestBase {

    /** Logs in and opens the main screen on the broadband connection, its usage and privileges loaded. */
    MainActivity main() throws Exception {
        logIn(MOBILE_USER);
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> AppUtils.usageEnabled && !MainActivity.usageList.isEmpty());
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
}
