/*
 * Renders each DisplayInfo as a package card showing its name, a usage figure, two detail lines
 * and, when there is usage, a two-slice pie chart. The binder reads usage from the DisplayInfo
 * fields under its own names: step is the whole percent, maxValue the total GB, ratio the used GB
 * and minValue the used percent. When both used values are zero, the card shows only a large total
 * in GB. Otherwise it draws the chart and attaches a UsageToggleListener that flips the text
 * between percent and GB, keeping its state in the holder's expanded flag.
 */
package app.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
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
import app.util.AppUtils;

public class ShopCardAdapter extends RecyclerView.Adapter {

    /**
     * Static, so ShopCardViewHolder and UsageToggleListener use the context of the most recently
     * built adapter.
     */
    public static Context context;
    public static int planCode;
    public List<DisplayInfo> packages;

    public ShopCardAdapter(List<DisplayInfo> pkgs, Context ctx, int code) {
        this.packages = pkgs;
        this.context = ctx;
        this.planCode = code;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_card, parent, false);
        return new ShopCardViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ShopCardViewHolder holder = (ShopCardViewHolder) viewHolder;

        DisplayInfo pkgs = this.packages.get(i);

        // Index 0 colours the used slice and index 1 the remainder, matching the order of the pie
        // entries added below.
        int[] pieColors = new int[2];
        pieColors[0] = this.context.getColor(R.color.luminussGreen);
        pieColors[1] = this.context.getColor(R.color.pieChartGray);

        ArrayList<Integer> colors = new ArrayList();
        for (int c : pieColors) {
            colors.add(c);
        }

        String title = pkgs.title;
        String subtitle = pkgs.subtitle;
        String validTill = pkgs.description;
        // The cast truncates: a step of 42.9 gives 42.
        int percent = (int) pkgs.step;
        double totalGB = pkgs.maxValue;
        double usedGB = pkgs.ratio;
        double usedPercent = pkgs.minValue;

        // Reset on every bind so the toggle starts from the percent text set below, even on a
        // recycled holder that was left showing GB.
        holder.expanded = false;

        holder.packageName.setText(title);

        // This branch needs both used values to be exactly zero. It shows no chart, and tapping
        // the usage text does nothing because its listener is removed.
        if ((usedPercent == 0) && (usedGB == 0)) {
            holder.pieChart.setVisibility(View.GONE);
            holder.usageText.setOnClickListener(null);

            String spanStr = String.format(totalGB + "GB");
            SpannableString spannable = new SpannableString(spanStr);
            ForegroundColorSpan span = new ForegroundColorSpan(this.context.getColor(R.color.colorPrimaryDark2));
            String value = String.valueOf(totalGB);
            // The span runs over the number plus the two "GB" characters: a total of 5.0 gives
            // "5.0GB" and a span from 0 to 5, the whole text.
            spannable.setSpan(span, 0, String.format(value).length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.usageText.setText(spannable);
            // The size is 30 dp. This is set only in this branch.
            holder.usageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30.0f);
            holder.usedLabel.setText("USED");
            // For example, "5.0 Used of Unlimited " followed by the subtitle and the valid-till
            // text in brackets.
            holder.packageDetail.setText(totalGB + " Used of Unlimited " + subtitle + " (Valid Till :" + validTill + ")");
            TextView textView2 = holder.packageDetail1;
            String value2 = AppUtils.subscribeIdKey + " | ";
            // The second detail line reads only static AppUtils values, so every card shows the
            // same text there.
            textView2.setText(value2 + AppUtils.packageNameKey);
        } else {
            holder.pieChart.setVisibility(View.VISIBLE);
            // getTextSize returns pixels, so the size captured in the holder's constructor is
            // restored in px. This undoes the 30 dp a recycled holder may carry from the
            // zero-usage branch.
            holder.usageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.usageTextSize);

            ArrayList<PieEntry> data = new ArrayList<PieEntry>();
            data.add(new PieEntry(percent, 0));
            // The two slices always sum to 100: a percent of 42 gives 42 used and 58 remaining.
            data.add(new PieEntry(100 - percent, 1));

            PieDataSet pieDataSet = new PieDataSet(data, "Data Usage");
            PieData pieData = new PieData(pieDataSet);
            pieDataSet.setDrawValues(false);
            holder.pieChart.setData(pieData);

            pieDataSet.setColors(colors);

            // A hole radius of 82 draws the chart as a thin ring with a transparent centre.
            holder.pieChart.setHoleRadius(82f);
            holder.pieChart.getDescription().setEnabled(false);
            holder.pieChart.setHighlightPerTapEnabled(false);
            holder.pieChart.setRotationEnabled(false);
            holder.pieChart.getLegend().setEnabled(false);
            holder.pieChart.setDrawHoleEnabled(true);
            holder.pieChart.setHoleColor(this.context.getColor(R.color.transparent));

            String spanStr = String.format("%d%%", percent);
            SpannableString spannable = new SpannableString(spanStr);
            ForegroundColorSpan span = new ForegroundColorSpan(this.context.getColor(R.color.colorPrimaryDark2));
            // The span covers the digits plus the "%": 42 gives "42%" and a span from 0 to 3.
            spannable.setSpan(span, 0, String.format(String.valueOf(percent)).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.usageText.setText(spannable);
            // The listener gets the used GB and the percent, the two forms it flips between.
            holder.usageText.setOnClickListener(new UsageToggleListener(this, holder, usedGB, percent));
            // For example, a total of 12.5 and a used percent of 40.0 read "12.5 Used of 40.0"
            // followed directly by the subtitle.
            holder.packageDetail.setText(totalGB + " Used of " + usedPercent + subtitle + " (Valid Till :" + validTill + ")");
            TextView textView2 = holder.packageDetail1;
            String value2 = AppUtils.subscribeIdKey + " | ";
            textView2.setText(value2 + AppUtils.packageNameKey);
        }
    }

    @Override
    public int getItemCount() {
        return this.packages.size();
    }

    public static class ShopCardViewHolder extends RecyclerView.ViewHolder {
        public TextView packageName;
        public TextView packageDetail;
        public TextView packageDetail1;
        public TextView usageText;
        public TextView usedLabel;
        public PieChart pieChart;
        public CardView card;

        public boolean expanded;
        public float usageTextSize;

        public ShopCardViewHolder(View itemView) {
            super(itemView);
            final Handler handler = new Handler();
            this.expanded = false;

            this.card = itemView.findViewById(R.id.CV_main);

            this.usageText = itemView.findViewById(R.id.textView);
            // Read before any bind changes it, so it keeps the layout's original size in pixels
            // for the percent branch to restore.
            this.usageTextSize = this.usageText.getTextSize();
            this.usedLabel = itemView.findViewById(R.id.textView2);

            this.packageName = itemView.findViewById(R.id.pkg_name);
            this.packageDetail = itemView.findViewById(R.id.pkg_detail);
            this.packageDetail1 = itemView.findViewById(R.id.pkg_detail1);

            this.pieChart = itemView.findViewById(R.id.piechart);

            // Uses the static adapter context, which the adapter's constructor sets before any
            // holder is created. The card is 90% of the screen width, for example 1080 px gives
            // 972.
            int width = DisplayUtils.getScreenWidth(context);
            FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams((int) (width * 0.9), FrameLayout.LayoutParams.MATCH_PARENT);
            this.card.setLayoutParams(imageViewParams);
        }
    }
}
