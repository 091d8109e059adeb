/*
 * Opens MainActivity from FreeDataActivity on click. FreeDataActivity is the Context for the
 * intent and stays on the back stack.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.FreeDataActivity;
import com.fenvirio.selfcare.MainActivity;

public class FreeDataHomeListener implements View.OnClickListener {
    public final FreeDataActivity activity;

    public FreeDataHomeListener(FreeDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
