/*
 * Opens PEOMovieListActivity from the main screen with a plain explicit intent when clicked; the
 * main screen is not finished here.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.PEOMovieListActivity;

public class MainToMovieListClickListener implements View.OnClickListener {

    public final MainActivity mainScreen;

    public MainToMovieListClickListener(MainActivity actRanking){
        mainScreen = actRanking;
    }

    @Override
    public void onClick(View v) {
        // The intent carries no extras, so the movie list screen gets nothing from the main
        // screen.
        Intent intent = new Intent(mainScreen, PEOMovieListActivity.class);
        mainScreen.startActivity(intent);
    }
}
