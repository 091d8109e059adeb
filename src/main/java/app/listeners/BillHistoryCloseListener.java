/*
 * Click handler that closes the bill history screen by finishing the held BillHistoryActivity,
 * which returns to the activity beneath it on the back stack.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.BillHistoryActivity;

public class BillHistoryCloseListener implements View.OnClickListener {

    private final BillHistoryActivity activity;

    public BillHistoryCloseListener(BillHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
