package app.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.adapter.ShopCardAdapter;
import app.util.DisplayUtils;
import app.util.Orientation;

import com.fenvirio.selfcare.BroadbandSummaryActivity;
import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.utill.DiscreteScrollView;

/**
 * Usage tab of BroadbandFragmentActivity: the usage cards of the selected connection, and a
 * shortcut to the full usage summary with its extra GB, bonus, add-on and daily usage tiles.
 */
public class BroadbandSummaryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_broadband_summary, container, false);
        DiscreteScrollView itemPicker = view.findViewById(R.id.item_picker);
        itemPicker.setOrientation(Orientation.HORIZONTAL);
        itemPicker.setAdapter(new ShopCardAdapter(MainActivity.usageList, getActivity(), DisplayUtils.getScreenHeight(getActivity())));
        view.findViewById(R.id.btn_summaryDetails).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BroadbandSummaryActivity.class));
            }
        });
        return view;
    }
}
