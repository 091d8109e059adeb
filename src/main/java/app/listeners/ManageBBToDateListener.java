/*
 * Lets the user pick the end date of the history range through the static ManageBBActivity.loader
 * picker, then stores that date and reloads the history. The picker opens with the current
 * toMillis and the to and from calendar times. OK copies loader.selectedDate into toMillis,
 * formats it with the injected format for both the label and toDateString, and calls loadHistory
 * when online.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.ManageBBActivity;
import com.fenvirio.selfcare.R;

import java.text.SimpleDateFormat;

public class ManageBBToDateListener implements View.OnClickListener {

    public final ManageBBActivity activity;
    public final SimpleDateFormat format;

    public ManageBBToDateListener(ManageBBActivity a, SimpleDateFormat f) {
        this.activity = a;
        this.format = f;
    }

    @Override
    public void onClick(View view) {
        // The OK and Cancel handlers are replaced on every click because the picker is a static
        // dialog.
        ManageBBActivity.loader.show(activity.toMillis, activity.toCalendar.getTimeInMillis(), activity.fromCalendar.getTimeInMillis());

        ManageBBActivity.loader.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ManageBBActivity.loader.dismiss();
                activity.toMillis = ManageBBActivity.loader.selectedDate;
                new SimpleDateFormat("yyyy-MM-dd");
                String uiDate = "To : " + format.format(activity.toMillis);
                // Both toDateString and the label use the same format, so the label is that string
                // with a "To : " prefix.
                activity.toDateString = format.format(activity.toMillis);
                activity.toDateText.setText(uiDate);

                if (AppUtils.isNetworkAvailable(activity)) {
                    activity.loadHistory();
                } else {
                    String msg = activity.getString(R.string.network_error_msg_english);
                    AppUtils.showMessageDialog(activity, "No Internet", msg);
                }


            }
        });

        ManageBBActivity.loader.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ManageBBActivity.loader.dismiss();
            }
        });
    }
}
