/*
 * Click handler that starts MainActivity from the held ExGBActivity. Finish is never called, so
 * the ExGB screen stays on the back stack under the main screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.ExGBActivity;
import com.fenvirio.selfcare.MainActivity;

public class ExGBHomeClickListener implements View.OnClickListener {

    private final ExGBActivity activity;

    public ExGBHomeClickListener(ExGBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
