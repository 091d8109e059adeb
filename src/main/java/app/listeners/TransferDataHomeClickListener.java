/*
 * Starts MainActivity from TransferDataActivity with a plain intent that carries no extras or
 * flags. The transfer screen is not finished here.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.TransferDataActivity;

public class TransferDataHomeClickListener implements View.OnClickListener {

    public final TransferDataActivity activity;

    public TransferDataHomeClickListener(TransferDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent newIntent = new Intent(activity, MainActivity.class);
        activity.startActivity(newIntent);
    }
}
