/*
 * Closes the add-ons error alert by dismissing the static AddOnsActivity.alertHelper; the
 * constructor keeps no reference to the activity passed in.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.AddOnsActivity;

public class AddOnsErrorCloseListener implements android.view.View.OnClickListener {
    public AddOnsErrorCloseListener(com.fenvirio.selfcare.AddOnsActivity activity) {
    }

    @Override
    public void onClick(View view) {
        AddOnsActivity.alertHelper.dismiss();
    }
}
