/*
 * Closes PEOPackageCompareActivity on click by finishing the activity held by the listener.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.PEOPackageCompareActivity;

public class PEOPackageCompareCloseListener2 implements View.OnClickListener {
    public final PEOPackageCompareActivity activity;

    public PEOPackageCompareCloseListener2(PEOPackageCompareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
