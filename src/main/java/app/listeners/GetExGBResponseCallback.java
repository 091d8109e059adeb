/*
 * Receives the Retrofit response for the extra-data package list and fills the two package lists
 * on the GetExGBActivity screen. Standard packages become a flat list of Slot cards in the static
 * cardRecycler. Beyond packages are grouped by their per-GB value into ServiceGroup entries, which
 * a PackageParentAdapter shows in the static packageRecycler. Both adapters get the activity's
 * selectionListener, so a pick in either list reports to the same place. Unsuccessful HTTP
 * responses show a timeout dialog, except 401, which signs the user out.
 */
package app.listeners;

import androidx.recyclerview.widget.DefaultItemAnimator;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PackageCardAdapter;
import app.adapter.PackageParentAdapter;
import app.api.DataPackageListResponse;
import app.model.AppConfig;
import app.model.ServiceGroup;
import app.model.Slot;
import app.util.AppUtils;
import app.common.LogUtils;
import com.fenvirio.selfcare.GetExGBActivity;
import com.fenvirio.selfcare.R;

import java.util.ArrayList;
import java.util.List;

public class GetExGBResponseCallback implements retrofit2.Callback<DataPackageListResponse> {

    private final GetExGBActivity activity;

    public GetExGBResponseCallback(GetExGBActivity activity) {
        this.activity = activity;
    }

    /**
     * Failure is logged, the loading layout is hidden and the timeout text is shown.
     */
    @Override
    public void onFailure(retrofit2.Call<DataPackageListResponse> call, Throwable t) {
        LogUtils.logFailure("Telco Selfcare BroadbandSummaryActivity onFailure :", t, call);
        activity.loadingLayout.setVisibility(View.GONE);
        AppUtils.showMessageDialog(activity, "ERROR", activity.getString(R.string.timeout_english_1));
    }

    @Override
    public void onResponse(retrofit2.Call<DataPackageListResponse> call, retrofit2.Response<DataPackageListResponse> response) {
        // The loading layout is hidden and the content layout shown before the status is checked,
        // so the content layout is visible even when the response is an HTTP error.
        activity.loadingLayout.setVisibility(View.GONE);
        activity.noFaultLayout.setVisibility(View.VISIBLE);
        if (response.isSuccessful()) {

            GetExGBActivity c = activity;
            String succs = "Telco Selfcare ExGBActivity onSuccessResponse " + response;

                // Any exception while reading the body, such as a null body, dataBundle or package
                // list, is only logged. No dialog is shown, and any views set before the exception
                // keep their state.
                try {
                    DataPackageListResponse packageListResponse2 = response.body();

                    boolean isSuccess = packageListResponse2.isSuccess;

                    DataPackageListResponse.PackageLists packageLists = packageListResponse2.dataBundle;

                    List<DataPackageListResponse.PackageLists.StandardPackageItem> standardPackages = packageLists.standard;

                    // cardList is replaced with a new list on each response, so entries from an
                    // earlier response are not carried over.
                    c.cardList = new ArrayList<>();
                    for (DataPackageListResponse.PackageLists.StandardPackageItem packageItem : standardPackages) {

                        // Each standard package maps to one Slot: packageId to index, volume to
                        // count, postPrice to label, validPeriod to size and volumeUnit to code.
                        Slot currentSlot = new Slot();
                        currentSlot.index = packageItem.packageId;
                        currentSlot.count = packageItem.volume;
                        currentSlot.label = packageItem.postPrice;
                        currentSlot.size = packageItem.validPeriod;
                        currentSlot.code = packageItem.volumeUnit;

                        c.cardList.add(currentSlot);
                    }

                    // The adapter is stored in a static field of GetExGBActivity, so it remains
                    // reachable after this callback returns.
                    GetExGBActivity.cardAdapter = new PackageCardAdapter(c.cardList, c, c.selectionListener);

                    GetExGBActivity.cardRecycler.setItemAnimator(new DefaultItemAnimator());
                    GetExGBActivity.cardRecycler.setAdapter(GetExGBActivity.cardAdapter);

                    List<DataPackageListResponse.PackageLists.BeyondPackageGroup> beyondPackages = packageLists.beyond;

                    ArrayList<ServiceGroup> multiServiceList = new ArrayList<>();

                    // Each beyond group becomes one ServiceGroup named by its perGBValue. For
                    // example, two groups holding three and two packages give a list of two
                    // ServiceGroups with 3 and 2 slots.
                    for (DataPackageListResponse.PackageLists.BeyondPackageGroup packageGroup : beyondPackages) {

                        String groupName = packageGroup.perGBValue;
                        List<DataPackageListResponse.PackageLists.BeyondPackageGroup.BeyondPackageItem> packageListService = packageGroup.packages;

                        // A new packageList is created for each group, so every ServiceGroup holds
                        // its own list. After the loop, c.packageList refers to the last group's
                        // list.
                        c.packageList = new ArrayList<>();
                        for (DataPackageListResponse.PackageLists.BeyondPackageGroup.BeyondPackageItem packageItem : packageListService) {

                            // Beyond items use the same Slot field mapping as the standard cards
                            // above.
                            Slot currentSlot = new Slot();
                            currentSlot.index = packageItem.packageId;
                            currentSlot.count = packageItem.volume;
                            currentSlot.label = packageItem.postPrice;
                            currentSlot.size = packageItem.validPeriod;
                            currentSlot.code = packageItem.volumeUnit;

                            c.packageList.add(currentSlot);
                        }
                        multiServiceList.add(new ServiceGroup(groupName, c.packageList));
                    }

                    // This adapter receives the application context, while the card adapter above
                    // receives the activity itself.
                    GetExGBActivity.packageAdapter = new PackageParentAdapter(multiServiceList, c.getApplicationContext(), c.selectionListener);

                    RecyclerView packageRecycler = c.findViewById(R.id.package_recycler_list);

                    // A vertical, non-reversed layout manager is built for the package list. The
                    // card list keeps whatever layout manager it already has.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(c, LinearLayoutManager.VERTICAL, false);

                    GetExGBActivity.packageRecycler.setItemAnimator(new DefaultItemAnimator());
                    GetExGBActivity.packageRecycler.setAdapter(GetExGBActivity.packageAdapter);
                    GetExGBActivity.packageRecycler.setLayoutManager(layoutManager);


                } catch (Exception e) {
                    LogUtils.logException("Telco Selfcare BroadbandSummaryActivity Exception :", e);
                }
        } else {
            int statusCode = response.code();
            // Any status other than 401, such as 404 or 500, shows the timeout message and also
            // stores it in AppConfig.notificationProductDetailKey.
            if (statusCode != 401) {
                String errorMessage = activity.getString(R.string.timeout_english_1);
                AppConfig.notificationProductDetailKey = errorMessage;
                AppUtils.showMessageDialog(activity, "ERROR", errorMessage);
            } else {
                response.code();
                // A 401 Unauthorized response signs the user out and redirects instead of showing
                // an error dialog.
                AppUtils.signOutAndRedirect(activity.getApplicationContext(), activity);
            }
        }
    }
}
