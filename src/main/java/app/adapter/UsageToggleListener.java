/*
 * Toggles a package card's usage text between percent and gigabytes on each tap. The current form
 * is kept in the holder's expanded flag. ShopCardAdapter resets that flag to false on every bind,
 * so the first tap after a bind switches to GB.
 */
package app.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.fenvirio.selfcare.R;

public class UsageToggleListener implements View.OnClickListener
{
    public final double gigabytes;
    public final ShopCardAdapter.ShopCardViewHolder holder;
    public final int percent;

    public UsageToggleListener(ShopCardAdapter adapter, ShopCardAdapter.ShopCardViewHolder viewHolder, double gbytes, int percentage)
    {
        this.holder = viewHolder;
        this.gigabytes = gbytes;
        this.percent = percentage;
    }

    @Override
    public void onClick(View v)
    {
        if (!holder.expanded)
        {
            // For example, 3.5 used gigabytes gives "3.5GB", and the span then covers 0 to 5.
            String spanStr = String.format(this.gigabytes + "GB");
            SpannableString spannable = new SpannableString(spanStr);
            ForegroundColorSpan span = new ForegroundColorSpan(ShopCardAdapter.context.getColor(R.color.colorPrimaryDark2));
            String value = String.valueOf(this.gigabytes);
            // colour the number together with the "GB" suffix
            spannable.setSpan(span, 0, String.format(value).length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.holder.usageText.setText(spannable);
            this.holder.expanded = true;
        }
        else
        {
            // Back to the percent form, for example "42%", and the flag is cleared so the next tap
            // shows GB again.
            String spanStr = String.format("%d%%", this.percent);
            SpannableString spannable = new SpannableString(spanStr);
            ForegroundColorSpan span = new ForegroundColorSpan(ShopCardAdapter.context.getColor(R.color.colorPrimaryDark2));
            String value = String.valueOf(this.percent);
            // colour the number together with the "%" suffix
            spannable.setSpan(span, 0, String.format(value).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.holder.usageText.setText(spannable);
            this.holder.expanded = false;
        }
    }
}
