/*
 * Starts MainActivity from the FaultActivity it was built with, using a plain intent with no
 * extras or flags; the fault screen is not finished here.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.FaultActivity;
import com.fenvirio.selfcare.MainActivity;

public class FaultHomeClickListener implements View.OnClickListener {

    public final FaultActivity activity;

    public FaultHomeClickListener(FaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
