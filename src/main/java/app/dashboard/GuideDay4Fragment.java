package app.dashboard;

import com.fenvirio.selfcare.PEOWatchScheduleActivity;

/** The schedule tab for four days ahead. */
public class GuideDay4Fragment extends TvGuideFragment {
    public GuideDay4Fragment(String channelName, String channelLogo, PEOWatchScheduleActivity activity) {
        super(channelName, channelLogo, activity, 4);
    }
}
