/*
 * Lays out three lists of movies side by side in a RecyclerView, one list per column, so row n
 * shows the n-th movie of each list long enough to have one. Each filled column shows a poster
 * loaded with Glide, with a blank image on load error, and the movie's title. Its layout also gets
 * a click listener that carries the movie. The constructor keeps the context, activity and an API
 * service in static fields shared by all instances.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.model.Movie;
import app.common.LogUtils;

import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.retrofit.APIInterface;

import java.util.List;

public class MovieListAdapter extends RecyclerView.Adapter {

    public List<Movie> firstItems;
    public List<Movie> secondItems;
    public List<Movie> thirdItems;

    /**
     * Static, so the latest constructed adapter's context replaces any earlier one for every
     * instance.
     */
    public static Context context;
    public static Activity activity;
    public static APIInterface apiService;
    public String title;

    public MovieListAdapter(List<Movie> firstItems, List<Movie> secondItems, List<Movie> thirdItems, Context context, Activity activity) {
        this.firstItems = firstItems;
        this.secondItems = secondItems;
        this.thirdItems = thirdItems;

        MovieListAdapter.context = context;
        MovieListAdapter.activity = activity;
        title = title;

        ApiClient apiClient = new ApiClient(context, activity);
        apiService = ApiClient.createRetrofit().create(APIInterface.class);

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alert_dialog_layout);
        final Button ok = (Button) LogUtils.findDialogView(0, dialog.getWindow(), dialog, R.id.btn_alertOk);
        final Button cancel = dialog.findViewById(R.id.btn_alertCancel);
        final Button addon = dialog.findViewById(R.id.btn_alertAddon);
        final TextView headerText = dialog.findViewById(R.id.tv_alertHeader);
        final TextView bodyText = dialog.findViewById(R.id.tv_alertBody);
        final LinearLayout lo_editTextLayout = dialog.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);
        final EditText editText = dialog.findViewById(R.id.et_valueCustomAlertDialog);
    }

    /**
     * Entries of secondItems or thirdItems past firstItems.size() are never shown; for example,
     * list sizes 5, 3 and 4 give 5 rows, and the fifth movie of the third list is dropped.
     */
    @Override
    public int getItemCount() {
        // Just forcibly use firstItems.size() as the count
        return firstItems.size();
    }

    @NonNull
    @Override
    public MovieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LogUtils.inflate(parent, R.layout.item_movie_list_adapter, parent, false);
        return new MovieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // All three columns are hidden before binding because holders are recycled; otherwise a
        // holder that once showed three columns would keep stale ones visible in a shorter row.
        MovieViewHolder vh = (MovieViewHolder) holder;

        // Start by hiding all columns by default
        vh.cardColumn1.setVisibility(View.GONE);
        vh.cardColumn2.setVisibility(View.GONE);
        vh.cardColumn3.setVisibility(View.GONE);

        // First column
        if (position < firstItems.size()) {
            // Example: with sizes 5, 3 and 4 at position 3, columns 1 and 3 become visible, while
            // column 2 stays hidden since 3 is not below 3.
            vh.cardColumn1.setVisibility(View.VISIBLE); // Show first column

            Movie movie = firstItems.get(position);
            // Column 1 loads the poster at the view's own size, while columns 2 and 3 below fix
            // the decoded size with override.
            com.bumptech.glide.DrawableTypeRequest<String> request = com.bumptech.glide.Glide.with(vh.imageColumn1.getContext()).load(movie.thumbPoster);
            request.error(R.mipmap.ic_blank_image);
            request.into(vh.imageColumn1);
            vh.titleColumn1.setText(movie.title);

            // Each column uses its own listener class, MovieDetailTapListener and
            // MovieDetailPosterListener for the other two, and each receives this adapter and the
            // movie bound to that column.
            vh.layoutColumn1.setOnClickListener(new MovieDetailIntentListener(this, movie));
        }

        // Second column
        if (position < secondItems.size()) {
            vh.cardColumn2.setVisibility(View.VISIBLE);

            Movie movie = secondItems.get(position);

            com.bumptech.glide.DrawableTypeRequest<String> request = com.bumptech.glide.Glide.with(vh.imageColumn2.getContext()).load(movie.thumbPoster);
            // override(214, 257) makes Glide decode the image at 214 by 257 pixels instead of
            // measuring the target view.
            request.override(214, 257);
            request.error(R.mipmap.ic_blank_image);
            request.into(vh.imageColumn2);

            vh.titleColumn2.setText(movie.title);

            vh.layoutColumn2.setOnClickListener(new MovieDetailTapListener(this, movie));
        }

        // Third column
        if (position < thirdItems.size()) {
            vh.cardColumn3.setVisibility(View.VISIBLE);

            Movie movie = thirdItems.get(position);

            com.bumptech.glide.DrawableTypeRequest<String> request = com.bumptech.glide.Glide.with(vh.imageColumn3.getContext()).load(movie.thumbPoster);
            request.override(214, 257);
            request.error(R.mipmap.ic_blank_image);
            request.into(vh.imageColumn3);

            vh.titleColumn3.setText(movie.title);

            vh.layoutColumn3.setOnClickListener(new MovieDetailPosterListener(this, movie));
        }
    }


    public static class MovieViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layoutColumn1, layoutColumn2, layoutColumn3;
        public ImageView imageColumn1, imageColumn2, imageColumn3;
        public TextView titleColumn1, titleColumn2, titleColumn3;
        public CardView cardColumn1, cardColumn2, cardColumn3;

        public MovieViewHolder(View v) {
            super(v);
            new Handler();

            // onBindViewHolder shows or hides these CardViews, while the click listeners are
            // attached to the LinearLayouts inside them.
            cardColumn1 = v.findViewById(R.id.cv_column1);
            cardColumn2 = v.findViewById(R.id.cv_column2);
            cardColumn3 = v.findViewById(R.id.cv_column3);

            LinearLayout CV_main = v.findViewById(R.id.CV_main);

            layoutColumn1 = v.findViewById(R.id.lo_movie_column1);
            layoutColumn2 = v.findViewById(R.id.lo_movie_column2);
            layoutColumn3 = v.findViewById(R.id.lo_movie_column3);

            imageColumn1 = v.findViewById(R.id.iv_movie_column1);
            imageColumn2 = v.findViewById(R.id.iv_movie_column2);
            imageColumn3 = v.findViewById(R.id.iv_movie_column3);

            titleColumn1 = v.findViewById(R.id.tv_movie_column1);
            titleColumn2 = v.findViewById(R.id.tv_movie_column2);
            titleColumn3 = v.findViewById(R.id.tv_movie_column3);
        }
    }
}
