/*
 * Click handler built around an ExternalLogins.UpdateCheckTask: it hides the static update dialog,
 * starts MainActivity as the root of a fresh task and finishes the ExternalLogins activity the
 * task refers to.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.ExternalLogins;
import com.fenvirio.selfcare.MainActivity;

public class LogoutClickListener implements View.OnClickListener{


    public final ExternalLogins.UpdateCheckTask parent;

    public LogoutClickListener(ExternalLogins.UpdateCheckTask parent) {
        this.parent = parent;
    }
    @Override
    public void onClick(View v) {
        ExternalLogins.updateDialog.hide();
        Intent intent = new Intent(parent.externalLogins, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the existing back stack, so Back from
        // MainActivity cannot return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        parent.externalLogins.startActivity(intent);
        parent.externalLogins.finish();
    }
}
