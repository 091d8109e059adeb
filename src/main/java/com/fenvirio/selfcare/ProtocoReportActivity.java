/*
 * Report screen that builds a Retrofit APIInterface. When the launching intent carries a "Date"
 * extra, it requests the protocol report for that date using the stored access token and shows the
 * loading layout while the request runs. The response goes to ProtocolReportCallback, which
 * receives this activity and can reach its public layouts and its reports list. Without a date, no
 * request is made.
 */
package com.fenvirio.selfcare;

import app.common.LogUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.ProtocolAdapter;
import app.api.ApiClient;
import app.listeners.ProtocolReportCallback;
import app.listeners.ProtocolReportCloseListener;
import app.listeners.ProtocolReportHomeClickListener;
import app.model.ChartData;
import app.util.AppUtils;
import app.util.DisplayUtils;

import storage.PrefsUtils;

import com.fenvirio.selfcare.retrofit.APIInterface;
import com.fenvirio.selfcare.utill.DiscreteScrollView;

import java.util.List;

public class ProtocoReportActivity extends AppCompatActivity implements DiscreteScrollView.ItemChangeListener {


    public ImageView backButton;

    public TextView titleText;

    public DiscreteScrollView scrollView;


    /**
     * This field is static, and each onCreate replaces it with a service built from a new
     * ApiClient.
     */
    public static APIInterface apiService;

    public List<ChartData> reports;

    public LinearLayout loadingLayout;
    public LinearLayout noFaultLayout;
    public LinearLayout internalErrorLayout;

    /**
     * Casts the holder to the adapter's view holder type, so any other holder type throws
     * ClassCastException. It then passes the position to selectItem.
     */
    @Override
    public void onItemChanged(RecyclerView.ViewHolder holder, int position) {
        ProtocolAdapter.ProtocolViewHolder sviewHolder = (ProtocolAdapter.ProtocolViewHolder) holder;
        selectItem(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol_report);

        DisplayUtils.applyNavigationBarColor(this);

        PrefsUtils.getString(ProtocoReportActivity.this, "ACCESS_TOKEN", "");
        AppUtils.setStatusBarColor(this.getApplicationContext(), this);

        backButton = findViewById(R.id.iv_backAddAccount);
        RelativeLayout homeButton = findViewById(R.id.iv_back_to_home);
        homeButton.setOnClickListener(new ProtocolReportHomeClickListener(this));

        LinearLayout chartLayout = findViewById(R.id.lo_home);

        loadingLayout = findViewById(R.id.lo_loadingFaults);
        LinearLayout networkErrorLayout = findViewById(R.id.lo_networkErrorFaults);
        internalErrorLayout = findViewById(R.id.lo_internalErrorFaults);
        noFaultLayout = findViewById(R.id.lo_noFault);

        LinearLayout pieChartLayout = findViewById(R.id.lo_piechart);

        TextView noDataText = findViewById(R.id.tv_noDataText);

        titleText = findViewById(R.id.tv_title_header);

        final ApiClient apiClient = new ApiClient(this, this);
        apiService = apiClient.createRetrofit().create(APIInterface.class);

        Bundle bundle = getIntent().getExtras();

        String date = null;

        if (bundle != null) {
            date = bundle.getString("Date");

        }

        // With no "Date" extra, the loading and no-fault layouts keep the visibility set in the
        // layout file.
        if (date != null) {
            String accessToken = PrefsUtils.getString(ProtocoReportActivity.this, "ACCESS_TOKEN", "");

            loadingLayout.setVisibility(View.VISIBLE);
            noFaultLayout.setVisibility(View.GONE);

            // Authorization is sent as "bearer " followed by the token. enqueue runs the call
            // asynchronously and delivers the result to the callback.
            apiService.getProtocolReportUrl(
                    LogUtils.concat("bearer ", accessToken),
                    "application/x-www-form-urlencoded",
                    "YOUR_CLIENT_ID", AppUtils.subscribeIdKey, date).enqueue(new ProtocolReportCallback(this));

        }

        backButton.setOnClickListener(new ProtocolReportCloseListener(this));

    }

    /**
     * Empty body, so item changes reported by the scroll view have no effect here.
     */
    public void selectItem(int adapterPosition) {}


    @Override
    public void onResume(){
        super.onResume();
    }

}
