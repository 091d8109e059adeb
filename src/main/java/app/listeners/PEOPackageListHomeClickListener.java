/*
 * Starts MainActivity from PEOPackageListActivity with a plain intent that carries no extras or
 * flags. The package list is not finished here.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.PEOPackageListActivity;

public class PEOPackageListHomeClickListener implements View.OnClickListener {

    public final PEOPackageListActivity activity;

    public PEOPackageListHomeClickListener(PEOPackageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent newIntent = new Intent(activity, MainActivity.class);
        activity.startActivity(newIntent);
    }
}
