/*
 * Builds the TV guide screen. onCreate takes the shared section list from MainActivity.voiceList,
 * collects the qualifying channels into the static guideChannels, and hands them to a
 * TvGuideAdapter on a vertical RecyclerView. A failure while building the list shows the
 * internal-error layout instead of crashing the activity. Back and home clicks go to listeners
 * built with this activity. onDestroy releases the static recycler, the adapter and the adapter's
 * static activity reference only when they belong to this instance.
 */
package com.fenvirio.selfcare;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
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

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.listeners.PeotvGuideFinishClickListener;
import app.listeners.PeotvGuideOpenMainClickListener;
import app.adapter.TvGuideAdapter;
import app.api.ApiClient;
import app.dialog.CalendarDialog;
import app.model.Item;
import app.model.ItemGroup;
import app.model.Section;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.FontApplier;

import com.fenvirio.selfcare.retrofit.APIInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * TV guide list of channels taken from sections with package code 1 whose label (guide flag) is not "0".
 * The static fields are replaced on every onCreate.
 */
public class PEOTVGuideActivity extends Activity {
    /**
     * Static, so these are shared by every instance; onDestroy releases them only for the instance
     * that owns the recycler.
     */
    public static RecyclerView guideRecycler;
    public static TvGuideAdapter guideAdapter;
    public TextView titleView;
    public ImageView backImage;
    public static List<Item> guideChannels;
    public List<Section> packages;
    public static APIInterface apiInterface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peo_tv_guide_list);

        DisplayUtils.applyNavigationBarColor(this);
        AppUtils.setStatusBarColor(getApplicationContext(), this);

        new ApiClient(this, this );
        apiInterface = ApiClient.createRetrofit().create(APIInterface.class);

        packages = new ArrayList<>();

        LinearLayout loadingAnim = findViewById(R.id.lo_loadingFaults);
        LinearLayout networkErrorAnim = findViewById(R.id.lo_networkErrorFaults);
        LinearLayout internalErrorAnim = findViewById(R.id.lo_internalErrorFaults);
        LinearLayout noFaultAnim = findViewById(R.id.lo_noFault);

        // Taken by reference from MainActivity; a null list fails inside the try below at
        // packages.size().
        packages = MainActivity.voiceList;

        guideRecycler = findViewById(R.id.history_recycler_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        guideRecycler.setLayoutManager(layoutManager);

        backImage = findViewById(R.id.iv_backExtraGB);

        RelativeLayout homeScreen = findViewById(R.id.iv_back_to_home);
        homeScreen.setOnClickListener(new PeotvGuideOpenMainClickListener(PEOTVGuideActivity.this));

        titleView = findViewById(R.id.title_extraGB);
        SpannableString pageTitle = new SpannableString(String.format("PEO TV Guide"));
        pageTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, pageTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(pageTitle);

        Dialog customAlertDialog = new Dialog(PEOTVGuideActivity.this);
        customAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customAlertDialog.setCancelable(false);
        customAlertDialog.setContentView(R.layout.custom_alert_dialog_layout);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Button okButton = customAlertDialog.findViewById(R.id.btn_alertOk);
        Button cancelButton = customAlertDialog.findViewById(R.id.btn_alertCancel);
        Button addonButton = customAlertDialog.findViewById(R.id.btn_alertAddon);
        TextView headingView = customAlertDialog.findViewById(R.id.tv_alertHeader);
        TextView bodyView = customAlertDialog.findViewById(R.id.tv_alertBody);
        LinearLayout editTextSpace = customAlertDialog.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);
        EditText editTextAdapterView = customAlertDialog.findViewById(R.id.et_valueCustomAlertDialog);

        final CalendarDialog calendarDialog = new CalendarDialog(PEOTVGuideActivity.this);

        backImage.setOnClickListener(new PeotvGuideFinishClickListener(PEOTVGuideActivity.this));

        // Any exception here leaves the recycler INVISIBLE with no adapter set. Causes include a
        // null voiceList, a non-numeric status and a null label. INVISIBLE still takes up
        // layout space. guideChannels keeps whatever was added before the failure.
        try {
            guideChannels = new ArrayList<>();
            for (int i = 0; i < packages.size(); i++) {
                Section section = packages.get(i);
                // Integer.parseInt does not trim, so "01" is read as 1 and included, while "1 "
                // throws and lands in the catch.
                if ((Integer.parseInt(section.status) == 1)) {
                    List<ItemGroup> channelGroups = section.groups;
                    for (int j = 0; j < channelGroups.size(); j++) {
                        ItemGroup channelGroup = channelGroups.get(j);
                        List<Item> channelCategories = channelGroup.items;
                        for (int k = 0; k < channelCategories.size(); k++) {
                            Item channel = channelCategories.get(k);
                            // This is a string comparison, so only a label that is exactly "0" is
                            // skipped; "00" or " 0" is kept.
                            if (!(channel.label).equals("0")) {
                                guideChannels.add(channel);
                            }
                        }
                    }
                }
            }

            // The adapter receives the collected list and this activity twice, once through the
            // qualified this.
            guideAdapter = new TvGuideAdapter(guideChannels, PEOTVGuideActivity.this, this);

            guideRecycler.setItemAnimator(new DefaultItemAnimator());
            guideRecycler.setAdapter(guideAdapter);

        } catch (Exception catchE) {
            // The error layout takes the place of the list. The message and stack trace go to the
            // error log under this class's tag.
            guideRecycler.setVisibility(View.INVISIBLE);
            String logMessage = "Acme Portal PEOTVGuideActivity catch width : catch " + catchE;
            Log.e("PEOTVGuideActivity", logMessage, catchE);
            internalErrorAnim.setVisibility(View.VISIBLE);
        }

        // Runs after the try, so fonts are applied whether or not the list was built.
        ViewGroup v = findViewById(android.R.id.content);
        FontApplier applier = new FontApplier(getAssets(), "Arimo-Regular.ttf");
        applier.apply(v);
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The context check stops an older instance from clearing fields that a newer instance
        // already replaced; the adapter is detached before the references are dropped.
        if (guideRecycler != null && guideRecycler.getContext() == this) {
            guideRecycler.setAdapter(null);
            guideRecycler = null;
            guideAdapter = null;
        }
        // TvGuideAdapter.activity is static and is cleared only while it still points at this
        // instance.
        if (TvGuideAdapter.activity == this) TvGuideAdapter.activity = null;
        super.onDestroy();
    }

}
