package app.dashboard;

import com.fenvirio.selfcare.PEOWatchScheduleActivity;

/** The schedule tab for two days ago. */
public class TwoDayTvGuideFragment extends TvGuideFragment {
    public TwoDayTvGuideFragment(String channelName, String channelLogo, PEOWatchScheduleActivity activity) {
        super(channelName, channelLogo, activity, -2);
    }
}
