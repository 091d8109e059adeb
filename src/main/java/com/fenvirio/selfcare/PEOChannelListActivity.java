/*
 * Shows a package's channels in two tabs, "Current" and "Ala-Carte", each laid out in three
 * columns. onCreate reads the shared group list from PackageListAdapter.channels. It puts every
 * group named exactly "Ala-Carte" into one list and all other groups into the other. It then deals
 * each list's items into three column lists by position, skipping items labelled "0".
 * setupViewPager passes those column lists to the two tab fragments, and the custom font is then
 * applied to the whole content view.
 */
package com.fenvirio.selfcare;

import app.common.LogUtils;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.PeoChannelHomeClickListener;
import app.listeners.PeoChannelBackClickListener;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.FontApplier;
import app.dialog.CalendarDialog;
import app.adapter.FragmentTabAdapter;
import app.adapter.PackageListAdapter;
import app.dashboard.AllListFragment;
import app.dashboard.PreviousListFragment;
import app.model.Item;
import app.model.ItemGroup;
import app.api.ApiClient;

import com.google.android.material.tabs.TabLayout;
import com.fenvirio.selfcare.retrofit.APIInterface;

import java.util.ArrayList;
import java.util.List;

public class PEOChannelListActivity extends AppCompatActivity {

    public ImageView backImage;
    /**
     * Static and replaced on each create with a service built from ApiClient.createRetrofit().
     */
    public static APIInterface apiService;
    public ViewPager viewPager;
    /**
     * The same list object as PackageListAdapter.channels, not a copy. It must be non-null when
     * this activity is created, or the loop over its size throws.
     */
    public List<ItemGroup> channelList;
    public List<Item> currentList;
    public List<Item> alaCarteList;
    /**
     * The three column lists for each tab, filled once in onCreate and handed to the fragments by
     * reference.
     */
    public List<Item> currentListFirst;
    public List<Item> currentListSecond;
    public List<Item> currentListThird;
    public List<Item> alaCarteListFirst;
    public List<Item> alaCarteListSecond;
    public List<Item> alaCarteListThird;
    public TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The tabs are built afresh on every create. The saved tab fragments are not handed back:
        // they take their data in their constructors, so they could not be rebuilt.
        super.onCreate(null);
        setContentView(R.layout.activity_peo_channel_list);
        DisplayUtils.applyNavigationBarColor(this);
        AppUtils.setStatusBarColor(getApplicationContext(),this);

        // The service comes from the static createRetrofit; the instance built here is not used to
        // make it.
        ApiClient retrofitClient = new ApiClient(this, this);
        apiService = ApiClient.createRetrofit().create(APIInterface.class);

        LinearLayout loader = findViewById(R.id.lo_loadingFaults);
        LinearLayout networkError = findViewById(R.id.lo_networkErrorFaults);
        LinearLayout internalError = findViewById(R.id.lo_internalErrorFaults);
        LinearLayout noFault = findViewById(R.id.lo_noFault);

        backImage = findViewById(R.id.iv_backExtraGB);

        RelativeLayout backButton = findViewById(R.id.iv_back_to_home);
        backButton.setOnClickListener(new PeoChannelHomeClickListener(this));

        tvTitle= findViewById(R.id.title_extraGB);

        viewPager = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // Linked before the adapter is set; the tab titles come from the adapter's titleList once
        // setupViewPager installs it.
        tabLayout.setupWithViewPager(viewPager);
        channelList = PackageListAdapter.channels;
        String stringValue = String.format("Channel List");


        SpannableString content = new SpannableString(stringValue);

