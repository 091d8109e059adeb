/*
 * Back handler on the PEO movie detail screen that starts MainActivity with a plain intent
 * carrying no extras; the detail activity does not call finish here.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.PEOMovieDetailActivity;

public class PEOMovieBackClickListener implements View.OnClickListener {
    private final PEOMovieDetailActivity activity;

    public PEOMovieBackClickListener(PEOMovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, MainActivity.class);

        this.activity.startActivity(intent);
    }
}
