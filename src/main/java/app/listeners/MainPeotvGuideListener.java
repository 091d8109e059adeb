/*
 * Click handler that opens PEOTVGuideActivity from MainActivity with an explicit intent carrying
 * no extras, without finishing MainActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.PEOTVGuideActivity;

public class MainPeotvGuideListener implements View.OnClickListener {


    public final MainActivity activity;

    public MainPeotvGuideListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PEOTVGuideActivity.class);
        activity.startActivity(intent);
    }
}
