/*
 * Starts the main screen when clicked, with the extra-GB activity it holds serving as both the
 * intent context and the launcher; that activity is not finished here.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.GetExGBActivity;
import com.fenvirio.selfcare.MainActivity;

public class GetExGbToMainClickListener implements View.OnClickListener {
    public final GetExGBActivity activity;

    public GetExGbToMainClickListener(GetExGBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, MainActivity.class);
        activity.startActivity(i);
    }
}
