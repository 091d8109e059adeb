/*
 * Shows data-usage bundles as cards, each with a ring chart of used versus remaining percent, a
 * coloured percent label and a line with used amount, limit, unit and expiry. The constructor
 * stores the context and a type in static fields. The view holder reads that static context when
 * it sizes its card, so an adapter must exist before any holder is built. Tapping the percent
 * label goes to DataUsageToggleListener, which swaps the label between the percent and the used
 * value and records which one is shown in the holder's showingGb flag.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.fenvirio.selfcare.R;

import java.util.ArrayList;
import java.util.List;

import app.model.DisplayInfo;
import app.util.DisplayUtils;

public class DataUsageAdapter extends RecyclerView.Adapter<DataUsageAdapter.DataUsageViewHolder> {
    public List<DisplayInfo> usages;
    /**
     * Static, so every instance shares these and the last constructor call wins.
     */
    public static int unitType;
    public static Context appContext;

    public static class DataUsageViewHolder extends RecyclerView.ViewHolder{
        public TextView titleText;
        public TextView percentText;
        public TextView detailText;
        public CardView card;
        public PieChart chart;
        /**
         * Per-row toggle state; true while the label shows the used value with "GB" instead of the
         * percent.
         */
        public boolean showingGb = false;

        @SuppressLint("ResourceAsColor")
        public DataUsageViewHolder(final View itemView) {
            super(itemView);
            Handler handlView;

            handlView =  new Handler();
            card    = itemView.findViewById(R.id.CV_main);
            percentText = itemView.findViewById(R.id.textView);
            titleText = itemView.findViewById(R.id.pkg_name);
            chart = itemView.findViewById(R.id.piechart);
            detailText = itemView.findViewById(R.id.pkg_detail);

            // The card is 90% of the screen width, truncated to int, e.g. 1080 px gives 972; its
            // height fills the parent.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (DisplayUtils.getScreenWidth(appContext) *0.9), FrameLayout.LayoutParams.MATCH_PARENT);
            card.setLayoutParams(layoutParams);
        }
    }

    public DataUsageAdapter(List<DisplayInfo> usages, Context Context,int type){
        this.usages     = usages;
        appContext        = Context;
        unitType        = type;
    }

    @Override
    public int getItemCount(){
        return usages.size();
    }

    @Override
    public void onBindViewHolder(final DataUsageViewHolder holder, int position){
        final DisplayInfo item = usages.get(position);
        // Index 0 colours the used slice and index 1 the remainder, matching the order of the pie
        // entries below.
        int[] colors = new int[]{
                appContext.getColor(R.color.luminussGreen),
                appContext.getColor(R.color.pieChartGray)
        };

        ArrayList<Integer> colors1 = new ArrayList<>();
        for (int c : colors) colors1.add(c);

        String title = item.name;
        String amount = item.volumeUnit;
        String validtill = item.expiryDate;
        // The cast truncates toward zero, so 37.8 becomes 37, and the chart, the label and the
        // toggle all use 37.
        int percent = (int)item.percentage;
        double used = item.used;
        // The toggle shows this same used figure with "GB" appended.
        double valueInGB = item.used;
        double all = item.limit;

        // Reset because holders are recycled: the label is set to the percent below, so a flag
        // left true from an earlier row would make the first tap skip the GB form.
        holder.showingGb = false;
        holder.titleText.setText(title);
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        // The two slices always sum to 100, e.g. 37 and 63; the second PieEntry argument is the
        // entry's data object, not its position.
        pieEntries.add(new PieEntry(percent, 0));
        pieEntries.add(new PieEntry(100 - percent, 1));

        PieDataSet pieDataSet = new PieDataSet(pieEntries,"Data Usage");
        PieData pieData = new PieData(pieDataSet);
        pieDataSet.setDrawValues(false);
        holder.chart.setData(pieData);

        // Slice colours
        pieDataSet.setColors(colors1);

        // A hole of 80% of the radius leaves a thin ring, and the transparent hole colour lets the
        // card show through it.
        holder.chart.setHoleRadius(80f);

        holder.chart.getDescription().setEnabled(false);

        holder.chart.setHighlightPerTapEnabled(false);
        holder.chart.setRotationEnabled(false);
        holder.chart.setDrawHoleEnabled(true);
        holder.chart.setHoleColor(appContext.getColor(R.color.transparent));

        holder.chart.getLegend().setEnabled(false);

        String percentText = String.format("%d%%", percent);
        SpannableString spannable = new SpannableString(percentText);
        int color = appContext.getColor(R.color.colorPrimaryDark2);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // The span covers the digits plus '%', the same as in DataUsageToggleListener, so both views
        // are coloured alike.
        spannable.setSpan(colorSpan, 0, String.format(String.valueOf(percent)).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.percentText.setText(spannable);
        // A new listener is attached on every bind with this row's used value and percent and the
        // holder whose flag it flips.
        holder.percentText.setOnClickListener(new DataUsageToggleListener(this,holder,valueInGB,percent));

        // Doubles print through Double.toString with no space before the unit, e.g. used 2.5,
        // limit 10.0 and unit "GB" give "2.5 Used of 10.0GB (Valid Till :" followed by the expiry
        // and ")".
        String usageDetail = used + " Used of " + all + amount + " (Valid Till :" + validtill + ")";
        holder.detailText.setText(usageDetail);
    }

    @Override
    public DataUsageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bonusgb_card, viewGroup, false);
        return new DataUsageViewHolder(view);
    }

}
