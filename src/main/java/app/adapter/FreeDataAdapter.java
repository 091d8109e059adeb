/*
 * Shows one card per DisplayInfo free-data item: the name, a two-slice pie of the truncated
 * percentage, a coloured percent label that toggles through FreeDataUsageToggleListener, and a
 * detail line with the used amount, limit, unit and expiry. The context sits in a static field
 * read by the holder constructor and by each bind, so the newest adapter's context wins. The
 * constructor also writes its unitType into DataUsageAdapter's static field rather than keeping it
 * here.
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

public class FreeDataAdapter extends RecyclerView.Adapter {
    public static Context appContext;
    public List<DisplayInfo> items;

    public static class FreeDataViewHolder extends RecyclerView.ViewHolder {
        public boolean expanded;
    public CardView cardView;
        public TextView detailText;
        public PieChart pieChart;
        public TextView nameText;
    public TextView percentText;

        public FreeDataViewHolder(View view) {
        super(view);
            new Handler();
            this.expanded = false;
            this.cardView = view.findViewById(R.id.CV_main);
            this.percentText = view.findViewById(R.id.textView);
            this.nameText = view.findViewById(R.id.pkg_name);
            this.pieChart = view.findViewById(R.id.piechart);
            this.detailText = view.findViewById(R.id.pkg_detail);
            // Card width is 90% of the screen width with height -1 (MATCH_PARENT); a 1080 px
            // screen gives 972 px.
            this.cardView.setLayoutParams(new FrameLayout.LayoutParams((int) (DisplayUtils.getScreenWidth(appContext) * 0.9d), -1));
        }
    }

    public FreeDataAdapter(List<DisplayInfo> list, Context context, int unitType) {
        this.items = list;
        appContext = context;
        // Stored on DataUsageAdapter, so anything reading DataUsageAdapter.unitType sees the value
        // from the most recently built FreeDataAdapter.
        DataUsageAdapter.unitType = unitType;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FreeDataViewHolder(LogUtils.inflate(viewGroup, R.layout.item_freedata_card, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FreeDataViewHolder freeDataViewHolder = (FreeDataViewHolder) viewHolder;
        int[] pieColors = new int[]{appContext.getColor(R.color.luminussGreen), appContext.getColor(R.color.pieChartGray)};
        ArrayList<Integer> colors = new ArrayList<>();
        for (int color : pieColors) {
            colors.add(Integer.valueOf(color));
        }
        DisplayInfo displayInfo = this.items.get(i);
        String title = displayInfo.name;
        String subtitle = displayInfo.volumeUnit;
        String description = displayInfo.expiryDate;
        // Truncated, so 45.8 becomes 45.
        int percent = (int) displayInfo.percentage;
        // maxValue and ratio both hold the used amount, while minValue holds the limit.
        double maxValue = displayInfo.used;
        double ratio = displayInfo.used;
        double minValue = displayInfo.limit;
        // Reset because holders are recycled and the new listener starts from the percent view.
        freeDataViewHolder.expanded = false;
        freeDataViewHolder.nameText.setText(title);
        ArrayList<PieEntry> entries = new ArrayList<>();
        // The used share comes first and the remainder second, coloured green then gray; 45 gives
        // slices of 45 and 55.
        entries.add(new PieEntry(percent, (Integer) 0));
        entries.add(new PieEntry(100 - percent, (Integer) 1));
        PieDataSet dataSet = new PieDataSet(entries, "Data Usage");
        PieData pieData = new PieData(dataSet);
        dataSet.setDrawValues(false);
        freeDataViewHolder.pieChart.setData(pieData);
        dataSet.setColors(colors);
        freeDataViewHolder.pieChart.setHoleRadius(80.0f);
        freeDataViewHolder.pieChart.getDescription().setEnabled(false);
        freeDataViewHolder.pieChart.setHighlightPerTapEnabled(false);
        freeDataViewHolder.pieChart.setRotationEnabled(false);
        freeDataViewHolder.pieChart.setDrawHoleEnabled(true);
        freeDataViewHolder.pieChart.setHoleColor(appContext.getColor(R.color.transparent));
        freeDataViewHolder.pieChart.getLegend().setEnabled(false);
        SpannableString spannableString = new SpannableString(String.format("%d%%", Integer.valueOf(percent)));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(appContext.getColor(R.color.colorPrimaryDark2));
        // Receives the percent digits, the "45%"-style spannable and the colorPrimaryDark2 span,
        // and runs before the spannable is set on percentText.
        LogUtils.setFormattedSpan(String.valueOf(percent), new Object[0], 1, spannableString, colorSpan, 0, 33);
        freeDataViewHolder.percentText.setText(spannableString);
        // The toggle gets the used amount and the percent to switch between; this new listener
        // replaces the one from the holder's previous item.
        freeDataViewHolder.percentText.setOnClickListener(new FreeDataUsageToggleListener(this, freeDataViewHolder, ratio, percent));
        // For used 1.5, limit 5.0 and unit "GB" this reads "1.5 Used of 5.0GB (Valid Till :"
        // followed by the expiry string and ")"; the unit follows the limit with no space.
        freeDataViewHolder.detailText.setText(maxValue + " Used of " + minValue + subtitle + " (Valid Till :" + description + ")");
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }
}
