package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.AddOnsActivity;

/**
 * Dismisses the cardAdapter held statically on AddOnsActivity. The screen argument is not kept.
 */
public class AddOnsSuccessCloseListener implements View.OnClickListener {
    public AddOnsSuccessCloseListener(AddOnsActivity addOnsScreen){

    }

    @Override
    public void onClick(View v) {
        AddOnsActivity.cardAdapter.dismiss();
    }
}
