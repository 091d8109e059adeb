/*
 * Click handler that starts MainActivity from the held PEOPackageCompareActivity. The compare
 * screen is not finished, so it remains on the back stack beneath the main screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.PEOPackageCompareActivity;

public class PeoPackageCompareHomeClickListener implements View.OnClickListener {

    private final PEOPackageCompareActivity activity;

    public PeoPackageCompareHomeClickListener(PEOPackageCompareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
