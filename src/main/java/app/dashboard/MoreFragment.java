/*
 * Inflates the More tab and wires its two rows to other screens: the advanced reports row opens
 * ARpurchase and the more services row opens MoreServiceActivity. Nothing is loaded here.
 */
package app.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenvirio.selfcare.ARpurchase;
import com.fenvirio.selfcare.MoreServiceActivity;
import com.fenvirio.selfcare.R;

/**
 * More tab of BroadbandFragmentActivity: the detailed reports subscription and the other services
 * (data transfer, promo codes) of the selected number.
 */
public class MoreFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        // Each tap starts a new activity on top of the host, and this fragment keeps no state
        // between taps.
        view.findViewById(R.id.lo_advancedReports).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ARpurchase.class));
            }
        });
        view.findViewById(R.id.lo_moreServices).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MoreServiceActivity.class));
            }
        });
        return view;
    }
}
