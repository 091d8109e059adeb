/*
 * Launches the main screen when its view is clicked, using the broadband activity it holds as both
 * the intent context and the launcher; this listener does not finish that activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.BroadbandFragmentActivity;
import com.fenvirio.selfcare.MainActivity;

public class BroadbandToMainClickListener implements View.OnClickListener {
    public final BroadbandFragmentActivity activity;

    public BroadbandToMainClickListener(BroadbandFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, MainActivity.class);
        activity.startActivity(i);
    }
}
