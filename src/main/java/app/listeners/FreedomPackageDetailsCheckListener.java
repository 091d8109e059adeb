/*
 * Copies a checkbox's checked state into the package screen's detailsChecked flag, then asks the
 * screen to refresh its form so the form is re-evaluated on every click. It must be attached to a
 * CheckBox, because the view is cast to one.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.fenvirio.selfcare.FreedomPackage;

public class FreedomPackageDetailsCheckListener implements View.OnClickListener {

    public final FreedomPackage freedomPackage;

    public FreedomPackageDetailsCheckListener(FreedomPackage freedomPackage) {
        this.freedomPackage = freedomPackage;
    }

    @Override
    public void onClick(View v) {
        boolean checked = ((CheckBox) v).isChecked();

        if(checked) {
            freedomPackage.detailsChecked = true;
        } else {
            freedomPackage.detailsChecked = false;
        }

        freedomPackage.refreshFormState();
    }
}
