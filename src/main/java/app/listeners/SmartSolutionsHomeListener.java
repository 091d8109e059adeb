/*
 * Starts the main screen from the smart-solutions screen with no intent flags. Whether a new copy
 * is stacked therefore depends on the main screen's declared launch mode.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.SmartSolutionsActivity;

public class SmartSolutionsHomeListener implements View.OnClickListener {

    public final SmartSolutionsActivity activity;

    public SmartSolutionsHomeListener(SmartSolutionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent HomeIntent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(HomeIntent);
    }
}
