/*
 * Schedule tab that fixes TvGuideFragment's day offset at 1, requesting the programmes dated
 * tomorrow.
 */
package app.dashboard;

import com.fenvirio.selfcare.PEOWatchScheduleActivity;

/** The schedule tab for tomorrow. */
public class TomorrowTvGuideFragment extends TvGuideFragment {
    public TomorrowTvGuideFragment(String channelName, String channelLogo, PEOWatchScheduleActivity activity) {
        super(channelName, channelLogo, activity, 1);
    }
}
