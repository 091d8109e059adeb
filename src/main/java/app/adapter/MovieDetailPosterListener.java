/*
 * Opens PEOMovieDetailActivity for the movie given at construction, copying its fields into intent
 * extras one key at a time. The static MovieListAdapter context builds the intent and the static
 * activity starts it.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

public class MovieDetailPosterListener implements View.OnClickListener {
	//movie obj containing for full info of selected movie
	public final app.model.Movie movie;
	public MovieDetailPosterListener(app.adapter.MovieListAdapter adapter, app.model.Movie item){
		// The listener holds this movie for its whole life; fields are read only when a click
		// occurs.
		this.movie = item;
	}

	@Override
	public void onClick(View view) {
		//prepare next activity with transferred values while clicking line item
		Intent intent = new Intent(app.adapter.MovieListAdapter.context, com.fenvirio.selfcare.PEOMovieDetailActivity.class);
		// Keys are matched as exact strings by the receiving screen, so renaming one here alone
		// hides that value there.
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
		// Needs MovieListAdapter.activity to be set before any click, because it launches the
		// detail screen.
		app.adapter.MovieListAdapter.activity.startActivity(intent);
	}
}
