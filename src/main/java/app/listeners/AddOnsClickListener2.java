package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.AddOnsActivity;

public class AddOnsClickListener2 implements android.view.View.OnClickListener {
    public AddOnsClickListener2(com.fenvirio.selfcare.AddOnsActivity activity) {
    }

    @Override
    public void onClick(View view) {
        // Clears the selection on the static adapter; the activity argument is ignored.
        AddOnsActivity.cardAdapter.resetSelection();
    }
}
