/*
 * Retrofit callback for ProtocoReportActivity's usage history request. A successful body sets the
 * title to the report date and builds up to three ChartData entries: "Total", "Download" and
 * "Upload". Each entry pairs per-protocol percentages with protocol names, and the entries are
 * bound to a horizontal DiscreteScrollView through ProtocolAdapter. An unsuccessful code other
 * than 401 shows the timeout dialog, and a 401 goes to AppUtils.signOutAndRedirect. A network
 * failure shows the internal error layout and cancels the call.
 */
package app.listeners;

import android.view.View;

import app.adapter.ProtocolAdapter;
import app.api.UsageHistoryResponse;
import app.model.AppConfig;
import app.model.ChartData;
import app.util.AppUtils;
import app.util.Orientation;
import app.util.ScaleAnimConfig;
import app.common.LogUtils;
import com.fenvirio.selfcare.ProtocoReportActivity;
import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.utill.DiscreteScrollView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class ProtocolReportCallback implements Callback<UsageHistoryResponse> {

    private final ProtocoReportActivity activity;

    public ProtocolReportCallback(ProtocoReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<UsageHistoryResponse> call, Response<UsageHistoryResponse> response) {
        // Loading ends for every HTTP response, and noFaultLayout is shown whether the status is
        // successful or not.
        activity.loadingLayout.setVisibility(View.GONE);
        activity.noFaultLayout.setVisibility(View.VISIBLE);

        if (response.isSuccessful()) {
            String message = "Acme Selfcare ExGBActivity onSuccessResponse " + response;
            try {
                // The scroll view is looked up before the body is read, so it is set on the
                // activity even when a later step throws.
                activity.scrollView = activity.findViewById(R.id.item_picker);
                UsageHistoryResponse body = response.body();
                String isSuccess = body.isSuccess;
                UsageHistoryResponse.UsageHistory dataBundle = body.dataBundle;
                // A null body or bundle throws here into the catch, which only logs it. No dialog
                // appears, and the picker gets no adapter.
                activity.titleText.setText(dataBundle.date);

                // One chart per direction, built only when that direction has entries
                List<UsageHistoryResponse.UsageHistory.TotalUsage> total = dataBundle.total;
                activity.reports = new ArrayList<>();
                // Empty sections are skipped, so reports holds zero to three charts in the fixed
                // order Total, Download, Upload. For example, an empty download with filled total
                // and upload gives two charts, Total then Upload. A null list throws instead of
                // being skipped.
                if (total.size() > 0) {
                    ArrayList<Double> percentages = new ArrayList<>();
                    ArrayList<String> protocols = new ArrayList<>();
                    for (UsageHistoryResponse.UsageHistory.TotalUsage item : total) {
                        // Each percentage is added at the same index as its protocol name, so the
                        // two lists of one chart stay aligned.
                        percentages.add(Double.valueOf(item.presentage));
                        protocols.add(item.protocol);
                    }
                    activity.reports.add(new ChartData("Total", percentages, protocols));
                }

                List<UsageHistoryResponse.UsageHistory.DownloadUsage> download = dataBundle.download;
                if (download.size() > 0) {
                    ArrayList<Double> percentages = new ArrayList<>();
                    ArrayList<String> protocols = new ArrayList<>();
                    for (UsageHistoryResponse.UsageHistory.DownloadUsage item : download) {
                        percentages.add(Double.valueOf(item.presentage));
                        protocols.add(item.protocol);
                    }
                    activity.reports.add(new ChartData("Download", percentages, protocols));
                }

                List<UsageHistoryResponse.UsageHistory.UploadUsage> upload = dataBundle.upload;
                if (upload.size() > 0) {
                    ArrayList<Double> percentages = new ArrayList<>();
                    ArrayList<String> protocols = new ArrayList<>();
                    for (UsageHistoryResponse.UsageHistory.UploadUsage item : upload) {
                        percentages.add(Double.valueOf(item.presentage));
                        protocols.add(item.protocol);
                    }
                    activity.reports.add(new ChartData("Upload", percentages, protocols));
                }

                activity.scrollView.setOrientation(Orientation.HORIZONTAL);
                activity.scrollView.onItemChangedListeners.add(activity);
                activity.scrollView.setAdapter(new ProtocolAdapter(activity.reports, activity));
                DiscreteScrollView itemPicker = activity.scrollView;
                ScaleAnimConfig scaleConfig = new ScaleAnimConfig();
                // minScale is 0.9, and scaleRange holds the 0.1 gap between it and full size 1.0.
                scaleConfig.minScale = 0.9F;
                scaleConfig.scaleRange = 1.0F - 0.9F;
                itemPicker.setItemTransformer(scaleConfig);
            } catch (Exception e) {
                LogUtils.logError("Acme Selfcare BroadbandSummaryActivity Exception :", e);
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
    public void onFailure(Call<UsageHistoryResponse> call, Throwable t) {
        // A network failure shows only the internal error layout, with no dialog, unlike an
        // unsuccessful HTTP status.
        activity.loadingLayout.setVisibility(View.GONE);
        activity.internalErrorLayout.setVisibility(View.VISIBLE);
        String error = "Acme Selfcare BroadbandSummaryActivity onFailure :" + t;
        call.cancel();
    }

}
