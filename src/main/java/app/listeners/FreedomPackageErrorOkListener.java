/*
 * Closes the shared static request dialog, then finishes the FreedomPackage screen that owns it.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.FreedomPackage;

public class FreedomPackageErrorOkListener implements View.OnClickListener {

    public final FreedomPackage activity;

    public FreedomPackageErrorOkListener(FreedomPackage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first so the dialog is not left on a finished activity.
        FreedomPackage.requestHelper.dismiss();
        this.activity.finish();
    }
}
