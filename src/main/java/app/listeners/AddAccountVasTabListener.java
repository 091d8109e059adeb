/*
 * Switches the add-account screen to its VAS tab. On a click the VAS label gets the dark primary
 * text colour and the bottom-border drawable, the broadband label goes back to black on the plain
 * primary background, and the two layouts swap visibility.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.AddAccountActivity;
import com.fenvirio.selfcare.R;

public class AddAccountVasTabListener  implements View.OnClickListener {

    public final AddAccountActivity context;

    public AddAccountVasTabListener(AddAccountActivity addAccountActivity) {
        this.context = addAccountActivity;
    }

    @Override
    public void onClick(View v) {

        context.broadbandText.setTextColor(context.getResources().getColor(R.color.black));
        context.vasText.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        context.broadbandText.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        context.vasText.setBackgroundResource(R.drawable.bottom_border_blue);
        // GONE rather than INVISIBLE, so the hidden broadband layout gives up its space to the VAS
        // layout.
        context.broadbandLayout.setVisibility(View.GONE);
        context.vasLayout.setVisibility(View.VISIBLE);
    }
}
