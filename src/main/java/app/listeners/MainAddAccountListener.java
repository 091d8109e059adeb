/*
 * Opens the add-account screen for a result under request code 1000, so the main screen's result
 * handling must check for that same code.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.AddAccountActivity;
import com.fenvirio.selfcare.MainActivity;

public class MainAddAccountListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainAddAccountListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent addAccountIntent = new Intent(this.activity, AddAccountActivity.class);
        this.activity.startActivityForResult(addAccountIntent, 1000);
    }
}
