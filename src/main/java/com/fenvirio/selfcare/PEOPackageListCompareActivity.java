/*
 * Shows the PEO TV packages for comparison. onCreate reads the section list shared through
 * MainActivity.voiceList and splits it by the parity of each section's numeric status into two new
 * lists. It gathers the channels of status-1 sections into the static selectedChannels. A
 * PackageCompareAdapter takes both lists plus the full list and drives a vertical RecyclerView,
 * while listeners built with this activity handle back, home and the compare button, which starts
 * disabled. The recycler, adapter and button are static and shared beyond one instance, so
 * onDestroy clears them only when they still belong to this instance.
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

import app.listeners.PEOCompareListener;
import app.listeners.PEOPackageCompareBackListener;
import app.listeners.PEOPackageCompareCloseListener;
import app.adapter.PackageCompareAdapter;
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

public class PEOPackageListCompareActivity extends Activity {
    /**
     * Static lists outlive the activity and are visible to every instance; selectedChannels is
     * replaced with a new list on each onCreate, so channels gathered by an earlier instance are
     * dropped.
     */
    public static List<Item> channelsFirst, channelsSecond, channelsThird, selectedChannels;
    public static RecyclerView packageRecycler;
    public static PackageCompareAdapter packageAdapter;
    public TextView titleView;
    public ImageView backImage;
    public List<Section> packages;
    public static APIInterface apiInterface;
    /**
     * Static like the recycler and adapter, so onDestroy clears it together with them under the
     * same ownership check.
     */
    public static Button compareButton;
    public List<ItemGroup> channelGroupsFirst, channelGroupsSecond, channelGroupsThird;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peo_package_compare_list);

        DisplayUtils.applyNavigationBarColor(this);
        AppUtils.setStatusBarColor(getApplicationContext(), this);

        new ApiClient(this, this );
        // apiInterface is static, so each onCreate replaces the interface shared by every
        // instance; the ApiClient is constructed with this activity before the static
        // createRetrofit call.
        apiInterface = ApiClient.createRetrofit().create(APIInterface.class);

        LinearLayout loadingAnim = findViewById(R.id.lo_loadingFaults);
        LinearLayout networkErrorAnim = findViewById(R.id.lo_networkErrorFaults);
        LinearLayout internalErrorAnim = findViewById(R.id.lo_internalErrorFaults);
        LinearLayout noFaultAnim = findViewById(R.id.lo_noFault);

        // The list is taken by reference from MainActivity with no null check; a null list throws
        // at packages.size() below, and nothing in onCreate catches it.
        packages = MainActivity.voiceList;

        packageRecycler = findViewById(R.id.history_recycler_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        packageRecycler.setLayoutManager(layoutManager);

        backImage = findViewById(R.id.iv_backExtraGB);
        compareButton = findViewById(R.id.btn_compare);
        // The compare button starts disabled and is drawn with the disabled background; nothing in
        // this file enables it.
        compareButton.setEnabled(false);
        compareButton.setBackground(getResources().getDrawable(R.drawable.button_disabled));

        RelativeLayout homeScreen = findViewById(R.id.iv_back_to_home);
        homeScreen.setOnClickListener(new PEOPackageCompareBackListener(PEOPackageListCompareActivity.this));

        titleView = findViewById(R.id.title_extraGB);
        SpannableString pageTitle = new SpannableString(String.format("PEO TV Packages"));
        pageTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, pageTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(pageTitle);

        Dialog customAlertDialog = new Dialog(PEOPackageListCompareActivity.this);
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

        final CalendarDialog calendarDialog = new CalendarDialog(PEOPackageListCompareActivity.this);

        backImage.setOnClickListener(new PEOPackageCompareCloseListener(PEOPackageListCompareActivity.this));
        compareButton.setOnClickListener(new PEOCompareListener(PEOPackageListCompareActivity.this));


        ArrayList<Section> packageSectionsSD = new ArrayList<>();
        ArrayList<Section> packageSectionsRed = new ArrayList<>();

        selectedChannels = new ArrayList<>();

        // Each section lands in exactly one of the two lists. Example: "3" gives 3 % 2 == 1 and
        // goes to packageSectionsRed, while "-1" gives -1 % 2 == -1 in Java and so goes to
        // packageSectionsSD with the even codes. A status that is not an integer throws
        // NumberFormatException here.
        for (int i = 0; i < packages.size(); i++) {
            Section section = packages.get(i);
            // odd package codes go to the first list, even ones to the second
            if ((Integer.parseInt(section.status)) % 2 == 1) {
                // Both branches build a new Section object from the same field values, so the
                // split lists hold their own Section objects rather than the ones in voiceList.
                Section packageSect = new Section(section.id, section.title, section.subtitle, section.type, section.status, section.date, section.groups);
                packageSectionsRed.add(packageSect);
            } else {
                Section packageSect = new Section(section.id, section.title, section.subtitle, section.type, section.status, section.date, section.groups);
                packageSectionsSD.add(packageSect);
            }

            // Only sections with code 1 feed selectedChannels. A channel is kept unless its
            // label is exactly "0". A null label throws. Two sections with code 1 would
            // add their channels twice.
            if (Integer.parseInt(section.status) == 1) {
                List<ItemGroup> channelGroups = section.groups;
                for (int j = 0; j < channelGroups.size(); j++) {
                    ItemGroup channelGroup = channelGroups.get(j);
                    List<Item> channelCategories = channelGroup.items;
                    for (int k = 0; k < channelCategories.size(); k++) {
                        Item channel = channelCategories.get(k);
                        if (!(channel.label).equals("0")) {
                            selectedChannels.add(channel);

                        }
                    }
                }
            }
        }

        // The adapter gets the odd-status list, the even-status list and the full list in that
        // order, plus this activity twice, once through the qualified this.
        packageAdapter = new PackageCompareAdapter(packageSectionsRed, packageSectionsSD, packages, PEOPackageListCompareActivity.this, this);

        packageRecycler.setItemAnimator(new DefaultItemAnimator());
        packageRecycler.setAdapter(packageAdapter);


        // Fonts are applied to the content view tree last, after the title and the recycler have
        // been set up.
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
        // The static fields are cleared only when the recycler was created by this instance, so a
        // newer instance that already replaced them keeps its own; selectedChannels and
        // apiInterface are left as they are.
        if (packageRecycler != null && packageRecycler.getContext() == this) {
            packageRecycler = null;
            packageAdapter = null;
            compareButton = null;
        }
        super.onDestroy();
    }

}
