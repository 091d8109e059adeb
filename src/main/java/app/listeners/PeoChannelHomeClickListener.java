/*
 * Goes to the home screen by starting MainActivity with a plain intent that sets no flags;
 * PEOChannelListActivity is not finished and stays beneath it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.PEOChannelListActivity;

public class PeoChannelHomeClickListener implements View.OnClickListener {
    public final PEOChannelListActivity activity;

    public PeoChannelHomeClickListener(PEOChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
