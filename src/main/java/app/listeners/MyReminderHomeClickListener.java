/*
 * Starts MainActivity from MyReminderListActivity with a plain intent that carries no extras or
 * flags. The reminder list is not finished here.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.MyReminderListActivity;

public class MyReminderHomeClickListener implements View.OnClickListener {

    public final MyReminderListActivity activity;

    public MyReminderHomeClickListener(MyReminderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent newIntent = new Intent(activity, MainActivity.class);
        activity.startActivity(newIntent);
    }
}
