/*
 * Switches the add-account screen to its broadband tab. The broadband label gets the dark primary
 * text color and a blue bottom border. The other label goes black on plain primary color.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.AddAccountActivity;
import com.fenvirio.selfcare.R;

public class AddAccountTabListener implements View.OnClickListener {
    private final AddAccountActivity activity;

    public AddAccountTabListener(AddAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.broadbandText.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        activity.vasText.setTextColor(activity.getResources().getColor(R.color.black));
        activity.broadbandText.setBackgroundResource(R.drawable.bottom_border_blue);
        activity.vasText.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
        // GONE rather than INVISIBLE frees the space the other layout held, so the broadband
        // layout can fill it.
        activity.broadbandLayout.setVisibility(View.VISIBLE);
        activity.vasLayout.setVisibility(View.GONE);

    }
}
