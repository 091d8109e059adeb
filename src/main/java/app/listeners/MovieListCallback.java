/*
 * Builds the movie grid from the movie list reply. Each category's movies are copied into Movie
 * objects and dealt in turn into three column lists, with every movie also kept in the full list.
 * The three column lists then feed a new MovieListAdapter set on the static recycler view. A reply
 * that cannot be read is logged and signs the user out on a 401, and a transport failure shows the
 * timeout dialog.
 */
package app.listeners;

import androidx.recyclerview.widget.DefaultItemAnimator;
import android.view.View;

import app.adapter.MovieListAdapter;
import app.api.MovieListResponse;
import app.model.Movie;
import app.util.AppUtils;
import app.common.LogUtils;
import com.fenvirio.selfcare.PEOMovieListActivity;
import com.fenvirio.selfcare.R;

import java.util.ArrayList;

public class MovieListCallback implements retrofit2.Callback<ArrayList<MovieListResponse>> {

    public final PEOMovieListActivity activity;

    public MovieListCallback(PEOMovieListActivity peoMovieListActivity) {
        this.activity = peoMovieListActivity;
    }

    @Override
    public void onResponse(retrofit2.Call<ArrayList<MovieListResponse>> apiCall, retrofit2.Response<ArrayList<MovieListResponse>> apiResponse) {
        // Loading is hidden and the no-fault layout shown before parsing, on every reply whatever
        // its status.
        activity.loadingLayout.setVisibility(View.GONE);
        activity.noFaultLayout.setVisibility(View.VISIBLE);
        // The status code is not checked here. A null or malformed list throws and goes to the
        // catch, which signs the user out only on an authentication status.
        try {
            ArrayList<MovieListResponse> body = apiResponse.body();
            // All four lists are replaced on each reply, so a second reply does not append to the
            // first.
            activity.movieList = new ArrayList<>();
            activity.movieList2 = new ArrayList<>();
            activity.movieList3 = new ArrayList<>();
            activity.movieList4 = new ArrayList<>();
            // movieIndex runs across all categories and does not restart per category. If the
            // first category has two movies (indices 0 and 1), the next category's first movie has
            // index 2 and goes to the third column.
            int movieIndex = 0;
            for (int i = 0; i < body.size(); i++) {
                MovieListResponse response = body.get(i);
                String category = response.category;
                for (MovieListResponse.MovieItem movie : response.list) {
                    Movie details = new Movie();
                    details.id = movie.ID;
                    details.title = movie.Movie_title;
                    details.synopsis = movie.Synopsys;
                    details.year = movie.Year;
                    details.actors = movie.Actors;
                    details.duration = movie.Duration;
                    details.rentalPeriod = movie.Rental_period;
                    details.price = movie.Price;
                    details.type = movie.Type;
                    details.packageName = movie.Package_Name;
                    details.trailerUrl = movie.Trailer_url;
                    details.thumbPoster = movie.thumb_poster;
                    details.fullSizePoster = movie.full_size_poster;
                    details.featuredPoster = movie.featured_poster;
                    details.genre = movie.Genre;
                    details.category = movie.Category;
                    details.expire = movie.Expire;
                    details.isFeatured = movie.Is_Featured;
                    details.language = movie.Language;
                    // Spread the movies over three columns in turn
                    if (movieIndex % 3 == 0) {
                        activity.movieList2.add(details);
                        // Exactly one of the three remainders matches, so movieList receives each
                        // movie once, in reply order.
                        activity.movieList.add(details);
                    }
                    if (movieIndex % 3 == 1) {
                        activity.movieList3.add(details);
                        activity.movieList.add(details);
                    }
                    if (movieIndex % 3 == 2) {
                        activity.movieList4.add(details);
                        activity.movieList.add(details);
                    }
                    movieIndex++;
                }
            }
            // The adapter receives only the three column lists; the combined movieList stays on
            // the activity.
            PEOMovieListActivity.movieAdapter = new MovieListAdapter(activity.movieList2, activity.movieList3,
                    activity.movieList4, activity, activity);
            PEOMovieListActivity.recyclerView.setItemAnimator(new DefaultItemAnimator());
            PEOMovieListActivity.recyclerView.setAdapter(PEOMovieListActivity.movieAdapter);
        } catch (Exception e) {
            // Only an authentication status signs the user out.
            LogUtils.logException("Acme Selfcare PEOMovieListActivity CallServicePeoPKG Exception :", e);
            if (apiResponse.code() == 401) {
                AppUtils.signOutAndRedirect(activity.getApplicationContext(), activity);
            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call<ArrayList<MovieListResponse>> apiCall, Throwable th) {
        // Unlike onResponse, a transport failure does not show the no-fault layout.
        activity.loadingLayout.setVisibility(View.GONE);
        LogUtils.logFailure("Acme Selfcare PEOMovieListActivity onFailure :", th, apiCall);
        AppUtils.showMessageDialog(activity, "ERROR", activity.getString(R.string.timeout_english_1));
    }
}
