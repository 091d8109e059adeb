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

import app.util.AppUtils;

public class OffersTest extends AppTestBase {

    /** Logs in, opens the main screen on the broadband connection and taps the named button. */
    Intent fromMain(int buttonId) throws Exception {
        logIn(MOBILE_USER);
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> AppUtils.extraGbEnabled && AppUtils.dataAddonsEnabled);
        main.findViewById(buttonId).performClick();
        return nextStarted(main);
    }

    /** The row view that the list's adapter makes for this position. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void extraGbPayNowShowsUnpaidPaymentPage() throws Exception {
        GetExGBActivity screen = launch(GetExGBActivity.class, fromMain(R.id.btn_bbExtraGb));
        waitFor(() -> GetExGBActivity.cardRecycler.getAdapter() != null);
        assertEquals(2, GetExGBActivity.cardRecycler.getAdapter().getItemCount());
        row(GetExGBActivity.cardRecycler, 1).findViewById(R.id.CV_main).performClick();
        assertEquals(102, AppUtils.spareCounter);
        screen.btn_changePlan.performClick();
        assertTrue(latestDialogText().contains("Pay Now"));
        GetExGBActivity.errorHelper.confirmButton.performClick();
        waitFor(() -> shadowOf(screen.wv_payment).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(screen.wv_payment).getLastLoadDataWithBaseURL().data.contains("UNPAID"));
    }
}
