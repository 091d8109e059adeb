/*
 * Starts MainActivity from RedeemDataActivity with a plain intent that carries no extras or flags.
 * The redeem screen is not finished here.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.RedeemDataActivity;

public class RedeemDataHomeClickListener implements View.OnClickListener {

    public final RedeemDataActivity activity;

    public RedeemDataHomeClickListener(RedeemDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent newIntent = new Intent(activity, MainActivity.class);
        activity.startActivity(newIntent);
    }
}
