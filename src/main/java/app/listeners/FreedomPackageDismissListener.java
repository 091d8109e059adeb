/*
 * Click handler that hides FreedomPackage's static requestHelper dialog and then finishes the held
 * activity, closing both the dialog and the screen.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.FreedomPackage;

public class FreedomPackageDismissListener implements View.OnClickListener {
    public final FreedomPackage activity;

    public FreedomPackageDismissListener(FreedomPackage freedomPackage) {
        activity = freedomPackage;
    }

    @Override
    public void onClick(View v) {
        FreedomPackage.requestHelper.hide();
        activity.finish();
    }
}
