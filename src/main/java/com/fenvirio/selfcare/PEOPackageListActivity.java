/*
 * Lists packages. onCreate takes the sections in MainActivity.voiceList, sorts them into two lists
 * by whether each section's status is odd, and shows both through a PackageListAdapter on a
 * recycler view. The back, home and compare buttons each get a listener object given this
 * activity. The recycler view and adapter are static and shared across instances. onDestroy resets
 * them only while the view's context is this instance.
 */
package com.fenvirio.selfcare;

import android.app.Activity;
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.LogUtils;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.FontApplier;
import app.dialog.CalendarDialog;
import app.adapter.PackageListAdapter;
import app.listeners.PEOPackageCloseListener;
import app.listeners.PEOPackageCompareClickListener;
import app.listeners.PEOPackageListHomeClickListener;
import app.model.Section;
import app.api.ApiClient;

import com.fenvirio.selfcare.retrofit.APIInterface;

import java.util.ArrayList;
import java.util.List;

public class PEOPackageListActivity extends Activity {
    public ImageView backButton;
    public Button compareButton;
    public TextView titleView;
    public static APIInterface apiInterface;
    public List<Section> packages, oddPackages, evenPackages;
    public static RecyclerView recyclerView;
    public static PackageListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peo_package_list);
        DisplayUtils.applyNavigationBarColor(this);
        AppUtils.setStatusBarColor(this.getApplicationContext(), this);
        new ApiClient(this, this);
        apiInterface = ApiClient.createRetrofit().create(APIInterface.class);

        LinearLayout loadingLayout = this.findViewById(R.id.lo_loadingFaults);
        LinearLayout networkErrorLayout = this.findViewById(R.id.lo_networkErrorFaults);
        LinearLayout internalErrorLayout = this.findViewById(R.id.lo_internalErrorFaults);
        LinearLayout noFaultLayout = this.findViewById(R.id.lo_noFault);
        // This is the same list object as MainActivity.voiceList, not a copy. It must be non-null
        // before this screen opens, because the loop calls size() on it.
        packages = MainActivity.voiceList;
        recyclerView = this.findViewById(R.id.history_recycler_list);

        LinearLayoutManager mLayoutManager = LogUtils.newLinearLayoutManager(1, false, 1);
        recyclerView.setLayoutManager(mLayoutManager);

        backButton = this.findViewById(R.id.iv_backExtraGB);
        compareButton = this.findViewById(R.id.btn_compare);

        RelativeLayout homeButton = this.findViewById(R.id.iv_back_to_home);
        PEOPackageListHomeClickListener pEOPackageListHomeClickListener = new PEOPackageListHomeClickListener(this);
        homeButton.setOnClickListener(pEOPackageListHomeClickListener);

        /** Sets the Title Text */
        titleView = this.findViewById(R.id.title_extraGB);
        SpannableString sb = new SpannableString(String.format("PEO TV Packages"));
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

        PEOPackageCloseListener pEOPackageCloseListener = new PEOPackageCloseListener(this);
        backButton.setOnClickListener(pEOPackageCloseListener);

        PEOPackageCompareClickListener pEOPackageCompareClickListener =
                new PEOPackageCompareClickListener(this);
        compareButton.setOnClickListener(pEOPackageCompareClickListener);

        // Both lists are rebuilt empty on every onCreate, so sections are never added twice.
        oddPackages = new ArrayList<>();
        evenPackages = new ArrayList<>();

        // Odd status values go to the first list, all others to the second
        for (int i = 0; i < packages.size(); i++) {
            Section section = packages.get(i);

            // The status string is parsed on every pass, and a null or non-numeric status throws
            // NumberFormatException. Worked values: "3" gives 1 and goes to the odd list; "4"
            // gives 0 and goes to the even list. For "-3", Java's % gives -1, so it fails this
            // test and lands in the even list.
            if (Integer.parseInt(section.status) % 2 == 1) {
                // Both branches build a new Section from the same seven fields, so the adapter's
                // lists hold new objects rather than the voiceList entries.
                Section section1 = new Section(section.id, section.title, section.subtitle, section.type,
                        section.status, section.date, section.groups);
                oddPackages.add(section1);
            } else {
                Section section1 = new Section(section.id, section.title, section.subtitle, section.type,
                        section.status, section.date, section.groups);
                evenPackages.add(section1);
            }
        }
        // The odd list is passed first and the even list second. Within each, items keep their
        // order in voiceList.
        adapter = new PackageListAdapter(oddPackages, evenPackages, this, this);
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(animator);
        recyclerView.setAdapter(adapter);

        // The font is applied last, so it reaches every view under the content root.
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
        // A newer instance's recycler view has a different context, so it survives. Only this
        // instance's static view and adapter are reset.
        if (recyclerView != null && recyclerView.getContext() == this) {
            recyclerView = null;
            adapter = null;
        }
        super.onDestroy();
    }
}
