/*
 * Closes the programme detail screen by finishing its activity when the attached view is clicked,
 * returning to the screen below it.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.PEOProgrammeDetailActivity;

public class PEOProgrammeDetailCloseListener implements View.OnClickListener {

    public final PEOProgrammeDetailActivity activity;

    public PEOProgrammeDetailCloseListener(PEOProgrammeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
