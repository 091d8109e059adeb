/*
 * Click handler that closes the movie detail screen by finishing PEOMovieDetailActivity.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.PEOMovieDetailActivity;

public class PeoMovieCloseClickListener implements View.OnClickListener {

    public final PEOMovieDetailActivity activity;

    public PeoMovieCloseClickListener(PEOMovieDetailActivity peoMovieDetailActivity) {
        activity = peoMovieDetailActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
