/*
 * Retrofit callback for FreeDataActivity's data usage request. On success it shows the report date
 * and either the pie chart or a "no free data" message. It copies each usage detail into a
 * FreeDataItem list held on the activity, then binds that list to a horizontal DiscreteScrollView
 * with a scale transformer. An unsuccessful code other than 401, or an exception while reading the
 * body, shows the timeout dialog, and a 401 goes to AppUtils.signOutAndRedirect. A network failure
 * is logged with its call and also shows the timeout dialog.
 */
package app.listeners;

import android.view.View;

import app.adapter.FreeDataAdapter;
import app.api.DataUsageReport;
import app.model.AppConfig;
import app.model.FreeDataItem;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.Orientation;
import app.util.ScaleAnimConfig;
import app.common.LogUtils;
import com.fenvirio.selfcare.FreeDataActivity;
import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.utill.DiscreteScrollView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class FreeDataCallback implements Callback<DataUsageReport> {

    private final FreeDataActivity activity;

    public FreeDataCallback(FreeDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DataUsageReport> call, Response<DataUsageReport> response) {

        // Loading ends for every HTTP response. noFaultLayout is shown before the status is
        // checked, so it stays visible even when an error dialog follows.
        activity.loadingLayout.setVisibility(View.GONE);
        activity.noFaultLayout.setVisibility(View.VISIBLE);

        if (response.isSuccessful()) {
            String message = "Acme Selfcare ExGBActivity onSuccessResponse " + response;
            try {
                DataUsageReport body = response.body();
                String isSuccess = body.isSuccess;
                DataUsageReport.DataReportBundle dataBundle = body.dataBundle;
                // body and dataBundle are used without null checks. A missing one throws here into
                // the catch, which logs it and shows the timeout dialog.
                activity.setValidDateText(dataBundle.reported_time);
                // Only package_summary decides between chart and message. The usage cards below
                // are still built when it is null.
                if (dataBundle.package_summary != null) {
                    activity.pieChartLayout.setVisibility(View.VISIBLE);
                    activity.noDataText.setVisibility(View.GONE);
                } else {
                    activity.pieChartLayout.setVisibility(View.GONE);
                    activity.noDataText.setVisibility(View.VISIBLE);
                    activity.noDataText.setText("No Free data to show");
                }

                List<DataUsageReport.DataReportBundle.DataReportUsageDetail> usageDetails = dataBundle.usageDetails;
                // A fresh list replaces any earlier one, so a repeated response does not append to
                // old cards. An empty usageDetails gives an empty adapter, while a null one throws
                // into the catch.
                activity.usageItems = new ArrayList<>();
                for (DataUsageReport.DataReportBundle.DataReportUsageDetail detail : usageDetails) {
                    FreeDataItem item = new FreeDataItem();
                    item.name = detail.name;
                    item.limit = detail.limit;
                    item.used = detail.used;
                    item.percentage = detail.percentage;
                    item.volumeUnit = detail.volume_unit;
                    item.remaining = detail.remaining;
                    item.expiryDate = detail.expiry_date;
                    item.unsubscribable = detail.unsubscribable;
                    item.timestamp = detail.timestamp;
                    item.subscriptionId = detail.subscriptionid;
                    activity.usageItems.add(item);
                }

                activity.usageScrollView = activity.findViewById(R.id.item_picker);
                DisplayUtils.getScreenWidth(activity);
                DisplayUtils.getScreenHeight(activity);
                activity.usageScrollView.setOrientation(Orientation.HORIZONTAL);
                // Registering the activity as an item-changed listener makes card changes in the
                // picker call back into FreeDataActivity.
                activity.usageScrollView.onItemChangedListeners.add(activity);
                // Each card is the screen width minus activity.pieChartHeight, e.g. 1080 minus an
                // offset of 120 gives 960.
                activity.usageScrollView.setAdapter(new FreeDataAdapter(activity.usageItems, activity,
                        DisplayUtils.getScreenWidth(activity) - activity.pieChartHeight));
                DiscreteScrollView itemPicker = activity.usageScrollView;
                ScaleAnimConfig scaleConfig = new ScaleAnimConfig();
                // minScale is 0.95, and scaleRange holds the 0.05 gap between it and full size
                // 1.0.
                scaleConfig.minScale = 0.95F;
                scaleConfig.scaleRange = 1.0F - 0.95F;
                itemPicker.setItemTransformer(scaleConfig);
            } catch (Exception e) {
                LogUtils.logError("Acme Selfcare BroadbandSummaryActivity Exception :", e);
                AppUtils.showMessageDialog(activity, "ERROR", activity.getString(R.string.timeout_english_1));
            }

        } else if (response.code() != 401) {
            AppConfig.notificationProductDetailKey = activity.getString(R.string.timeout_english_1);
            AppUtils.showMessageDialog(activity, "ERROR", AppConfig.notificationProductDetailKey);

        } else {
            response.code();
            AppUtils.signOutAndRedirect(activity.getApplicationContext(), activity);

        }
    }

    @Override
    public void onFailure(Call<DataUsageReport> call, Throwable t) {
        LogUtils.logFailureAndCancel("Acme Selfcare BroadbandSummaryActivity onFailure :", t, call);
        // Unlike onResponse, the failure path hides the loading layout without showing
        // noFaultLayout.
        activity.loadingLayout.setVisibility(View.GONE);
        AppUtils.showMessageDialog(activity, "ERROR", activity.getString(R.string.timeout_english_1));
    }

}
