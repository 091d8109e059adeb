/*
 * Handles the bonus data usage reply from a Retrofit call and fills the BonusGBActivity screen
 * with it. On a successful reply it shows the reported time and shows either the pie chart or the
 * no-data text, depending on the package summary. It builds the subscriptions list from each usage
 * item and sets the upgrade button and AppUtils.claimRequestData from any claim. It then attaches
 * a DataUsageAdapter and a scale transformer to the carousel. A 401 signs the user out, while
 * other HTTP errors and failures show the timeout message.
 */
package app.listeners;

import android.view.View;

import app.adapter.DataUsageAdapter;
import app.api.VasUsageResponse;
import app.api.VasUsageResponse.VasPackageData;
import app.api.VasUsageResponse.VasPackageData.VasUsageItem;
import app.api.VasUsageResponse.VasPackageData.VasUsageItem.VasClaim;
import app.common.LogUtils;
import app.model.AppConfig;
import app.model.UsageInfo;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.Orientation;
import app.util.ScaleAnimConfig;
import com.fenvirio.selfcare.BonusGBActivity;
import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.utill.DiscreteScrollView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class BonusGBResponseCallback implements Callback<VasUsageResponse> {
    public final BonusGBActivity bonusScreen;

    public BonusGBResponseCallback(BonusGBActivity bgb){
        bonusScreen = bgb;
    }

    @Override
    public void onResponse(Call<VasUsageResponse> call, Response<VasUsageResponse> response) {
        // These run before the status check, so every reply, errors included, hides the loading
        // view and shows the no-fault layout.
        bonusScreen.loadingLayout.setVisibility(View.GONE);
        bonusScreen.noFaultLayout.setVisibility(View.VISIBLE);

        if (response.isSuccessful()) {
            String message = "Acme App ExGBActivity onSuccessResponse " + response;
            try {
                // A null body, dataBundle or usageDetails throws inside the try block and is only
                // logged.
                VasUsageResponse body = response.body();
                String isSuccess = body.isSuccess;
                VasPackageData dataBundle = body.dataBundle;
                bonusScreen.showRemainingVolume(dataBundle.reported_time);
                // A null summary hides only the pie chart and shows the no-data text; the list and
                // carousel below are still set up.
                if (dataBundle.package_summary != null) {
                    bonusScreen.pieChartLayout.setVisibility(View.VISIBLE);
                    bonusScreen.noDataText.setVisibility(View.GONE);
                } else {
                    bonusScreen.pieChartLayout.setVisibility(View.GONE);
                    bonusScreen.noDataText.setVisibility(View.VISIBLE);
                    bonusScreen.noDataText.setText("No Bonus data to show");
                }
                List<VasUsageItem> usageDetails = dataBundle.usageDetails;
                // A new list on each reply keeps repeated calls from stacking entries.
                bonusScreen.subscriptions = new ArrayList<>();
                for (VasUsageItem item : usageDetails) {
                    UsageInfo usage = new UsageInfo();
                    String name = item.name;
                    double limit = item.limit;
                    double remaining = item.remaining;
                    double used = item.used;
                    double percentage = item.percentage;
                    String volume_unit = item.volume_unit;
                    String expiry_date = item.expiry_date;
                    VasClaim claim = item.claim;
                    // The button is set once per item, so the last item decides its final state.
                    // If an item without a claim follows one with a claim, the button is hidden
                    // again.
                    if (claim != null) {
                        bonusScreen.upgradeButton.setVisibility(View.VISIBLE);
                        double volume = claim.volume;
                        String claimVolumeUnit = claim.volume_unit;
                        // The volume is a double, so a volume of 5 with unit GB reads UPGRADE TO
                        // 5.0GB. The static claimRequestData is overwritten by each claiming item
                        // and ends up holding the last one.
                        bonusScreen.upgradeButton.setText("UPGRADE TO " + volume + claimVolumeUnit);
                        // The claim request names the offered upgrade, e.g. "BONUS-94112345678:5.0GB".
                        AppUtils.claimRequestData = item.subscriptionid + ":" + volume + claimVolumeUnit;
                    } else {
                        // INVISIBLE keeps the button's space in the layout, unlike GONE.
                        bonusScreen.upgradeButton.setVisibility(View.INVISIBLE);
                    }
                    boolean unsubscribable = item.unsubscribable;
                    double timestamp = item.timestamp;
                    String subscriptionid = item.subscriptionid;
                    usage.name = name;
                    usage.limit = limit;
                    usage.used = used;
                    usage.percentage = percentage;
                    usage.volumeUnit = volume_unit;
                    usage.remaining = remaining;
                    usage.expiryDate = expiry_date;
                    usage.unsubscribable = unsubscribable;
                    usage.timestamp = timestamp;
                    usage.subscriptionId = subscriptionid;
                    bonusScreen.subscriptions.add(usage);
                }
                // The carousel is looked up only after the loop, so if the loop throws, the
                // carousel is never fetched or given an adapter.
                bonusScreen.carousel = bonusScreen.findViewById(R.id.item_picker);
                DisplayUtils.getScreenWidth(bonusScreen);
                DisplayUtils.getScreenHeight(bonusScreen);
                bonusScreen.carousel.setOrientation(Orientation.HORIZONTAL);
                bonusScreen.carousel.itemChangedListeners.add(bonusScreen);
                // The adapter's size argument is the screen width minus pieChartHeight, e.g. 1080
                // - 300 = 780.
                bonusScreen.carousel.setAdapter(new DataUsageAdapter(bonusScreen.subscriptions, bonusScreen, DisplayUtils.getScreenWidth(bonusScreen) - bonusScreen.pieChartHeight));
                DiscreteScrollView picker = bonusScreen.carousel;
                // Side cards are shown slightly smaller than the centred one
                ScaleAnimConfig scaleConfig = new ScaleAnimConfig();
                scaleConfig.minScale = 0.95F;
                // A range of 0.05 above the 0.95 minimum means side cards are drawn at no less
                // than 95% size.
                scaleConfig.scaleRange = 1.0F - 0.95F;
                picker.setItemTransformer(scaleConfig);
            } catch (Exception e) {
                // Exceptions are only logged, and the user sees no dialog.
                LogUtils.logException("Acme App BroadbandSummaryActivity Exception :", e);
            }
        } else if (response.code() != 401) {
            // Non-401 errors store the timeout text in AppConfig.notificationProductDetailKey and
            // show it in a dialog.
            String message = AppConfig.notificationProductDetailKey = bonusScreen.getString(R.string.timeout_english_1);
            AppUtils.showMessageDialog(bonusScreen, "ERROR", message);
        } else {
            // Session expired
            response.code();
            // Signs out with the application context and redirects from this activity instead of
            // showing an error.
            AppUtils.signOutAndRedirect(bonusScreen.getApplicationContext(), bonusScreen);
        }
    }

    /**
     * A failed call is logged, the loading layout hidden and the timeout message shown.
     */
    @Override
    public void onFailure(Call<VasUsageResponse> call, Throwable t) {
        LogUtils.logFailure("Acme App BroadbandSummaryActivity onFailure :", t, call);
        // Unlike onResponse, noFaultLayout is left as it was.
        bonusScreen.loadingLayout.setVisibility(View.GONE);
        AppUtils.showMessageDialog(bonusScreen, "ERROR", bonusScreen.getString(R.string.timeout_english_1));
    }
}
