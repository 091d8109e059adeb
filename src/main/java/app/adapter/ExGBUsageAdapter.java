/*
 * Renders one card per DisplayInfo in a RecyclerView, each card holding a two-slice ring chart of
 * the used percentage, a percentage label and a used-of-limit line. onCreateViewHolder builds the
 * card view and a ViewHolder that sizes the card from the shared static context. onBindViewHolder
 * fills the chart and texts from the item at the given position and attaches an
 * ExGBUsageToggleListener to the percentage label. The context is shared through static fields set
 * by the constructor, and the per-row display mode is kept on ViewHolder.showingGb.
 */
package app.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.DisplayInfo;
import app.util.DisplayUtils;
import app.common.LogUtils;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.charts.PieChart;
import com.fenvirio.selfcare.R;

import java.util.ArrayList;
import java.util.List;

public class ExGBUsageAdapter extends RecyclerView.Adapter  {
    public List<DisplayInfo> items;
    /**
     * Both static fields are overwritten by every constructor call, so all instances share the
     * last context and index. ViewHolder is a static class and reads context from here, so an
     * adapter must be constructed before any holder is created.
     */
    public static  Context context;
    public static int selectedIndex;


    public ExGBUsageAdapter(List<DisplayInfo> items, Context context,int selectedIndex) {
        this.items = items;
        this.context = context;
        this.selectedIndex=selectedIndex;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        View v = LogUtils.inflate(viewGroup, R.layout.item_exgb_card, viewGroup, false);
        RecyclerView.ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView nameText, percentText,detailText;
        public PieChart pieChart;
        /**
         * Display mode of the percentage label; onBindViewHolder sets it back to false for every
         * bind.
         */
        public boolean showingGb = false;

        public ViewHolder(View v) {
            super(v);

            Handler handler = new Handler();
            cardView = v.findViewById(R.id.CV_main);
            percentText = v.findViewById(R.id.textView);
            nameText = v.findViewById(R.id.pkg_name);
            detailText = v.findViewById(R.id.pkg_detail);
            pieChart = v.findViewById(R.id.piechart);

            // The card is 90% of the screen width, for example 972 px on a 1080 px screen, and
            // fills the parent's height.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (DisplayUtils.getScreenWidth(context) * 0.9d), FrameLayout.LayoutParams.MATCH_PARENT);
            cardView.setLayoutParams(params);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        DisplayInfo displayInfoModal = items.get(position);

        int[] chartColors = {
                context.getColor(R.color.luminussGreen),
                context.getColor(R.color.pieChartGray)

        };

        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (final int chartColor : chartColors) {
            colors.add(chartColor);
        }

        String packageName = displayInfoModal.name;
        String name = displayInfoModal.volumeUnit;
        // The cast drops the fraction, so a percentage of 73.9 is shown and charted as 73.
        int value = (int) displayInfoModal.percentage;
        double rateMb = displayInfoModal.used;
        double mbPercent =  displayInfoModal.used;
        double num =  displayInfoModal.limit;

        // Holders are recycled, so the mode left by an earlier row is cleared to match the
        // percentage text set below.
        viewHolder.showingGb = false;
        viewHolder.nameText.setText(packageName);

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        // The two slices are the whole percentage and its remainder to 100, for example 73 and 27.
        // They take the green and grey colours in that order.
        entries.add(new PieEntry(value, 0));
        entries.add(new PieEntry(100-value, 1));
        PieDataSet dataSet = new PieDataSet(entries, "Data Usage"); // add entries to dataset
        PieData pieData = new PieData(dataSet);
        dataSet.setDrawValues(false);
        viewHolder.pieChart.setData(pieData);
        dataSet.setColors(colors);
        viewHolder.pieChart.setHoleRadius(80);
        viewHolder.pieChart.getDescription().setEnabled(false);
        viewHolder.pieChart.setHighlightPerTapEnabled(false);
        viewHolder.pieChart.setRotationEnabled(false);
        viewHolder.pieChart.setDrawHoleEnabled(true);
        viewHolder.pieChart.setHoleColor(context.getColor(R.color.transparent));

        viewHolder.pieChart.getLegend().setEnabled(false);

        // A value of 73 gives the label "73%". The last argument to applySpan, 33, is the value of
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        String percent = String.format("%d%%", value);
        SpannableString string = new SpannableString(percent);
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(context.getColor(R.color.colorPrimaryDark2));
        LogUtils.applySpan(String.valueOf(value), new Object[]{}, 1, string, foregroundSpan, 0, 33);
        viewHolder.percentText.setText(string);

        // The listener receives the used amount and the whole percentage for this row, along with
        // the holder whose label it changes.
        viewHolder.percentText.setOnClickListener(new ExGBUsageToggleListener(this,viewHolder, mbPercent, value));


        // Builds text such as "2.5 Used of 10.0" from used and limit, then passes it with the
        // volume unit to LogUtils.appendAndSetText for the detail view.
        LogUtils.appendAndSetText(new StringBuilder().append(rateMb).append(" Used of ").append(num), name, viewHolder.detailText);


    }

    @Override
    public int getItemCount() {
        // One card per element of items; the list is read live, not copied.
        return items.size();
    }




}
