/*
 * Closes the movie list screen on click by finishing the PEOMovieListActivity it was created with.
 * It holds no other state.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.PEOMovieListActivity;

public class MovieListCloseListener implements View.OnClickListener {

    public final PEOMovieListActivity activity;

    public MovieListCloseListener(PEOMovieListActivity adsActivity) {
        this.activity = adsActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
