/*
 * Click handler that dismisses GetExGBActivity's static error dialog while leaving the activity
 * open, unlike the close listener, which also finishes it.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.GetExGBActivity;

public class GetExGbDismissClickListener implements View.OnClickListener {

    public GetExGbDismissClickListener(GetExGBActivity getExGBActivity) {
    }

    @Override
    public void onClick(View view) {
        GetExGBActivity.errorHelper.dismiss();
    }

}
