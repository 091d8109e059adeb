/*
 * Opens the data add-on list from the main screen only when purchases are allowed, otherwise
 * explains why on the shared service dialog.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.AddonsDataListActivity;
import com.fenvirio.selfcare.MainActivity;

public class AddonsDataClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public AddonsDataClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both conditions must hold: the account spinner is enabled and the global data add-on
        // flag is set; either one false shows the permission dialog.
        if(activity.accountSpinner.isEnabled() && AppUtils.dataAddonsEnabled) {
            Intent i = new Intent(activity, AddonsDataListActivity.class);
            activity.startActivity(i);
        }
        else {
            MainActivity.serviceDialog.positiveButton.setText("OK");
            MainActivity.serviceDialog.dialog.setCancelable(false);
            MainActivity.serviceDialog.show("Insufficient permissions", "Please change the Nova package for purchase Add-on Data.");
            // The OK listener only dismisses; with the dialog not cancelable and the close button
            // hidden after showing, OK is the only way out.
            MainActivity.serviceDialog.positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.serviceDialog.dismiss();
                }
            });
            MainActivity.serviceDialog.closeButton.setVisibility(View.GONE);
        }
    }
}
