/*
 * Click handler whose onClick does nothing, so taps on the view it is attached to have no effect.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.PEOMovieDetailActivity;

public class PEOMovieNoOpClickListener implements View.OnClickListener {
    public PEOMovieNoOpClickListener(PEOMovieDetailActivity activity) {
    }

    @Override
    public void onClick(View v) {

    }
}