        // Bolds the whole title, from index 0 to its full length.
        content.setSpan(new StyleSpan(Typeface.BOLD), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(content);

        //----------------Error alert--------------
        final Dialog alertDialog = new Dialog(PEOChannelListActivity.this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setCancelable(false);
        alertDialog.setContentView(R.layout.custom_alert_dialog_layout);
        Button dialogButton = (Button) LogUtils.findDialogView(0,alertDialog.getWindow(), alertDialog, R.id.btn_alertOk);
        Button dialogButton2 = alertDialog.findViewById(R.id.btn_alertCancel);
        Button dialogButton3 = alertDialog.findViewById(R.id.btn_alertAddon);
        TextView dialogHeaderText = alertDialog.findViewById(R.id.tv_alertHeader);
        TextView dialogBodyText = alertDialog.findViewById(R.id.tv_alertBody);
        LinearLayout dialogEditLayout = alertDialog.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);
        EditText editTextCustom = alertDialog.findViewById(R.id.et_valueCustomAlertDialog);
        CalendarDialog historyCalendarDialog = new CalendarDialog(PEOChannelListActivity.this);

        backImage.setOnClickListener(new PeoChannelBackClickListener(this));

        currentListFirst = new ArrayList<>();
        currentListSecond = new ArrayList<>();
        currentListThird = new ArrayList<>();
        alaCarteListFirst = new ArrayList<>();
        alaCarteListThird = new ArrayList<>();
        alaCarteListSecond = new ArrayList<>();
        currentList = new ArrayList<>();
        alaCarteList = new ArrayList<>();
        // The group name must match "Ala-Carte" exactly, case included. Groups keep their list
        // order, and their items are appended one after another.
        for (int j = 0; j < channelList.size(); j++) {
            ItemGroup item = channelList.get(j);
            if (item.groupName.equals("Ala-Carte")) {
                alaCarteList.addAll(item.items);
            } else {
                currentList.addAll(item.items);
            }
        }
        // Spread the visible channels over three columns
        for (int i = 0; i < alaCarteList.size(); i++) {
            // The column comes from the item's index in the full list, not its rank among visible
            // items, so hidden items leave gaps. For items 0 to 5 with item 1 labelled "0": the
            // first column gets 0 and 3, the second gets 4, the third gets 2 and 5.
            if(!alaCarteList.get(i).label.equals("0")) {
                if (i % 3 == 0) {
                    alaCarteListFirst.add(alaCarteList.get(i));
                }
                if (i % 3 == 1) {
                    alaCarteListSecond.add(alaCarteList.get(i));
                }
                if (i % 3 == 2) {
                    alaCarteListThird.add(alaCarteList.get(i));
                }
            }
        }

        // Same three-way split for the current channels, with the same hiding rule.
        for (int i = 0; i < currentList.size(); i++) {
            if(!currentList.get(i).label.equals("0")) {
                if (i % 3 == 0) {
                    currentListFirst.add(currentList.get(i));
                }
                if (i % 3 == 1) {
                    currentListSecond.add(currentList.get(i));
                }
                if (i % 3 == 2) {
                    currentListThird.add(currentList.get(i));
                }
            }
        }
        // Must run after the column lists are filled, since the fragments take them in their
        // constructors.
        setupViewPager(viewPager);
        // Applied last, so it reaches the views already in the content tree. The font file is
        // loaded from the app's assets.
        FontApplier fontApplier = new FontApplier(getAssets(), "Arimo-Regular.ttf");
        fontApplier.applyFont((ViewGroup) findViewById(android.R.id.content));

    }

    /**
     * Tab order follows the order of the adds, and each title sits at the same index in titleList
     * as its fragment in fragmentList, so the two lists must stay in step.
     */
    private void setupViewPager(ViewPager viewPager) {
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        AllListFragment currentFragment = new AllListFragment(currentListFirst,currentListSecond,currentListThird,this);
        adapter.fragmentList.add(currentFragment);
        adapter.titleList.add("Current");
        PreviousListFragment alaCarteFragment = new PreviousListFragment(alaCarteListFirst,alaCarteListSecond,alaCarteListThird,this);
        adapter.fragmentList.add(alaCarteFragment);
        adapter.titleList.add("Ala-Carte");
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        // Does nothing beyond the superclass; the lists are not rebuilt on resume.
        super.onResume();
    }
}
