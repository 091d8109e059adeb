/*
 * Starts MainActivity from ManageConnectionActivity with a plain intent and no flags. This
 * activity is not finished, so it stays on the back stack below.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.ManageConnectionActivity;

public class ManageConnectionToMainListener implements View.OnClickListener {

    public final ManageConnectionActivity activity;

    public ManageConnectionToMainListener(ManageConnectionActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
