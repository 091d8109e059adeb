/*
 * Switches one card's percent label between the gigabyte figure and the percentage on each tap. It
 * tracks which one is showing with the holder's expanded flag, which AddonsAdapter resets to false
 * on every bind.
 */
package app.adapter;

import android.view.View;

public class AddonsUsageClickListener implements View.OnClickListener {
    public final AddonsAdapter.AddonsViewHolder holder;
    public final double gigabytes;
    public final int percent;

    public AddonsUsageClickListener(AddonsAdapter adapter, AddonsAdapter.AddonsViewHolder holder,double gigabytes, int percent) {
        this.holder = holder;
        this.gigabytes = gigabytes;
        this.percent = percent;
    }

    @Override
    public void onClick(View v) {

        // With gigabytes 2.5 and percent 73, taps alternate between "2.5GB" and "73%".
        if (!this.holder.expanded) {
            this.holder.percentText.setText(String.format(gigabytes+"GB"));
            this.holder.expanded = true;
        }
        else {
            this.holder.percentText.setText(String.format("%d%%", this.percent));
            this.holder.expanded = false;

        }

    }
}
