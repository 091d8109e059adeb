/*
 * Cancels the update prompt: dismisses the static ExternalLogins update dialog, then finishes the
 * ExternalLogins activity reached through the check task.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.ExternalLogins;

public class ExternalLoginsUpdateCancelListener implements View.OnClickListener {

    /**
     * Holds the task rather than the activity; the activity is reached through the task's
     * externalLogins field.
     */
    public final ExternalLogins.UpdateCheckTask externalLoginsScreen;

    public ExternalLoginsUpdateCancelListener(ExternalLogins.UpdateCheckTask screen){
        externalLoginsScreen = screen;
    }

    @Override
    public void onClick(View v) {
        ExternalLogins.updateDialog.dismiss();
        externalLoginsScreen.externalLogins.finish();
    }
}
