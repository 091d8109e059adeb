/*
 * Handles the add-ons usage reply from a Retrofit call and fills the AddOnsActivity screen with
 * it. On a successful reply it shows the reported time and shows either the carousel or the
 * no-data text, depending on whether a package summary exists. It then copies each usage item into
 * a UsageInfo list held on the activity and hands that list to an AddonsAdapter with a scale
 * transformer. A 401 signs the user out, while other HTTP errors and transport failures show the
 * timeout message in a dialog.
 */
package app.listeners;

import android.view.View;

import app.adapter.AddonsAdapter;
import app.api.PackageUsageResponse;
import app.api.PackageUsageResponse.PackageUsageData;
import app.api.PackageUsageResponse.PackageUsageData.UsageItem;
import app.common.LogUtils;
import app.model.AppConfig;
import app.model.UsageInfo;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.Orientation;
import app.util.ScaleAnimConfig;
import com.fenvirio.selfcare.AddOnsActivity;
import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.utill.DiscreteScrollView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class AddOnsResponseCallback implements Callback<PackageUsageResponse> {
    /**
     * Activity whose views and addons list this callback writes to; it is set once in the
     * constructor.
     */
    public final AddOnsActivity addOnsScreen;

    public AddOnsResponseCallback(AddOnsActivity act){
        addOnsScreen = act;
    }

    @Override
    public void onResponse(Call<PackageUsageResponse> call, Response<PackageUsageResponse> response) {
        // Both views are switched before the status check, so error and 401 replies also leave the
        // loading view hidden and the no-fault layout shown.
        addOnsScreen.loadingLayout.setVisibility(View.GONE);
        addOnsScreen.noFaultLayout.setVisibility(View.VISIBLE);

        if (response.isSuccessful()) {
            String message = "Acme App ExGBActivity onSuccessResponse " + response;
            try {
                // The carousel reference is fetched from the layout before any of its visibility
                // is set, and only when the reply is successful.
                addOnsScreen.addonCarousel = addOnsScreen.findViewById(R.id.item_picker);
                // A null body, dataBundle or usageDetails throws inside this try block and is only
                // logged, so the screen is left without a list.
                PackageUsageResponse body = response.body();
                String isSuccess = body.isSuccess;
                PackageUsageData dataBundle = body.dataBundle;
                String reported_time = dataBundle.reported_time;
                addOnsScreen.validDateTimeText.setText("Remaining Volume as of : " + reported_time);
                // A null package summary hides the carousel and its labels and shows the no-data
                // text, but the usage list below is still built and attached.
                if (dataBundle.package_summary != null) {
                    addOnsScreen.addonCarousel.setVisibility(View.VISIBLE);
                    addOnsScreen.subscriptionText.setVisibility(View.VISIBLE);
                    addOnsScreen.validTillText.setVisibility(View.VISIBLE);
                    addOnsScreen.noDataText.setVisibility(View.GONE);
                } else {
                    addOnsScreen.addonCarousel.setVisibility(View.GONE);
                    addOnsScreen.subscriptionText.setVisibility(View.GONE);
                    addOnsScreen.validTillText.setVisibility(View.GONE);
                    addOnsScreen.noDataText.setVisibility(View.VISIBLE);
                    addOnsScreen.noDataText.setText("No Add-ons data to show");
                }
                List<UsageItem> usageDetails = dataBundle.usageDetails;
                // A fresh list replaces any earlier one, so a repeated reply does not duplicate
                // entries.
                addOnsScreen.addons = new ArrayList<>();
                // Each item is copied field by field into a UsageInfo in response order; an empty
                // usageDetails list gives an adapter with no cards.
                for (UsageItem item : usageDetails) {
                    UsageInfo usage = new UsageInfo();
                    String name = item.name;
                    double limit = item.limit;
                    double remaining = item.remaining;
                    double used = item.used;
                    double percentage = item.percentage;
                    String volume_unit = item.volume_unit;
                    String expiry_date = item.expiry_date;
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
                    addOnsScreen.addons.add(usage);
                }
                DisplayUtils.getScreenWidth(addOnsScreen);
                DisplayUtils.getScreenHeight(addOnsScreen);
                addOnsScreen.addonCarousel.setOrientation(Orientation.HORIZONTAL);
                // The activity is added to the carousel's itemChangedListeners so it is notified
                // through that list.
                addOnsScreen.addonCarousel.itemChangedListeners.add(addOnsScreen);
                // The adapter's size argument is the screen width minus the activity's
                // pieChartHeight, e.g. a 1080 px width and a 300 px height give 780.
                addOnsScreen.addonCarousel.setAdapter(new AddonsAdapter(addOnsScreen.addons, addOnsScreen, DisplayUtils.getScreenWidth(addOnsScreen) - addOnsScreen.pieChartHeight));
                DiscreteScrollView picker = addOnsScreen.addonCarousel;
                // Side cards are shown slightly smaller than the centred one
                ScaleAnimConfig scaleConfig = new ScaleAnimConfig();
                scaleConfig.minScale = 0.95F;
                // scaleRange is the gap between full size and minScale, 1.0 - 0.95 = 0.05, so the
                // scale runs from 95% up to 100%.
                scaleConfig.scaleRange = 1.0F - 0.95F;
                picker.setItemTransformer(scaleConfig);
            } catch (Exception e) {
                // Any exception while building the list is only logged, and no dialog tells the
                // user.
                LogUtils.logException("Acme App BroadbandSummaryActivity Exception :", e);
            }
        } else if (response.code() != 401) {
            // The timeout text is also stored in AppConfig.notificationProductDetailKey before it
            // is shown in the error dialog.
            String message = AppConfig.notificationProductDetailKey = addOnsScreen.getString(R.string.timeout_english_1);
            AppUtils.showMessageDialog(addOnsScreen, "ERROR", message);
        } else {
            // Session expired
            response.code();
            // Signs out with the application context and redirects from this activity instead of
            // showing an error dialog.
            AppUtils.signOutAndRedirect(addOnsScreen.getApplicationContext(), addOnsScreen);
        }
    }

    @Override
    public void onFailure(Call<PackageUsageResponse> call, Throwable t) {
        // Unlike onResponse, a transport failure hides only the loading view and leaves
        // noFaultLayout unchanged before the timeout dialog is shown.
        LogUtils.logFailure("Acme App BroadbandSummaryActivity onFailure :", t, call);
        addOnsScreen.loadingLayout.setVisibility(View.GONE);
        AppUtils.showMessageDialog(addOnsScreen, "ERROR", addOnsScreen.getString(R.string.timeout_english_1));
    }
}
