/*
 * Finishes the PEOPackageListCompareActivity it was built with, which returns the user to the
 * screen below it on the back stack.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.PEOPackageListCompareActivity;

public class PEOPackageCompareCloseListener implements View.OnClickListener {

    public final PEOPackageListCompareActivity activity;

    public PEOPackageCompareCloseListener(PEOPackageListCompareActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
