/*
 * Click handler that only hides FreedomPackage's static requestHelper dialog, leaving the activity
 * open; the constructor argument is not stored.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.FreedomPackage;

public class FreedomPackageNoOpListener implements View.OnClickListener {
    public FreedomPackageNoOpListener(FreedomPackage freedomPackage) {
    }

    @Override
    public void onClick(View v) {
        FreedomPackage.requestHelper.hide();
    }
}
