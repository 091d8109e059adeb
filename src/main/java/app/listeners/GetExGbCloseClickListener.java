/*
 * Click handler that dismisses GetExGBActivity's static error dialog and then finishes the
 * activity, closing both the message and the screen in one tap.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.GetExGBActivity;

public class GetExGbCloseClickListener implements View.OnClickListener {

    public final GetExGBActivity activity;

    public GetExGbCloseClickListener(GetExGBActivity getExGBActivity) {
        activity = getExGBActivity;
    }

    @Override
    public void onClick(View view) {
        GetExGBActivity.errorHelper.dismiss();
        activity.finish();
    }

}
