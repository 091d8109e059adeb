/*
 * Validates a gift receiver's subscriber id and, when the server accepts it, fills static package
 * lists and opens GiftDataListActivity. On a tap the entered id is first compared with the user's
 * own and then sent with the stored token. A successful reply rebuilds packageList from the
 * standard packages and beyondPackageGroups from the grouped ones before the next screen starts,
 * so that screen finds them already filled.
 */
package app.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.api.DataPackageListResponse;
import app.model.ServiceGroup;
import app.model.Slot;
import app.util.AppUtils;

import com.fenvirio.selfcare.BroadbandFragmentActivity;
import com.fenvirio.selfcare.GiftDataListActivity;
import com.fenvirio.selfcare.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import storage.PrefsUtils;

/**
 * Gift Data tab of BroadbandFragmentActivity: checks the receiver's subscriber id, keeps the gift
 * packages offered for it in the static lists GiftDataListActivity reads, and opens that screen.
 */
public class GiftDataFragment extends Fragment {
    /**
     * Static, so the lists outlive this fragment and are shared with the next screen. Each
     * successful validation assigns new lists rather than clearing the old ones.
     */
    public static List<Slot> packageList = new ArrayList<>();
    /**
     * Working list for one beyond group. After a reply with groups, it refers to the last group's
     * list.
     */
    public static List<Slot> innerPackageList = new ArrayList<>();
    public static List<ServiceGroup> beyondPackageGroups = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift_data, container, false);
        final EditText receiverInput = view.findViewById(R.id.et_giftuserName);
        view.findViewById(R.id.btn_validate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String receiver = receiverInput.getText().toString();
                // An exact string match: an entry that differs from subscribeIdKey only by spaces
                // or case passes this check and goes to the server.
                if (receiver.equals(AppUtils.subscribeIdKey)) {
                    AppUtils.showMessageDialog(getActivity(), "Failed to Validate", "Cannot validate with your own Subscriber ID");
                    return;
                }
                String accessToken = PrefsUtils.getString(getActivity(), "ACCESS_TOKEN", "");
                BroadbandFragmentActivity.apiInterface.getGiftDataDetails("bearer " + accessToken, "application/x-www-form-urlencoded",
                        "YOUR_CLIENT_ID", receiver).enqueue(new Callback<DataPackageListResponse>() {
                    @Override
                    public void onResponse(Call<DataPackageListResponse> call, Response<DataPackageListResponse> response) {
                        if (response.code() == 401) {
                            AppUtils.signOutAndRedirect(getActivity(), getActivity());
                        } else if (response.isSuccessful() && response.body().isSuccess) {
                            packageList = new ArrayList<>();
                            for (DataPackageListResponse.PackageLists.StandardPackageItem item : response.body().dataBundle.standard) {
                                packageList.add(slot(item.packageId, item.volume, item.postPrice, item.validPeriod, item.volumeUnit));
                            }
                            beyondPackageGroups = new ArrayList<>();
                            for (DataPackageListResponse.PackageLists.BeyondPackageGroup group : response.body().dataBundle.beyond) {
                                // A new list for each group, so no two ServiceGroups are handed
                                // the same list object.
                                innerPackageList = new ArrayList<>();
                                for (DataPackageListResponse.PackageLists.BeyondPackageGroup.BeyondPackageItem item : group.packages) {
                                    innerPackageList.add(slot(item.packageId, item.volume, item.postPrice, item.validPeriod, item.volumeUnit));
                                }
                                beyondPackageGroups.add(new ServiceGroup(group.perGBValue, innerPackageList));
                            }
                            Intent intent = new Intent(getActivity(), GiftDataListActivity.class);
                            // The next screen must read the receiver with this exact key.
                            intent.putExtra("reciever", receiver);
                            startActivity(intent);
                        } else {
                            // Reached for isSuccess false or for any non-2xx code other than 401.
                            AppUtils.showMessageDialog(getActivity(), "Failed to Find Receiver", "Subscriber ID you entered is Invalid - Please enter a correct Subscriber ID.");
                        }
                    }

                    @Override
                    public void onFailure(Call<DataPackageListResponse> call, Throwable t) {
                        AppUtils.showMessageDialog(getActivity(), "Failed to Validate", "Could not reach the server. Please check your connection and try again.");
                    }
                });
            }
        });
        return view;
    }

    /**
     * Packs one package into a Slot: index takes the package id, count the volume, label the
     * postPrice string, size the valid period and code the volume unit. For example, slot(id, 5,
     * price, 30, unit) yields count 5 and size 30.
     */
    public static Slot slot(int index, int count, String label, int size, String code) {
        Slot item = new Slot();
        item.index = index;
        item.count = count;
        item.label = label;
        item.size = size;
        item.code = code;
        return item;
    }
}
