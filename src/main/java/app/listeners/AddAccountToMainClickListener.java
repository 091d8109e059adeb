/*
 * Opens the main screen from the add-account screen on click, using the held activity both as the
 * intent's context and as the launcher.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.AddAccountActivity;
import com.fenvirio.selfcare.MainActivity;

public class AddAccountToMainClickListener implements View.OnClickListener {
    public final AddAccountActivity activity;

    public AddAccountToMainClickListener(AddAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, MainActivity.class);
        activity.startActivity(i);
    }
}
