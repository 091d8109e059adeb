/*
 * Finishes the FreedomPackage screen. Calling overridePendingTransition(0, 0) right after finish
 * suppresses the exit animation.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.FreedomPackage;

public class FreedomPackageCloseListener implements View.OnClickListener {

    public final FreedomPackage activity;

    public FreedomPackageCloseListener(FreedomPackage a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
