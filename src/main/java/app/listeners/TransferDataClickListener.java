/*
 * Opens the data transfer screen when the global transfer flag is set; otherwise it shows a
 * permission message on the static navigation dialog of MoreServiceActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.MoreServiceActivity;
import com.fenvirio.selfcare.TransferDataActivity;

public class TransferDataClickListener implements View.OnClickListener {
    public final MoreServiceActivity activity;

    public TransferDataClickListener(MoreServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is read on every click, so changes to it apply without recreating the listener.
        if (AppUtils.dataTransferEnabled) {
            Intent i = new Intent(activity, TransferDataActivity.class);
            activity.startActivity(i);
        } else {
            MoreServiceActivity.navigationHelper.positiveButton.setText("OK");
            // The dialog is not cancelable and its OK listener only dismisses, so OK closes it;
            // the close button's visibility and listener are left untouched here.
            MoreServiceActivity.navigationHelper.dialog.setCancelable(false);
            MoreServiceActivity.navigationHelper.show("Insufficient permissions", "Please change the Nova package for Transfer Data.");
            MoreServiceActivity.navigationHelper.positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MoreServiceActivity.navigationHelper.dismiss();
                }
            });
        }
    }
}
