/*
 * Click handler for a FreeDataAdapter row that flips the row's percentage label between an amount
 * in GB and a whole percentage. The current mode is kept in the holder's expanded flag, so each
 * click shows the other form and records the change. The colour comes from FreeDataAdapter's
 * static appContext, which must be set before the first click.
 */
package app.adapter;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.common.LogUtils;
import com.fenvirio.selfcare.R;

public class FreeDataUsageToggleListener implements View.OnClickListener  {
    public final FreeDataAdapter.FreeDataViewHolder viewHolder;
    public final double gigaBytes;
    public final int percentage;


    /**
     * The adapter argument is not stored; mbPercent becomes the GB amount shown when the label is
     * expanded.
     */
    public FreeDataUsageToggleListener(FreeDataAdapter freeDataAdapter, FreeDataAdapter.FreeDataViewHolder viewHolder, double mbPercent, int value) {
        this.viewHolder = viewHolder;
        this.gigaBytes =mbPercent;
        this.percentage =value;
    }

    @Override
    public void onClick(View view) {

        String percent = "";

        if(!viewHolder.expanded) {

            // The amount is concatenated into the format string itself, so 1.5 yields "1.5GB".
            percent = String.format( gigaBytes + "GB");
            SpannableString string = new SpannableString(percent);
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(FreeDataAdapter.appContext.getColor(R.color.colorPrimaryDark2));
            LogUtils.applySpan(String.valueOf(gigaBytes), new Object[]{}, 2, string, foregroundSpan, 0, 33);
            viewHolder.percentText.setText(string);
            viewHolder.expanded = true;
        }else{

            // Collapsing restores the whole-percentage form, for example "42%".
            percent = String.format("%d%%", percentage);
            SpannableString string = new SpannableString(percent);
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(FreeDataAdapter.appContext.getColor(R.color.colorPrimaryDark2));
            LogUtils.applySpan(String.valueOf(percentage), new Object[]{}, 1, string, foregroundSpan, 0, 33);
            viewHolder.percentText.setText(string);
            viewHolder.expanded = false;
        }



    }
}
