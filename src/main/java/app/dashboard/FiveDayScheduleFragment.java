package app.dashboard;

import com.fenvirio.selfcare.PEOWatchScheduleActivity;

/** The schedule tab for five days ahead. */
public class FiveDayScheduleFragment extends TvGuideFragment {
    public FiveDayScheduleFragment(String channelName, String channelLogo, PEOWatchScheduleActivity activity) {
        super(channelName, channelLogo, activity, 5);
    }
}
