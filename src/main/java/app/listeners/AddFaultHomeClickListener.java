/*
 * Click handler that starts MainActivity from the held AddFaultActivity. The add-fault screen is
 * never finished here, so it stays on the back stack beneath the main screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.AddFaultActivity;
import com.fenvirio.selfcare.MainActivity;

public class AddFaultHomeClickListener implements View.OnClickListener {

    private final AddFaultActivity activity;

    public AddFaultHomeClickListener(AddFaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
