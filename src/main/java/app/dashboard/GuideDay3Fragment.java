package app.dashboard;

import com.fenvirio.selfcare.PEOWatchScheduleActivity;

/** The schedule tab for three days ahead. */
public class GuideDay3Fragment extends TvGuideFragment {
    public GuideDay3Fragment(String channelName, String channelLogo, PEOWatchScheduleActivity activity) {
        super(channelName, channelLogo, activity, 3);
    }
}
