package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.MainActivity;

/**
 * Handles a click from the main screen's offer dialog through static MainActivity fields. It
 * dismisses the dialog, checks the first drawer item and unchecks the first bottom-navigation
 * item; the constructor keeps nothing.
 */
public class MainTabClickListener implements View.OnClickListener {

    public MainTabClickListener(MainActivity mainActivity){

    }

    @Override
    public void onClick(View v) {
        MainActivity.offerDialog.dismiss();
        MainActivity.navigationView.getMenu().getItem(0).setChecked(true);
        MainActivity.bottomNavigation.getMenu().getItem(0).setChecked(false);
    }
}
