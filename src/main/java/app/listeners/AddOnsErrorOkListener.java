package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.AddOnsActivity;

/**
 * Dismisses the static alertHelper dialog, then finishes the add-ons screen.
 */
public class AddOnsErrorOkListener implements View.OnClickListener {

    public final AddOnsActivity activity;

    public AddOnsErrorOkListener(AddOnsActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        AddOnsActivity.alertHelper.dismiss();
        activity.finish();
    }
}
