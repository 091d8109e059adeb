/*
 * Checkbox click handler that gates the continue button on the external-login screen. Checked
 * enables the button with the active style, and unchecked disables it with the disabled style.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.fenvirio.selfcare.ExternalLogins;
import com.fenvirio.selfcare.R;

public class ExternalLoginCheckListener implements View.OnClickListener {

    public final ExternalLogins logins;
    public ExternalLoginCheckListener(ExternalLogins logins)
    {
        this.logins = logins;
    }

    @Override
    public void onClick(View v) {

        // The clicked view must be a CheckBox, and the state read is the one after the click has
        // toggled it.
        if (((CheckBox) v).isChecked()) {
            logins.continueButton.setEnabled(true);
            logins.continueButton.setBackground(logins.getResources().getDrawable(R.drawable.bg_ripple_button_blue));

        } else {
            logins.continueButton.setEnabled(false);
            logins.continueButton.setBackground(logins.getResources().getDrawable(R.drawable.button_disabled));

        }

    }
}
