/*
 * Dismisses the static error dialog and then finishes the screen; dismissing first keeps the
 * dialog window from outliving its activity.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.GetExGBActivity;

public class GetExGBCloseListener implements View.OnClickListener {

    public final GetExGBActivity activity;

    public GetExGBCloseListener(GetExGBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GetExGBActivity.errorHelper.dismiss();
        this.activity.finish();
    }
}
