/*
 * Toggles a usage holder's percent text between a gigabyte figure and a percentage on each click,
 * tracking which form is shown in the holder's showingGb flag. Both forms are coloured
 * colorPrimaryDark2 through a span, taking the colour from ExGBUsageAdapter's static context.
 */
package app.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.fenvirio.selfcare.R;

public class ExGBUsageToggleListener implements View.OnClickListener {
    public final ExGBUsageAdapter.ViewHolder holder;
    public final double gigabytes;
    public final int percent;

    public ExGBUsageToggleListener(ExGBUsageAdapter dataUsageAdapter, ExGBUsageAdapter.ViewHolder holder, double usageInGB, int percentage) {
        this.holder = holder;
        this.gigabytes = usageInGB;
        this.percent = percentage;
    }

    @Override
    public void onClick(View view) {
        // The flag lives on the holder, so the first click shows GB, and a recycled holder keeps
        // whatever state it last had.
        if (!holder.showingGb) {
            String text = String.format(gigabytes + "GB");
            SpannableString spannable = new SpannableString(text);
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(ExGBUsageAdapter.context.getColor(R.color.colorPrimaryDark2));
            // Color the value together with its "GB" unit
            spannable.setSpan(foregroundSpan, 0, String.format(String.valueOf(gigabytes)).length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.percentText.setText(spannable);

            holder.showingGb = true;
        } else {
            String text = String.format("%d%%", percent);
            SpannableString spannable = new SpannableString(text);

            // Color the number together with the percent sign
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(ExGBUsageAdapter.context.getColor(R.color.colorPrimaryDark2));
            // For 42 the text is "42%" and the span runs from 0 to 3.
            spannable.setSpan(foregroundSpan, 0, String.format(String.valueOf(percent)).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.percentText.setText(spannable);
            // Toggle back to percentage
            holder.showingGb = false;
        }
    }
}
