/*
 * Lists movies. onCreate builds a Retrofit interface, sets up the recycler view, the filter dialog
 * and empty filter lists, and wires the back and filter buttons. If the network is available, it
 * shows the loading layout and queues a movies request whose reply goes to a MovieListCallback
 * given this activity. Without a network, a message dialog appears and no request is sent. Several
 * members are static, so they are shared across instances and outlive this one; onDestroy clears
 * the view-bound ones only while they still belong to this instance.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.LogUtils;
import storage.PrefsUtils;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.FontApplier;
import app.dialog.CalendarDialog;
import app.dialog.FilterDialog;
import app.listeners.MovieListCallback;
import app.listeners.MovieListCloseListener;
import app.listeners.ShowFilterDialogListener;
import app.adapter.MovieListAdapter;
import app.model.Movie;
import app.api.ApiClient;

import com.fenvirio.selfcare.retrofit.APIInterface;

import java.util.ArrayList;
import java.util.List;

public class PEOMovieListActivity extends Activity {
    public LinearLayout loadingLayout, noFaultLayout;
    public ImageView backButton;
    public TextView titleView;
    /**
     * Each new instance's onCreate overwrites these static fields. onDestroy may reset some to
     * null, so code that reads them must allow for null.
     */
    public static FilterDialog filterDialog;
    public static APIInterface apiInterface;
    public List<Movie> movieList, movieList2, movieList3, movieList4;
    public static RecyclerView recyclerView;
    public static MovieListAdapter movieAdapter;
    public static ArrayList<String> filterNames, filterValues;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peo_movie_list);
        DisplayUtils.applyNavigationBarColor(this);
        AppUtils.setStatusBarColor(this.getApplicationContext(), this);
        // The ApiClient instance is not kept. Only its construction with this activity happens
        // before the static createRetrofit call.
        new ApiClient(this, this);
        apiInterface = ApiClient.createRetrofit().create(APIInterface.class);

        loadingLayout = this.findViewById(R.id.lo_loadingFaults);
        LinearLayout networkErrorLayout = this.findViewById(R.id.lo_networkErrorFaults);
        LinearLayout internalErrorLayout = this.findViewById(R.id.lo_internalErrorFaults);
        noFaultLayout = this.findViewById(R.id.lo_noFault);
        recyclerView = this.findViewById(R.id.history_recycler_list);
        filterDialog = new FilterDialog(this);

        LinearLayoutManager mLayoutManager = LogUtils.newLinearLayoutManager(1, false, 1);
        recyclerView.setLayoutManager(mLayoutManager);

        backButton = this.findViewById(R.id.iv_backExtraGB);
        // Both filter lists are recreated empty on every onCreate, so filters chosen in an earlier
        // instance are dropped.
        filterNames = new ArrayList<>();
        filterValues = new ArrayList<>();

        RelativeLayout filterButton = this.findViewById(R.id.iv_filter);
        ShowFilterDialogListener showFilterDialogListener = new ShowFilterDialogListener(this);
        filterButton.setOnClickListener(showFilterDialogListener);

        /** Sets the Title Text */
        titleView = this.findViewById(R.id.title_extraGB);
        SpannableString sb = new SpannableString(String.format("VOD"));
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        sb.setSpan(boldSpan, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(sb);

        Dialog customAlertDialog = new Dialog(this);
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

        MovieListCloseListener pEOPackageCloseListener = new MovieListCloseListener(this);
        backButton.setOnClickListener(pEOPackageCloseListener);
        // The network check decides everything below it. With no connection, the loading and
        // no-fault layouts keep their layout visibility.
        if (AppUtils.isNetworkAvailable(this)) {
            PrefsUtils.getPreference(this, "ACCESS_TOKEN", "");
            // The loading view is shown before the call is queued. enqueue returns at once and
            // runs the request on Retrofit's background thread.
            loadingLayout.setVisibility(View.VISIBLE);
            noFaultLayout.setVisibility(View.GONE);
            apiInterface.movies_apiURL("YOUR_MOVIES_API_KEY").enqueue(new MovieListCallback(this));
        } else {
            // The message text comes from the string resource network_error_msg_english.
            AppUtils.showMessageDialog(this, "No Internet", this.getString(R.string.network_error_msg_english));
        }
        FontApplier fontApplier = new FontApplier(getAssets(), "Arimo-Regular.ttf");
        ViewGroup root = findViewById(android.R.id.content);
        fontApplier.applyFont(root);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The context check skips the reset when a newer list activity has already replaced the
        // static recycler view, so that instance keeps its view, adapter and dialog. apiInterface
        // and the filter lists are never reset here.
        if (recyclerView != null && recyclerView.getContext() == this) {
            recyclerView = null;
            movieAdapter = null;
            filterDialog = null;
        }
        super.onDestroy();
    }
}
