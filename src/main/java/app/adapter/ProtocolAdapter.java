/*
 * Renders one card per ChartData: its label as the title, a pie chart of its values drawn as
 * percentages, and a nested ProtocolChildAdapter list that shows the same values and labels as
 * rows. Slice colours come from the labels. A label equal to one of ten fixed protocol names takes
 * that protocol's colour, and any other label takes the next colour from a ten-entry fallback
 * palette. ProtocolChildAdapter repeats the same tables and counting, which keeps each row's
 * swatch equal to its slice colour.
 */
package app.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.LogUtils;
import app.model.ChartData;
import app.util.DisplayUtils;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.charts.PieChart;
import com.fenvirio.selfcare.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProtocolAdapter extends RecyclerView.Adapter {
    public static Context appContext;
    public List<ChartData> items;

    public static class ProtocolViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public PieChart pieChart;
        public RecyclerView childList;
        public TextView titleText;

        public ProtocolViewHolder(View view) {
        super(view);
        new Handler();
        this.cardView = view.findViewById(R.id.CV_main);
            TextView percentText = view.findViewById(R.id.textView);
            this.titleText = view.findViewById(R.id.pkg_name);
            this.pieChart = view.findViewById(R.id.piechart);
            this.childList = view.findViewById(R.id.child_recyclerview);
            // Each card is 80% of the screen width and 80% of its height, e.g. 864 by 1536 px on a
            // 1080 by 1920 screen.
            this.cardView.setLayoutParams(new FrameLayout.LayoutParams((int) (DisplayUtils.getScreenWidth(appContext) * 0.8d),
                    (int) (DisplayUtils.getScreenHeight(appContext) * 0.8d)));
        }
    }

    public ProtocolAdapter(List<ChartData> list, Context context) {
        this.items = list;
        appContext = context;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ProtocolViewHolder(LogUtils.inflate(viewGroup, R.layout.item_protocol_card, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ProtocolViewHolder protocolViewHolder = (ProtocolViewHolder) viewHolder;
        // The three arrays run in parallel: a name at index k in protocolNames takes
        // protocolColors[k], and fallbackColors is used in order for labels not found.
        String[] protocolNames = {"Facebook", "Facebook Video", "Google", "Google Play", "YouTube", "YouTube Web", "SSL", "HTTP", "QUIC", "Others"};
        int[] fallbackColors = {appContext.getColor(R.color.random_colors), appContext.getColor(R.color.random_colors1), appContext.getColor(R.color.random_colors2), appContext.getColor(R.color.random_colors3), appContext.getColor(R.color.random_colors4), appContext.getColor(R.color.random_colors5), appContext.getColor(R.color.random_colors6), appContext.getColor(R.color.random_colors7), appContext.getColor(R.color.random_colors8), appContext.getColor(R.color.random_colors9)};
        int[] protocolColors = {appContext.getColor(R.color.facebook_protocol), appContext.getColor(R.color.facebook_video_protocol), appContext.getColor(R.color.google_protocol), appContext.getColor(R.color.google_play_protocol), appContext.getColor(R.color.youtube_protocol), appContext.getColor(R.color.youtube_web), appContext.getColor(R.color.ssl_protocol), appContext.getColor(R.color.http_protocol), appContext.getColor(R.color.quic), appContext.getColor(R.color.other_protocol)};
        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<Integer> valueColors = new ArrayList<>();
        // Counts the unmatched labels so far; there are ten fallback colours, so a chart has room
        // for ten labels outside the table.
        int fallbackIndex = 0;
        // Colours are appended in label order and the data set applies them by slice index, so
        // labels and values must share the same order. For example, labels [SSL, A, HTTP, B] give
        // the SSL colour, fallback 0, the HTTP colour, then fallback 1.
        for (int labelIndex = 0; labelIndex < this.items.get(i).labels.size(); labelIndex++) {
            boolean matched = false;
            for (int protocolIndex = 0; protocolIndex < 10; protocolIndex++) {
                // The match is exact and case-sensitive; the table names are distinct, so at most
                // one colour is added per label.
                if (this.items.get(i).labels.get(labelIndex).equals(protocolNames[protocolIndex])) {
                    colors.add(Integer.valueOf(protocolColors[protocolIndex]));
                    String matchedLabel = this.items.get(i).labels.get(labelIndex);
                    matched = true;
                }
            }
            if (!matched) {
                colors.add(Integer.valueOf(fallbackColors[fallbackIndex]));
                fallbackIndex++;
                String otherLabel = this.items.get(i).labels.get(labelIndex);
            }
        }
        ChartData chartData = this.items.get(i);
        String title = chartData.label;
        ArrayList<Double> volumes = chartData.values;
        String volumeMessage = "Example Portal ItemProtocolReport volume : " + volumes;
        protocolViewHolder.titleText.setText(title);
        ArrayList<PieEntry> entries = new ArrayList<>();
        Iterator<Double> it = volumes.iterator();
        while (it.hasNext()) {
            double doubleValue = it.next().doubleValue();
            entries.add(new PieEntry((float) doubleValue));
            // Value text is black only above 5.0 and transparent otherwise, which hides the label
            // on small slices. The test uses the raw value, not the drawn percentage, so for
            // values 60, 37 and 3 only the first two labels show.
            if (doubleValue > 5.0d) {
                valueColors.add(Integer.valueOf(appContext.getColor(R.color.black)));
            } else {
                valueColors.add(Integer.valueOf(appContext.getColor(R.color.transparent)));
            }
        }
        PieDataSet dataSet = new PieDataSet(entries, "Data Usage");
        PieData pieData = new PieData(dataSet);
        dataSet.setDrawValues(true);
        protocolViewHolder.pieChart.setData(pieData);
        PieChart pieChart = protocolViewHolder.pieChart;
        com.github.mikephil.charting.formatter.PercentFormatter percentFormatter = new com.github.mikephil.charting.formatter.PercentFormatter(pieChart);
        // Sets the formatter on every data set of pieData; here that is only the one just built.
        for (Iterator iterator = pieData.getDataSets().iterator(); iterator.hasNext();) {
            IPieDataSet set = (IPieDataSet) iterator.next();
            set.setValueFormatter(percentFormatter);
        }
        // Slices show their share of the total times 100, so values 30 and 10 are drawn as 75 and
        // 25 percent.
        protocolViewHolder.pieChart.setUsePercentValues(true);
        dataSet.setColors(colors);
        dataSet.setValueTextColors(valueColors);
        dataSet.setValueTextSize(14.0f);
        protocolViewHolder.pieChart.setHoleRadius(75.0f);
        protocolViewHolder.pieChart.getDescription().setEnabled(false);
        protocolViewHolder.pieChart.setHighlightPerTapEnabled(false);
        protocolViewHolder.pieChart.setRotationEnabled(false);
        protocolViewHolder.pieChart.setDrawHoleEnabled(true);
        protocolViewHolder.pieChart.setHoleColor(appContext.getColor(R.color.transparent));
        protocolViewHolder.pieChart.getLegend().setEnabled(false);
        protocolViewHolder.childList.getContext();
        // The child list gets the same values and labels lists from this item, so its rows line up
        // with the slices.
        ProtocolChildAdapter protocolChildAdapter = new ProtocolChildAdapter(this.items.get(i).values, this.items.get(i).labels, appContext);
        // A new layout manager and adapter are set on each bind because the recycled holder may
        // have shown another item.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false);
        protocolViewHolder.childList.setLayoutManager(linearLayoutManager);
        protocolViewHolder.childList.setAdapter(protocolChildAdapter);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }
}
