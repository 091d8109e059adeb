/*
 * Toggles a data-usage card's centre label between the percent and the used value followed by
 * "GB", colouring the text the same way in both forms. The holder's showingGb flag decides which
 * form comes next and is flipped after each tap; DataUsageAdapter sets it back to false on every
 * bind.
 */
package app.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.fenvirio.selfcare.R;

public class DataUsageToggleListener implements View.OnClickListener{
    public final DataUsageAdapter.DataUsageViewHolder holder;
    public final int percent;
    public final double gbValue;

    public DataUsageToggleListener(DataUsageAdapter adapter, DataUsageAdapter.DataUsageViewHolder holder, double gbValue, int percent) {
        this.holder = holder;
        this.gbValue = gbValue;
        this.percent = percent;
    }

    @Override
    public void onClick(View v) {
        if (!holder.showingGb) {
            // Percentage to GB
            String gbText = String.format(gbValue + "GB");
            SpannableString spannable = new SpannableString(gbText);
            int color = DataUsageAdapter.appContext.getColor(R.color.colorPrimaryDark2);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            // The end is the number's length plus 2 for "GB", so the span covers the whole text,
            // e.g. 3 + 2 = 5 for "2.5GB".
            spannable.setSpan(colorSpan, 0, String.format(String.valueOf(gbValue)).length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.percentText.setText(spannable);
            holder.showingGb = true;
        } else {
            // GB to Percentage
            String percentText = String.format("%d%%", percent);
            SpannableString spannable = new SpannableString(percentText);
            int color = DataUsageAdapter.appContext.getColor(R.color.colorPrimaryDark2);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            spannable.setSpan(colorSpan, 0, String.format(String.valueOf(percent)).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.percentText.setText(spannable);
            holder.showingGb = false;
        }
    }
}
