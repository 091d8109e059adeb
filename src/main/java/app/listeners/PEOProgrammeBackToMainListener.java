/*
 * Click handler that goes from the programme detail screen to MainActivity by starting it with an
 * explicit intent; no flags are set and the detail activity is not finished.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.PEOProgrammeDetailActivity;

public class PEOProgrammeBackToMainListener implements View.OnClickListener {

    public final PEOProgrammeDetailActivity activity;

    public PEOProgrammeBackToMainListener(PEOProgrammeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
