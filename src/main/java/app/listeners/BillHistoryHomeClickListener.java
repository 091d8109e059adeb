/*
 * Click handler that opens MainActivity from the bill history screen with a plain intent carrying
 * no extras or flags; the bill history activity itself is not finished here.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.BillHistoryActivity;
import com.fenvirio.selfcare.MainActivity;

public class BillHistoryHomeClickListener implements View.OnClickListener {

    public final BillHistoryActivity activity;

    public BillHistoryHomeClickListener(BillHistoryActivity billHistoryActivity) {
        activity = billHistoryActivity;
    }

    @Override
    public void onClick(View view) {
        Intent mainIntent = new Intent(activity, MainActivity.class);
        activity.startActivity(mainIntent);
    }

}
