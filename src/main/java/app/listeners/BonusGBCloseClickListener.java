/*
 * Finishes the BonusGBActivity it was built with when the attached view is tapped, removing it
 * from the back stack.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.BonusGBActivity;

public class BonusGBCloseClickListener implements View.OnClickListener {

    public final BonusGBActivity activity;

    public BonusGBCloseClickListener(BonusGBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
