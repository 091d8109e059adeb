package app.dashboard;

import app.model.Item;
import com.fenvirio.selfcare.PEOChannelListActivity;

import java.util.List;

/** The "Ala-Carte" tab of a package's channels: the same list, with each channel's price. */
public class PreviousListFragment extends AllListFragment {
    public PreviousListFragment(List<Item> firstColumn, List<Item> secondColumn, List<Item> thirdColumn, PEOChannelListActivity activity) {
        super(firstColumn, secondColumn, thirdColumn, activity);
        planType = "ALA";
    }
}
