/*
 * Back handler for the package comparison screen that starts the main screen with a plain intent
 * and does not finish itself, so the comparison screen stays in the back stack.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.PEOPackageListCompareActivity;

public class PEOPackageCompareBackListener implements View.OnClickListener {

    public final PEOPackageListCompareActivity activity;

    public PEOPackageCompareBackListener(PEOPackageListCompareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
