/*
 * Click handler that opens MainActivity from the add-ons screen with a plain explicit intent; no
 * flags are set and the add-ons activity is not finished.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.AddOnsActivity;
import com.fenvirio.selfcare.MainActivity;

public class AddOnsBackToMainListener implements View.OnClickListener {

    public final AddOnsActivity activity;

    public AddOnsBackToMainListener(AddOnsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
