/*
 * Updates the transfer data screen as its seek bar moves. On every progress change, whether from
 * the user or from code, it swaps the default description for the detail layout, writes the chosen
 * amount and the remaining amount, and makes three labels bold.
 */
package app.listeners;

import android.graphics.Typeface;
import android.view.View;
import android.widget.SeekBar;

import com.fenvirio.selfcare.TransferDataActivity;

public class TransferDataSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final TransferDataActivity activity;

    public TransferDataSeekBarListener(TransferDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.descriptionLayout.setVisibility(View.VISIBLE);
        activity.defaultDescriptionLayout.setVisibility(View.GONE);

        activity.selectedGbText.setText(progress + "GB");
        activity.selectedGbValidDaysText.setText("Transfer Data to :");
        activity.selectedGbPriceText.setText("Valid Subscriber ID");
        // The remainder is counted from a fixed 90, so a progress of 25 shows "65GB Left".
        activity.remainText.setText((90 - progress) + "GB Left");

        activity.selectedGbText.setTypeface(null, Typeface.BOLD);
        activity.selectedGbValidDaysText.setTypeface(null, Typeface.BOLD);
        activity.selectedGbPriceText.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Touch start and stop need no handling, because every update happens in onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
