/*
 * Click handler that goes from the call-forward unsubscribe screen to MainActivity by starting it
 * with a plain explicit intent, setting no flags and not finishing the current activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.CallForwardUnsubscribe;
import com.fenvirio.selfcare.MainActivity;

public class CallForwardUnsubscribeMainListener implements View.OnClickListener {


    public final CallForwardUnsubscribe activity;

    public CallForwardUnsubscribeMainListener(CallForwardUnsubscribe unsubscribe) {
        activity = unsubscribe;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
