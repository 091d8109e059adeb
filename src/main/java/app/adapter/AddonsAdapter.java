/*
 * Fills a RecyclerView with one card per DisplayInfo add-on. Each card shows the name, then either
 * a plain used-GB figure when the limit is zero, or a two-slice pie of the truncated percentage
 * with a tappable label. The constructor stores the context and plan id in static fields, so the
 * view holder constructor and every bind read whatever the most recently built adapter stored.
 * Tapping the label hands control to AddonsUsageClickListener, which flips the holder's expanded
 * flag that each bind resets.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.common.LogUtils;
import app.model.DisplayInfo;
import app.util.DisplayUtils;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.charts.PieChart;
import com.fenvirio.selfcare.R;

import java.util.ArrayList;
import java.util.List;

public class AddonsAdapter extends RecyclerView.Adapter {
    @SuppressLint({"StaticFieldLeak"})
    public static Context appContext;
    public static int planId;
    public List<DisplayInfo> items;

    public static class AddonsViewHolder extends RecyclerView.ViewHolder {
        public TextView detailText;
        public boolean expanded = false;

        public CardView cardView;
        public PieChart pieChart;
        public TextView percentText;
        public TextView nameText;
        public TextView remainingText;
        /**
         * Text size in pixels as inflated, kept so a recycled holder can undo the 30dp size that
         * the unlimited branch sets.
         */
        private final float defaultPercentTextSize;

        public AddonsViewHolder(View view) {
            super(view);
            new Handler();
            this.cardView = view.findViewById(R.id.CV_main);

            this.percentText = view.findViewById(R.id.textView);
            this.defaultPercentTextSize = this.percentText.getTextSize();
            this.remainingText = view.findViewById(R.id.textView2);
            this.nameText = view.findViewById(R.id.pkg_name);
            this.pieChart = view.findViewById(R.id.piechart);
            this.detailText = view.findViewById(R.id.pkg_detail);

            // Width is 90% of the screen width and height is -1 (MATCH_PARENT); a 1080 px screen
            // gives cards 972 px wide.
            this.cardView.setLayoutParams(new FrameLayout.LayoutParams((int) (DisplayUtils.getScreenWidth(appContext) * 0.9d), -1));
        }
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list are
     * what getItemCount and binds see.
     */
    public AddonsAdapter(List<DisplayInfo> items, Context context, int planId1) {
        this.items = items;
        appContext = context;
        planId = planId1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddonsViewHolder(LogUtils.inflate(parent, R.layout.item_addons_card, parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddonsViewHolder viewHolder = (AddonsViewHolder) holder;
        int[] pieColors = new int[]{appContext.getColor(R.color.luminussGreen), appContext.getColor(R.color.pieChartGray)};

        ArrayList<Integer> colors = new ArrayList<>();
        for (int color : pieColors) {
            colors.add(color);
        }

        DisplayInfo item = items.get(position);

        String name = item.name;
        String packName = item.volumeUnit;
        // The cast truncates, so 73.9 becomes 73.
        int percent = (int) item.percentage;
        double gigabytes = item.used;
        double remainGig = item.limit;
        double fraction = item.used;

        // Holders are recycled, so the toggle state is reset to match the percent label set below.
        viewHolder.expanded = false;
        viewHolder.nameText.setText(name);
        // A limit of zero is treated as unlimited: no chart is shown, only the used amount.
        if(remainGig == 0){
            //do not display piechart
            viewHolder.pieChart.setVisibility(View.GONE);
            viewHolder.percentText.setText(String.format(gigabytes+"GB"));
            viewHolder.percentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
            viewHolder.remainingText.setText("USED");
            // Clears a listener left by an earlier limited item on this recycled holder, so taps
            // no longer toggle stale values.
            viewHolder.percentText.setOnClickListener(null);
            viewHolder.detailText.setText(gigabytes + " Used of Unlimited " + packName);
        }else{
            viewHolder.pieChart.setVisibility(View.VISIBLE);
            // getTextSize returned pixels, so the saved size is restored with COMPLEX_UNIT_PX.
            viewHolder.percentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.defaultPercentTextSize);
            ArrayList<PieEntry> pieChartValues = new ArrayList<>();
            // The used share comes first and the remainder second, coloured green then gray by the
            // order of the colors list; 73 gives slices of 73 and 27.
            pieChartValues.add(new PieEntry(percent, 0));
            pieChartValues.add(new PieEntry(100 - percent, 1));
            PieDataSet freeBytesSet = new PieDataSet(pieChartValues, "Data Usage");
            PieData pieData = new PieData(freeBytesSet);
            freeBytesSet.setDrawValues(false);
            viewHolder.pieChart.setData(pieData);
            freeBytesSet.setColors(colors);
            viewHolder.pieChart.setHoleRadius(80f);
            viewHolder.pieChart.getDescription().setEnabled(false);
            viewHolder.pieChart.setHighlightPerTapEnabled(false);
            viewHolder.pieChart.setRotationEnabled(false);
            viewHolder.pieChart.setDrawHoleEnabled(true);
            viewHolder.pieChart.setHoleColor(appContext.getColor(R.color.transparent));
            viewHolder.pieChart.getLegend().setEnabled(false);

            viewHolder.percentText.setText(String.format("%d%%", percent));
            viewHolder.remainingText.setText("REMAINING");
            // The toggle receives fraction (item.used), which it shows with a "GB" suffix, and
            // percent for switching back.
            viewHolder.percentText.setOnClickListener(new AddonsUsageClickListener(this, viewHolder,fraction, percent));
            // For used 2.5 and limit 10.0 the builder holds "2.5 Used of 10.0", which is passed
            // with the unit string to LogUtils.setStyledText for the detail view.
            LogUtils.setStyledText(new StringBuilder().append(gigabytes).append(" Used of ").append(remainGig), packName, viewHolder.detailText);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
