/*
 * Closes the extra-data screen by finishing its activity when the attached view is clicked;
 * nothing else is saved or reset.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.ExtraGBActivity;

public class ExtraGBCloseListener implements View.OnClickListener {

    public final ExtraGBActivity activity;

    public ExtraGBCloseListener(ExtraGBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
