/*
 * Click handler that opens AddAccountActivity from the manage-connection screen with a plain
 * explicit intent; the manage-connection activity is not finished, so it stays beneath.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.AddAccountActivity;
import com.fenvirio.selfcare.ManageConnectionActivity;

public class ManageConnectionAddAccountListener implements View.OnClickListener {
    public final ManageConnectionActivity activity;

    public ManageConnectionAddAccountListener(ManageConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AddAccountActivity.class));
    }
}
