/*
 * Retries loading the account: it hides every result and error layout, shows the loading layout,
 * then calls loadAccountDetails on the connection screen.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.ManageConnectionActivity;

public class ManageConnectionClickListener implements View.OnClickListener {
    public final ManageConnectionActivity manageConnectionScreen;

    public  ManageConnectionClickListener(ManageConnectionActivity screen){
        manageConnectionScreen = screen;
    }

    @Override
    public void onClick(View v) {
        manageConnectionScreen.internalErrorLayout.setVisibility(View.GONE);
        manageConnectionScreen.noAccountLayout.setVisibility(View.GONE);
        manageConnectionScreen.listLayout.setVisibility(View.GONE);
        manageConnectionScreen.networkErrorLayout.setVisibility(View.GONE);
        // The loading view is made visible before loadAccountDetails is called, so it is already
        // showing when the load starts.
        manageConnectionScreen.loadingLayout.setVisibility(View.VISIBLE);
        manageConnectionScreen.loadAccountDetails();
    }
}
