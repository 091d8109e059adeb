/*
 * Shows one card per PackageDetail in a RecyclerView, drawing a horizontal usage bar from weighted
 * child layouts inside a 100-unit row and filling the card's labels from the report's text fields.
 * A report with no category gets only its date, shown in a no-data layout. Each bind attaches a
 * ReportClickListener to the underlined View Report link. That listener reads the context, toast
 * helper and dialog helper that this adapter keeps in static fields, so every listener uses the
 * helpers of the most recently constructed adapter.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvirio.selfcare.R;

import java.util.List;

import app.dialog.AlertDialogHelper;
import app.dialog.ToastHelper;
import app.model.PackageDetail;

public class DailyCardAdapter extends RecyclerView.Adapter<DailyCardAdapter.DailyCardViewHolder> {
    public List<PackageDetail> reports;
    public boolean detailedEnabled;
    /**
     * Static and overwritten by each new adapter; ReportClickListener starts activities from it.
     */
    public static Context appContext;
    public static ToastHelper prefsHelper;
    public static AlertDialogHelper alertHelper;

    /**
     * context must be an Activity because it is cast for AlertDialogHelper; any other Context
     * throws ClassCastException here.
     */
    public DailyCardAdapter(List<PackageDetail> reports, Context context, boolean detailedEnabled) {
        this.reports = reports;
        this.appContext = context;
        this.detailedEnabled = detailedEnabled;
        this.alertHelper = new AlertDialogHelper((Activity) context);
        this.prefsHelper = new ToastHelper(context);
    }

    @Override
    public DailyCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_card, parent, false);

        return new DailyCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DailyCardViewHolder holder, int position) {

        PackageDetail report = reports.get(position);
        // A weight sum of 100 makes each weight a percentage of the bar width.
        holder.mainLayout.setWeightSum(100);
        // Params are copied from each row's current params, so width, height and margins are kept
        // and only the weight is replaced.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(holder.row1.getLayoutParams());
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(holder.row2.getLayoutParams());
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(holder.row3.getLayoutParams());
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(holder.row4.getLayoutParams());
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(holder.row5.getLayoutParams());

        // Cards are filled whether detailed reporting is on or off, so recycled cards never keep
        // another day's data.
        {
            // category decides between the data and no-data layouts; a non-null category is also
            // appended to each value label.
            if (report.category != null) {
                holder.dataLayout.setVisibility(View.VISIBLE);
                holder.noDataLayout.setVisibility(View.GONE);
                // limit fills the first segment, the part of amount above limit fills the second,
                // and what is left of 100 fills the last. With limit 30 and amount 70 the weights
                // are 30, 40 and 30, and they only sum to 100 when 0 <= limit <= amount <= 100.
                params1.weight = (float) report.limit;
                params2.weight = (float) (report.amount - report.limit);
                params3.weight = 0;
                params4.weight = 0;
                params5.weight = (float) (100 - report.amount);
                holder.row1.setLayoutParams(params1);
                holder.row2.setLayoutParams(params2);
                holder.row3.setLayoutParams(params3);
                holder.row4.setLayoutParams(params5);
                // Labels are plain concatenations; for example, note "2.5" with category " GB"
                // gives "2.5 GB".
                holder.freeGbText.setText(report.note + report.category);
                holder.totalText.setText(report.unit + report.category);
                holder.totalGbText.setText(report.unit + report.category);
                holder.dateText.setText(report.code);
                holder.standardGbText.setText(report.status + report.category);
                holder.reportText.setVisibility(View.VISIBLE);
            } else {
                // Without a category, the bar and value labels are hidden, totalText is blanked
                // and the report link is set to GONE, so it cannot be clicked.
                holder.dataLayout.setVisibility(View.GONE);
                holder.noDataLayout.setVisibility(View.VISIBLE);
                holder.dateText.setText(report.code);
                holder.totalText.setText("");
                holder.reportText.setVisibility(View.GONE);
            }
        }

        // The link text is rebuilt with an underline across its full length on every bind.
        String text = "View Report";
        SpannableString spannableString = new SpannableString(text);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 0, text.length(), 0);
        holder.reportText.setText(spannableString);

        // A new listener per bind ties the link to this position's report and replaces the one for
        // whatever report the holder showed before.
        holder.reportText.setOnClickListener(new ReportClickListener(this, report));
    }

    @Override
    public int getItemCount() {
        // reports must be non-null, and its size is the card count.
        return reports.size();
    }

    /**
     * Holds the view lookups for one card, so binding needs no findViewById calls.
     */
    public static class DailyCardViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText, totalText, standardGbText, reportText, totalGbText, freeGbText;
        public LinearLayout mainLayout, row1, row2, row3, row4, row5, noDataLayout;
        public RelativeLayout dataLayout;

        public DailyCardViewHolder(View itemView) {
            super(itemView);
            new Handler();
            mainLayout = itemView.findViewById(R.id.lo_main);
            row1 = itemView.findViewById(R.id.lo_main1);
            row2 = itemView.findViewById(R.id.lo_main2);
            row3 = itemView.findViewById(R.id.lo_main3);
            row4 = itemView.findViewById(R.id.lo_main4);
            row5 = itemView.findViewById(R.id.lo_main5);
            noDataLayout = itemView.findViewById(R.id.lo_nodata);
            dataLayout = itemView.findViewById(R.id.rl_maindata);
            dateText = itemView.findViewById(R.id.tv_date);
            totalText = itemView.findViewById(R.id.tv_total);
            totalGbText = itemView.findViewById(R.id.tv_totalgb);
            standardGbText = itemView.findViewById(R.id.tv_standardgb);
            reportText = itemView.findViewById(R.id.tv_report);
            freeGbText = itemView.findViewById(R.id.tv_freegb);
        }
    }
}
