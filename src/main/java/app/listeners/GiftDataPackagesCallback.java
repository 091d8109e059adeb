/*
 * Retrofit callback for the gift data package lookup started from GiftDataActivity. When the reply
 * body reports success, it is turned into Slot items. Standard packages go into one list, and each
 * beyond group becomes a ServiceGroup that pairs its per-GB value with its own Slot list. When the
 * body reports failure, the shared navHelper dialog shows an invalid receiver message and its OK
 * button is rewired to dismiss it. An HTTP error signs the user out on 401 and shows the timeout
 * dialog otherwise; a transport failure shows the same timeout dialog.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.api.DataPackageListResponse;
import app.dashboard.GiftDataFragment;
import app.model.AppConfig;
import app.model.ServiceGroup;
import app.model.Slot;
import app.util.AppUtils;
import app.common.LogUtils;
import com.fenvirio.selfcare.GiftDataActivity;
import com.fenvirio.selfcare.GiftDataListActivity;
import com.fenvirio.selfcare.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the package list reply: on success fills the static lists in GiftDataFragment, which
 * GiftDataListActivity reads, and opens GiftDataListActivity for the receiver.
 */
public class GiftDataPackagesCallback implements Callback<DataPackageListResponse> {
    /**
     * Activity whose loading and no-fault layouts are toggled, and which starts the list screen.
     */
    public final GiftDataActivity activity;
    /**
     * Receiver id entered by the user; it is passed to GiftDataListActivity under the key
     * "reciever", so the list screen must read that same key.
     */
    public final String receiver;

    public GiftDataPackagesCallback(GiftDataActivity activity, String receiver) {
        this.activity = activity;
        this.receiver = receiver;
    }

    @Override
    public void onFailure(Call<DataPackageListResponse> call, Throwable t) {
        // No HTTP reply came back, so the layouts are reset and the generic timeout dialog is
        // shown.
        LogUtils.logFailure("Example App BroadbandSummaryActivity onFailure :", t, call);
        activity.loadingLayout.setVisibility(View.GONE);
        activity.noFaultLayout.setVisibility(View.VISIBLE);
        AppUtils.showMessageDialog(activity, "ERROR", activity.getString(R.string.timeout_english_1));
    }

    @Override
    public void onResponse(Call<DataPackageListResponse> call, Response<DataPackageListResponse> response) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.noFaultLayout.setVisibility(View.VISIBLE);
        if (response.isSuccessful()) {
            String logMessage = "Example App ExGBActivity onSuccessResponse " + response;

            try {
                DataPackageListResponse data = response.body();
                // isSuccess is read from the body, not the HTTP status; false takes the else
                // branch, which shows the invalid receiver message.
                if (data.isSuccess) {
                    DataPackageListResponse.PackageLists dataBundle = data.dataBundle;
                    List<DataPackageListResponse.PackageLists.StandardPackageItem> standard = dataBundle.standard;
                    // packageList is replaced, not appended to, so a repeat reply never duplicates
                    // cards. A null standard list throws and is only logged.
                    GiftDataFragment.packageList = new ArrayList<>();
                    for (DataPackageListResponse.PackageLists.StandardPackageItem standardItem : standard) {
                        Slot item = new Slot();
                        // Slot fields are filled from the package as follows: packageId into
                        // index, volume into count, post price into label, valid period into size
                        // and volume unit into code. Beyond items below use the same mapping.
                        item.index = standardItem.packageId;
                        item.count = standardItem.volume;
                        item.label = standardItem.postPrice;
                        item.size = standardItem.validPeriod;
                        item.code = standardItem.volumeUnit;
                        GiftDataFragment.packageList.add(item);
                    }

                    List<DataPackageListResponse.PackageLists.BeyondPackageGroup> beyond = dataBundle.beyond;
                    // beyondPackageGroups is replaced, as packageList is. A null beyond list
                    // throws after packageList was already rebuilt, which leaves the standard list
                    // updated and the groups empty.
                    GiftDataFragment.beyondPackageGroups = new ArrayList<>();
                    for (DataPackageListResponse.PackageLists.BeyondPackageGroup beyondItem : beyond) {
                        String perGBValue = beyondItem.perGBValue;
                        List<DataPackageListResponse.PackageLists.BeyondPackageGroup.BeyondPackageItem> packages = beyondItem.packages;
                        // Each group gets its own new list, so ServiceGroups never share items;
                        // afterwards innerPackageList holds only the last group's items.
                        GiftDataFragment.innerPackageList = new ArrayList<>();
                        for (DataPackageListResponse.PackageLists.BeyondPackageGroup.BeyondPackageItem itemModel : packages) {
                            Slot item = new Slot();
                            item.index = itemModel.packageId;
                            item.count = itemModel.volume;
                            item.label = itemModel.postPrice;
                            item.size = itemModel.validPeriod;
                            item.code = itemModel.volumeUnit;
                            GiftDataFragment.innerPackageList.add(item);
                        }
                        // Example: two groups with 3 and 2 items give a beyondPackageGroups of
                        // size 2. The first group holds a 3-item list and the second a 2-item
                        // list, and innerPackageList is left pointing at that second list.
                        ServiceGroup serviceGroup = new ServiceGroup(perGBValue, GiftDataFragment.innerPackageList);
                        GiftDataFragment.beyondPackageGroups.add(serviceGroup);
                    }

                    activity.loadingLayout.setVisibility(View.GONE);
                    activity.noFaultLayout.setVisibility(View.VISIBLE);
                    // The list screen is opened only after both static lists are filled, because
                    // it reads them instead of getting them in the intent.
                    Intent intent = new Intent(activity, GiftDataListActivity.class);
                    intent.putExtra("reciever", receiver);
                    activity.startActivity(intent);
                } else {
                    // The shared dialog is set up again on each use: OK label, message view hidden
                    // and cancel disabled, so only the OK button closes it.
                    GiftDataActivity.navHelper.okButton.setText("OK");
                    GiftDataActivity.navHelper.messageView.setVisibility(View.GONE);
                    GiftDataActivity.navHelper.dialog.setCancelable(false);

                    GiftDataActivity.navHelper.showMessage("Failed to Find Receiver", "Subscriber ID you entered is Invalid - Please enter a correct Subscriber ID.");
                    // The listener is attached after showMessage and replaces whatever listener an
                    // earlier use of navHelper left on the button.
                    GiftDataActivity.navHelper.okButton.setOnClickListener(new GiftDataDialogOkListener(activity));
                }
            } catch (Exception e) {
                // Exceptions here are only logged. A null body or list therefore leaves
                // loadingLayout hidden with no dialog shown.
                LogUtils.logException("Example App BroadbandSummaryActivity Exception :", e);
            }
        } else {
            // When response.code() is 401 the user is signed out and redirected; any other value
            // shows the timeout text, which is also kept in
            // AppConfig.notificationProductDetailKey.
            if (response.code() != 401) {
                AppConfig.notificationProductDetailKey = activity.getString(R.string.timeout_english_1);
                AppUtils.showMessageDialog(activity, "ERROR", AppConfig.notificationProductDetailKey);
            } else {
                response.code();
                AppUtils.signOutAndRedirect(activity.getApplicationContext(), activity);
            }
        }
    }
}
