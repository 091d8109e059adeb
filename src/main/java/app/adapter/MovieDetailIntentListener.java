/*
 * Opens PEOMovieDetailActivity for one movie, passing each field of the Movie as its own intent
 * extra. The movie is fixed at construction, and the static MovieListAdapter context and activity
 * build and start the intent.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

public class MovieDetailIntentListener implements View.OnClickListener {
	//passed movie object into view holder
	public final app.model.Movie movie;
	public MovieDetailIntentListener(app.adapter.MovieListAdapter adapter, app.model.Movie item)
	{
		// Captured once; every click sends this movie's field values as they are at click time.
		this.movie = item;
	}

	@Override
	public void onClick(View view) {
		//prepare next activity with transferred values while clicking line item
		Intent intent = new Intent(app.adapter.MovieListAdapter.context, com.fenvirio.selfcare.PEOMovieDetailActivity.class);
		// The detail screen finds each value only under the exact key string used here, so a key
		// must change on both sides together.
		intent.putExtra("ID", movie.id);
		intent.putExtra("Movie_title", movie.title);
		intent.putExtra("Synopsys", movie.synopsis);
		intent.putExtra("Year", movie.year);
		intent.putExtra("Actors", movie.actors);
		intent.putExtra("Duration", movie.duration);
		intent.putExtra("Rental_period", movie.rentalPeriod);
		intent.putExtra("Price", movie.price);
		intent.putExtra("Type", movie.type);
		intent.putExtra("Package_Name", movie.packageName);
		intent.putExtra("Trailer_url", movie.trailerUrl);
		intent.putExtra("thumb_poster", movie.thumbPoster);
		intent.putExtra("full_size_poster", movie.fullSizePoster);
		intent.putExtra("featured_poster", movie.featuredPoster);
		intent.putExtra("Genre", movie.genre);
		intent.putExtra("Category", movie.category);
		intent.putExtra("Expire", movie.expire);
		intent.putExtra("Is_Featured", movie.isFeatured);
		intent.putExtra("Language", movie.language);
		// MovieListAdapter.activity must already be set when the click happens, since it starts
		// the screen.
		app.adapter.MovieListAdapter.activity.startActivity(intent);
	}
}
