/*
 * Fills the extra-data usage screen from the usage reply. Whether the package summary is present
 * decides if the carousel and its labels show or the "No Extra data" text does. Each usage detail
 * is copied into a UsageItem in the activity's items list. The carousel then gets a horizontal
 * orientation, the activity as a listener, an adapter over the items and a scale transformer. A
 * 401 signs the user out, and other statuses and transport failures show the timeout dialog.
 */
package app.listeners;

import android.view.View;

import app.adapter.ExGBUsageAdapter;
import app.api.ExGBUsageResponse;
import app.model.AppConfig;
import app.model.UsageItem;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.Orientation;
import app.util.ScaleAnimConfig;
import app.common.LogUtils;
import com.fenvirio.selfcare.ExGBActivity;
import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.utill.DiscreteScrollView;

import java.util.ArrayList;
import java.util.List;

public class ExGBUsageCallback implements retrofit2.Callback<ExGBUsageResponse> {
    public final ExGBActivity activity;

    public ExGBUsageCallback(ExGBActivity exGBActivity) {
        this.activity = exGBActivity;
    }

    @Override
    public void onResponse(retrofit2.Call<ExGBUsageResponse> apiCall, retrofit2.Response<ExGBUsageResponse> apiResponse) {
        // Both layouts change before the status is checked, so the loading layout is hidden on
        // every reply, including errors.
        this.activity.loadingLayout.setVisibility(View.GONE);
        this.activity.noFaultLayout.setVisibility(View.VISIBLE);
        if (apiResponse.isSuccessful()) {
            ExGBActivity exGBActivity = this.activity;
            String message = "Acme Selfcare ExGBActivity onSuccessResponse " + apiResponse;
            try {
                // The carousel is looked up again on each successful reply before any other step
                // uses the field.
                exGBActivity.carousel = exGBActivity.findViewById(R.id.item_picker);
                ExGBUsageResponse body = apiResponse.body();
                String isSuccess = body.isSuccess;
                ExGBUsageResponse.DataBundle dataBundle = body.dataBundle;
                exGBActivity.showValidDate(dataBundle.reported_time);
                // Only whether package_summary is present matters here; its content is not read.
                // Usage details are read below in either case.
                if (dataBundle.package_summary != null) {
                    exGBActivity.carousel.setVisibility(View.VISIBLE);
                    exGBActivity.subscriptionText.setVisibility(View.VISIBLE);
                    exGBActivity.validTillText.setVisibility(View.VISIBLE);
                    exGBActivity.noDataText.setVisibility(View.GONE);
                } else {
                    exGBActivity.carousel.setVisibility(View.GONE);
                    exGBActivity.subscriptionText.setVisibility(View.GONE);
                    exGBActivity.validTillText.setVisibility(View.GONE);
                    exGBActivity.noDataText.setVisibility(View.VISIBLE);
                    exGBActivity.noDataText.setText("No Extra data to show");
                }
                List<ExGBUsageResponse.DataBundle.UsageDetail> usageDetails = dataBundle.usageDetails;
                // A fresh list on each reply replaces earlier items instead of adding to them.
                exGBActivity.items = new ArrayList<>();
                // A null usageDetails throws here into the catch, after visibility is set but
                // before any adapter is attached.
                for (ExGBUsageResponse.DataBundle.UsageDetail usageDetail : usageDetails) {
                    UsageItem usageItem = new UsageItem();
                    usageItem.name = usageDetail.name;
                    usageItem.limit = usageDetail.limit;
                    usageItem.used = usageDetail.used;
                    usageItem.percentage = usageDetail.percentage;
                    usageItem.volumeUnit = usageDetail.volume_unit;
                    usageItem.remaining = usageDetail.remaining;
                    usageItem.expiryDate = usageDetail.expiry_date;
                    usageItem.unsubscribable = usageDetail.unsubscribable;
                    usageItem.timestamp = usageDetail.timestamp;
                    usageItem.subscriptionId = usageDetail.subscriptionid;
                    exGBActivity.items.add(usageItem);
                }
                DisplayUtils.getScreenHeight(exGBActivity);
                DisplayUtils.getScreenWidth(exGBActivity);
                exGBActivity.carousel.setOrientation(Orientation.HORIZONTAL);
                exGBActivity.carousel.listeners.add(exGBActivity);
                // The adapter gets the screen height minus the pie chart layout's measured height:
                // a 2000 px screen with a 600 px chart gives 1400. Before the layout has been
                // measured, getMeasuredHeight returns 0 and the full screen height is passed.
                exGBActivity.carousel.setAdapter(new ExGBUsageAdapter(exGBActivity.items, exGBActivity,
                        DisplayUtils.getScreenHeight(exGBActivity) - exGBActivity.pieChartLayout.getMeasuredHeight()));
                DiscreteScrollView itemPicker = exGBActivity.carousel;
                ScaleAnimConfig scaleConfig = new ScaleAnimConfig();
                scaleConfig.minScale = 0.95F;
                // scaleRange is set to the float gap from minScale up to 1.0, about 0.05.
                scaleConfig.scaleRange = 1.0F - 0.95F;
                itemPicker.setItemTransformer(scaleConfig);
            } catch (Exception e) {
                LogUtils.logException("Acme Selfcare BroadbandSummaryActivity Exception :", e);
            }
        } else if (apiResponse.code() == 401) {
            apiResponse.code();
            AppUtils.signOutAndRedirect(this.activity.getApplicationContext(), this.activity);
        } else {
            AppConfig.notificationProductDetailKey = this.activity.getString(R.string.timeout_english_1);
            AppUtils.showMessageDialog(this.activity, "ERROR", AppConfig.notificationProductDetailKey);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<ExGBUsageResponse> apiCall, Throwable th) {
        LogUtils.logFailure("Acme Selfcare BroadbandSummaryActivity onFailure :", th, apiCall);
        // Unlike onResponse, a transport failure hides the loading layout but leaves the no-fault
        // layout as it was.
        this.activity.loadingLayout.setVisibility(View.GONE);
        AppUtils.showMessageDialog(this.activity, "ERROR", this.activity.getString(R.string.timeout_english_1));
    }
}
