/*
 * Click handler that opens MainActivity from the profile screen with a plain intent carrying no
 * extras or flags; the profile activity is not finished here.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.MyProfileActivity;

public class MyProfileHomeClickListener implements View.OnClickListener {

    public final MyProfileActivity activity;

    public MyProfileHomeClickListener(MyProfileActivity myProfileActivity) {
        activity = myProfileActivity;
    }

    @Override
    public void onClick(View view) {
        Intent mainIntent = new Intent(activity, MainActivity.class);
        activity.startActivity(mainIntent);
    }

}
