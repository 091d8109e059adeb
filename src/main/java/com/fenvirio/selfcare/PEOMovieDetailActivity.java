/*
 * Shows one rental movie's details, filled from string extras of the launching intent. onCreate
 * binds the views, then hands the back, home and trailer clicks to listener objects that each
 * receive this activity. It then copies the extras into public fields and onto the views, loads
 * the featured poster with Glide, and applies one font to the whole view tree. When the intent has
 * no extras, every field becomes "NA" and the views keep their layout text. Because the fields are
 * public, any holder of the activity reference, such as those listeners, can read them.
 */
package com.fenvirio.selfcare;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.LogUtils;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.FontApplier;
import app.dialog.CalendarDialog;
import app.listeners.PEOMovieBackClickListener;
import app.listeners.PEOMovieDetailRequestListener;
import app.listeners.PEOMovieNoOpClickListener;
import app.listeners.PeoMovieCloseClickListener;

public class PEOMovieDetailActivity extends Activity {
    public ImageView backButton, movieImage, trailerImage;
    public RelativeLayout trailerLayout;
    public TextView titleView, genreView, languageView, durationView, directorView, descriptionView, yearView,
            actorsView, rentalPeriodView;
    public Button priceButton;
    /**
     * After onCreate, each field holds its extra, or null when that key is absent. If the intent
     * had no extras at all, each of the fields listed here is "NA".
     */
    public String movieTitle, price, rentalPeriod, duration, language, year,
            actors, synopsis, genre, trailerUrl, featuredPoster;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peo_movie_detail);
        DisplayUtils.applyNavigationBarColor(this);
        AppUtils.setStatusBarColor(this.getApplicationContext(), this);

        LinearLayout loadingLayout = findViewById(R.id.lo_loadingFaults);
        LinearLayout networkErrorLayout = this.findViewById(R.id.lo_networkErrorFaults);
        LinearLayout internalErrorLayout = this.findViewById(R.id.lo_internalErrorFaults);
        LinearLayout noFaultLayout = this.findViewById(R.id.lo_noFault);

        backButton = this.findViewById(R.id.iv_backExtraGB);
        movieImage = findViewById(R.id.iv_movie_image);
        trailerImage = findViewById(R.id.iv_trailer);
        trailerLayout = findViewById(R.id.rl_play_trailer);

        RelativeLayout homeButton = this.findViewById(R.id.iv_back_to_home);
        // The home button and the back button get separate listener objects, and both are given
        // this activity.
        PEOMovieBackClickListener pEOMovieBackClickListener =
                new PEOMovieBackClickListener(this);
        homeButton.setOnClickListener(pEOMovieBackClickListener);

        /** Sets the Title Text */
        titleView = this.findViewById(R.id.title_extraGB);
        priceButton = this.findViewById(R.id.btn_movie_price);
        genreView = this.findViewById(R.id.tv_movie_genre);
        rentalPeriodView = this.findViewById(R.id.tv_movie_period);
        languageView = this.findViewById(R.id.tv_movie_language);
        durationView = this.findViewById(R.id.tv_movie_time);
        directorView = this.findViewById(R.id.tv_derector);
        descriptionView = this.findViewById(R.id.tv_description);
        actorsView = this.findViewById(R.id.tv_actors);
        yearView = this.findViewById(R.id.tv_year);

        // Calling String.format without arguments returns "VOD" unchanged. When extras exist, this
        // bold title is replaced by the movie title, so "VOD" stays only when the intent had no
        // extras.
        SpannableString sb = new SpannableString(String.format("VOD"));
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        sb.setSpan(boldSpan, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(sb);

        Dialog customAlertDialog = new Dialog(this);
        // requestWindowFeature must run before setContentView, or Android throws. With
        // setCancelable(false), the back key and outside touches do not close the dialog.
        customAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customAlertDialog.setCancelable(false);
        customAlertDialog.setContentView(R.layout.custom_alert_dialog_layout);
        final Window window = customAlertDialog.getWindow();
        Button btnCustomAlertOk = (Button) LogUtils.findDialogView(0, window, customAlertDialog, R.id.btn_alertOk);
        Button btnCustomAlertCancel = customAlertDialog.findViewById(R.id.btn_alertCancel);
        Button btnCustomAlertAdd = customAlertDialog.findViewById(R.id.btn_alertAddon);
        TextView tvCustomAlertHeader = customAlertDialog.findViewById(R.id.tv_alertHeader);
        TextView tvCustomAlertBody = customAlertDialog.findViewById(R.id.tv_alertBody);
        LinearLayout loEditTextSpaceCustomAlertDialog = customAlertDialog.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);
        EditText etValueCustomAlertDialog = customAlertDialog.findViewById(R.id.et_valueCustomAlertDialog);

        CalendarDialog calendarDialog = new CalendarDialog(this);

        PeoMovieCloseClickListener pEOPackageCloseListener = new PeoMovieCloseClickListener(this);
        backButton.setOnClickListener(pEOPackageCloseListener);

        PEOMovieNoOpClickListener pEOMovieNoOpClickListener = new PEOMovieNoOpClickListener(this);
        trailerLayout.setOnClickListener(pEOMovieNoOpClickListener);

        // getExtras returns null only when the intent carries no extras, which selects the "NA"
        // branch. Otherwise, each missing key still gives null on its own.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            String id = extra.getString("ID");
            movieTitle = extra.getString("Movie_title");
            synopsis = extra.getString("Synopsys");
            year = extra.getString("Year");
            actors = extra.getString("Actors");
            duration = extra.getString("Duration");
            rentalPeriod = extra.getString("Rental_period");
            price = extra.getString("Price");
            String movie_type = extra.getString("Type");
            String package_name = extra.getString("Package_Name");
            trailerUrl = extra.getString("Trailer_url");
            String thumb_poster = extra.getString("thumb_poster");
            String full_size_poster = extra.getString("full_size_poster");
            featuredPoster = extra.getString("featured_poster");
            genre = extra.getString("Genre");
            String category = extra.getString("Category");
            String expire = extra.getString("Expire");
            String is_featured = extra.getString("Is_Featured");
            language = extra.getString("Language");

            // The null check keeps a null title out of the SpannableString constructor. A missing
            // title shows an empty bold title, not "VOD".
            SpannableString title = new SpannableString(movieTitle == null ? "" : movieTitle);
            title.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(title);
            // The "Rs." prefix and the price sit on two lines; for example, "150" shows as
            // "Rs.\n150". Joining strings turns a null price into the text "null".
            priceButton.setText("Rs." + "\n" + price);
            genreView.setText(genre);
            // For example, a period of "2" reads "Watch for 2 days."
            rentalPeriodView.setText("Watch for " + rentalPeriod + " days.");
            languageView.setText(language);
            durationView.setText(duration);
            // Only the label is set here; no value follows it.
            directorView.setText("Director : ");
            actorsView.setText("Actors : " + actors);
            yearView.setText("Year : " + year);
            descriptionView.setText(synopsis);
            // Glide is bound to the application context, so the load follows the app's lifecycle,
            // not this activity's. The image is sized to 214 by 257 and shows ic_internal_error on
            // failure. Load events go to a listener given this activity. into() starts the
            // request, so it must be called last.
            com.bumptech.glide.DrawableTypeRequest<String> ivMovie = com.bumptech.glide.Glide.with(getApplicationContext()).load(featuredPoster);
            ivMovie.override(214, 257);
            ivMovie.error(R.mipmap.ic_internal_error);
            ivMovie.listener(new PEOMovieDetailRequestListener(this));
            ivMovie.into(movieImage);

            // An empty or missing trailer URL hides the trailer icon, and any other value shows it. The
            // trailer layout keeps its click listener either way.
            if (trailerUrl == null || trailerUrl.equals("")) {
                trailerImage.setVisibility(View.GONE);
            } else {
                trailerImage.setVisibility(View.VISIBLE);
            }
        } else {
            movieTitle = "NA";
            synopsis = "NA";
            year = "NA";
            actors = "NA";
            duration = "NA";
            rentalPeriod = "NA";
            price = "NA";
            trailerUrl = "NA";
            featuredPoster = "NA";
            genre = "NA";
            language = "NA";
        }
        // This runs after every view is bound. It walks the content root and applies the Arimo
        // font asset to the view tree.
        FontApplier fontApplier = new FontApplier(getAssets(), "Arimo-Regular.ttf");
        ViewGroup root = findViewById(android.R.id.content);
        fontApplier.applyFont(root);
    }

    /**
     * This adds nothing to the base behaviour. Data is bound only in onCreate, so coming back to
     * this screen does not refresh it.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
