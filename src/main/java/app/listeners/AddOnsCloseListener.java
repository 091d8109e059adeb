package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.AddOnsActivity;

/**
 * Dismisses the static cardAdapter dialog, then finishes the add-ons screen.
 */
public class AddOnsCloseListener implements View.OnClickListener {

    public final AddOnsActivity activity;

    public AddOnsCloseListener(AddOnsActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        AddOnsActivity.cardAdapter.dismiss();
        activity.finish();
    }
}
