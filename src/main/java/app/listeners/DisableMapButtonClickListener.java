/*
 * On click, makes the address layout of the map screen both non-clickable and disabled, so later
 * taps on it are ignored.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.SelectOnMapActivity;

public class DisableMapButtonClickListener implements View.OnClickListener {
    public final SelectOnMapActivity activity;

    public DisableMapButtonClickListener(SelectOnMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.addressLayout.setClickable(false);
        activity.addressLayout.setEnabled(false);
    }
}
