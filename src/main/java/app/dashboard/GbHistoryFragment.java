/*
 * Loads the subscriber's data purchase history for a window that ends today and starts three
 * months back, then shows it through HistoryAdapter. The request runs asynchronously through
 * BroadbandFragmentActivity's shared apiInterface with the stored access token and
 * AppUtils.subscribeIdKey. The adapter is set only when a usable reply arrives, so until then the
 * list stays empty.
 */
package app.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HistoryAdapter;
import app.api.PurchaseListResponse;
import app.model.Record;
import app.util.AppUtils;

import com.fenvirio.selfcare.BroadbandFragmentActivity;
import com.fenvirio.selfcare.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import storage.PrefsUtils;

/**
 * History tab of BroadbandFragmentActivity: data purchases of the last three months, as
 * ManageBBActivity shows them.
 */
public class GbHistoryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gb_history, container, false);
        final RecyclerView historyRecycler = view.findViewById(R.id.history_recycler_list);
        historyRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar fromCalendar = Calendar.getInstance();
        // The start is three months back plus one day: called on the 15th, it starts on the 16th
        // three months earlier. Calendar.add pins the day to the target month's last day when that
        // month is shorter.
        fromCalendar.add(Calendar.MONTH, -3);
        fromCalendar.add(Calendar.DATE, 1);
        String accessToken = PrefsUtils.getString(getActivity(), "ACCESS_TOKEN", "");
        BroadbandFragmentActivity.apiInterface.getHistoryGbDetails("bearer " + accessToken, "application/x-www-form-urlencoded", "YOUR_CLIENT_ID",
                AppUtils.subscribeIdKey, dateFormat.format(fromCalendar.getTime()), dateFormat.format(Calendar.getInstance().getTime()))
                .enqueue(new Callback<PurchaseListResponse>() {
            @Override
            public void onResponse(Call<PurchaseListResponse> call, Response<PurchaseListResponse> response) {
                // 401 is checked before success, so an expired token signs the user out rather
                // than counting as an empty result.
                if (response.code() == 401) {
                    AppUtils.signOutAndRedirect(getActivity(), getActivity());
                } else if (response.isSuccessful() && response.body().dataBundle != null && getActivity() != null) {
                    List<Record> entries = new ArrayList<>();
                    for (PurchaseListResponse.PurchaseRecord purchaseRecord : response.body().dataBundle) {
                        Record record = new Record();
                        // Record's fields carry the purchase values under other names: id holds
                        // vasType, name vasPackage, code validTill, type payType, status payPrice
                        // and date commitUser. Any reader of these Records must follow this
                        // mapping.
                        record.id = purchaseRecord.vasType;
                        record.name = purchaseRecord.vasPackage;
                        record.code = purchaseRecord.validTill;
                        record.type = purchaseRecord.payType;
                        record.status = purchaseRecord.payPrice;
                        record.date = purchaseRecord.commitUser;
                        entries.add(record);
                    }
                    historyRecycler.setAdapter(new HistoryAdapter(entries, getActivity()));
                }
            }

            @Override
            public void onFailure(Call<PurchaseListResponse> call, Throwable t) {
            }
        });
        return view;
    }
}
