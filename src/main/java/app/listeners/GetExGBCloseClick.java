/*
 * Closes the extra GB purchase screen on click by finishing the GetExGBActivity passed to the
 * constructor.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.GetExGBActivity;

public class GetExGBCloseClick implements View.OnClickListener {

    private final GetExGBActivity activity;

    public GetExGBCloseClick(GetExGBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
