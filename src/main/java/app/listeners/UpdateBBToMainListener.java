/*
 * Starts MainActivity from UpdateBBpassword with a plain intent and no flags. This activity is not
 * finished, so it stays on the back stack below.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.UpdateBBpassword;

public class UpdateBBToMainListener implements View.OnClickListener {

    public final UpdateBBpassword activity;

    public UpdateBBToMainListener(UpdateBBpassword a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
