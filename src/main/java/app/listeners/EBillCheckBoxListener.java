/*
 * Keeps the e-bill activate button in step with the checkbox: a checked box enables the button
 * with the blue ripple background, and an unchecked one disables it with the disabled background.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.fenvirio.selfcare.EBillActivity;
import com.fenvirio.selfcare.R;

public class EBillCheckBoxListener implements View.OnClickListener {
    public final EBillActivity activity;

    public EBillCheckBoxListener(EBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The cast requires this listener to be attached only to a CheckBox; any other view throws
        // ClassCastException.
        CheckBox checkBox = (CheckBox) v;
        if (checkBox.isChecked()) {
            activity.activateEmailButton.setEnabled(true);
            activity.activateEmailButton.setBackground(activity.getResources().getDrawable(R.drawable.bg_ripple_button_blue));
        } else {
            activity.activateEmailButton.setEnabled(false);
            activity.activateEmailButton.setBackground(activity.getResources().getDrawable(R.drawable.button_disabled));
        }
    }
}
