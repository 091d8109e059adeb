/*
 * Opens GetExGBActivity from ExGBActivity on click, using the activity passed to the constructor
 * as the intent's Context.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.ExGBActivity;
import com.fenvirio.selfcare.GetExGBActivity;

public class OpenGetExGBListener implements View.OnClickListener {
    public final ExGBActivity activity;

    public OpenGetExGBListener(ExGBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GetExGBActivity.class);
        activity.startActivity(intent);
    }
}
