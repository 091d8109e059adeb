/*
 * Handles the OK button of the add-on success dialog: it dismisses the shared static alert on
 * AddOnsActivity, then finishes that activity.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.AddOnsActivity;

public class AddOnsSuccessOkListener implements View.OnClickListener {
    public final AddOnsActivity activity;

    public AddOnsSuccessOkListener(AddOnsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddOnsActivity.alertHelper.dismiss();
        activity.finish();
    }
}
