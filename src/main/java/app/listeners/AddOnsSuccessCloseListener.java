package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.AddOnsActivity;

/**
 * Dismisses the alertHelper held statically on AddOnsActivity. The screen argument is not kept.
 */
public class AddOnsSuccessCloseListener implements View.OnClickListener {
    public AddOnsSuccessCloseListener(AddOnsActivity addOnsScreen){

    }

    @Override
    public void onClick(View v) {
        AddOnsActivity.alertHelper.dismiss();
    }
}
