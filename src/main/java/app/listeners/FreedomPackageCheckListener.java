/*
 * Checkbox handler that copies the terms-accepted state onto the package screen and then has the
 * screen refresh its form.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.fenvirio.selfcare.FreedomPackage;

public class FreedomPackageCheckListener implements View.OnClickListener {

    public final FreedomPackage freedomPackage;

    public FreedomPackageCheckListener(FreedomPackage fp)
    {
        freedomPackage = fp;
    }

    @Override
    public void onClick(View view) {

        // The state is read after the click has toggled it, and the view must be a CheckBox.
        if (((CheckBox) view).isChecked()) {
            freedomPackage.tncChecked = true;
        } else {
            freedomPackage.tncChecked = false;
        }

        // This runs on every click, so the form reflects the new flag.
        freedomPackage.refreshFormState();

    }
}
