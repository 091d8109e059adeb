/*
 * Shows several packages side by side. onCreate takes four item lists from static fields of
 * PEOPackageListCompareActivity and hands them to a ComparePackagesAdapter on a recycler view. It
 * also loads three banner images from intent extras with Glide. The lists are read once, so they
 * must already be filled before this screen starts. The recycler view, adapter, banner URLs and
 * banner views are static. onDestroy resets the views and the adapter only if they are still the
 * ones in this instance's layout.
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
import app.listeners.PeoPackageCompareHomeClickListener;
import app.listeners.PEOPackageCompareCloseListener2;
import app.adapter.ComparePackagesAdapter;
import app.model.Item;
import app.api.ApiClient;

import com.fenvirio.selfcare.retrofit.APIInterface;

import java.util.List;

public class PEOPackageCompareActivity extends Activity {
    public ImageView backButton;
    public TextView titleView;
    public static APIInterface apiInterface;
    /**
     * Plain assignment in onCreate makes these the same list objects as the static fields, not
     * copies. Changes made to those lists elsewhere show up here.
     */
    public List<Item> firstList, secondList, thirdList, fourthList;
    public static RecyclerView recyclerView;
    public static ComparePackagesAdapter adapter;
    /**
     * Each banner URL starts empty and is overwritten from the extras; a missing key sets it to
     * null. Being static, the URLs keep the last instance's values after it is destroyed.
     */
    public static String banner1Url = "", banner2Url = "", banner3Url = "";
    public static ImageView banner1View, banner2View, banner3View;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peo_package_compare);
        DisplayUtils.applyNavigationBarColor(this);
        AppUtils.setStatusBarColor(this.getApplicationContext(), this);
        new ApiClient(this, this);
        apiInterface = ApiClient.createRetrofit().create(APIInterface.class);

        LinearLayout loadingLayout = this.findViewById(R.id.lo_loadingFaults);
        LinearLayout networkErrorLayout = this.findViewById(R.id.lo_networkErrorFaults);
        LinearLayout internalErrorLayout = this.findViewById(R.id.lo_internalErrorFaults);
        LinearLayout noFaultLayout = this.findViewById(R.id.lo_noFault);
        // The four lists are passed to the adapter in this order: first, second, third, then the
        // selected channels.
        firstList = PEOPackageListCompareActivity.channelsFirst;
        secondList = PEOPackageListCompareActivity.channelsSecond;
        thirdList = PEOPackageListCompareActivity.channelsThird;
        fourthList = PEOPackageListCompareActivity.selectedChannels;
        banner1View = this.findViewById(R.id.iv_banner1);
        banner2View = this.findViewById(R.id.iv_banner2);
        banner3View = this.findViewById(R.id.iv_banner3);
        recyclerView = this.findViewById(R.id.history_recycler_list);

        LinearLayoutManager mLayoutManager = LogUtils.newLinearLayoutManager(1, false, 1);
        recyclerView.setLayoutManager(mLayoutManager);

        backButton = this.findViewById(R.id.iv_backExtraGB);

        RelativeLayout homeButton = this.findViewById(R.id.iv_back_to_home);
        PeoPackageCompareHomeClickListener peoPackageCompareHomeClickListener =
                new PeoPackageCompareHomeClickListener(this);
        homeButton.setOnClickListener(peoPackageCompareHomeClickListener);

        /** Sets the Title Text */
        titleView = this.findViewById(R.id.title_extraGB);
        SpannableString sb = new SpannableString(String.format("Packages Compare"));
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

        PEOPackageCompareCloseListener2 pEOPackageCloseListener =
                new PEOPackageCompareCloseListener2(this);
        backButton.setOnClickListener(pEOPackageCloseListener);

        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            // This runs only when extras exist. Without extras, the static URLs keep any earlier
            // values and no banner is loaded.
            banner1Url = extra.getString("banner1");
            banner2Url = extra.getString("banner2");
            banner3Url = extra.getString("banner3");
            // Each banner loads on its own request bound to the application context. A failed load
            // shows ic_blank_image in that banner only.
            com.bumptech.glide.DrawableTypeRequest<String> ivBanner1 = com.bumptech.glide.Glide.with(getApplicationContext()).load(banner1Url);
            ivBanner1.error(R.mipmap.ic_blank_image);
            ivBanner1.into(banner1View);
            com.bumptech.glide.DrawableTypeRequest<String> ivBanner2 = com.bumptech.glide.Glide.with(getApplicationContext()).load(banner2Url);
            ivBanner2.error(R.mipmap.ic_blank_image);
            ivBanner2.into(banner2View);
            com.bumptech.glide.DrawableTypeRequest<String> ivBanner3 = com.bumptech.glide.Glide.with(getApplicationContext()).load(banner3Url);
            ivBanner3.error(R.mipmap.ic_blank_image);
            ivBanner3.into(banner3View);
        }
        // The adapter is built after the lists and views are in place. The item animator is set
        // before the adapter is attached.
        adapter = new ComparePackagesAdapter(firstList, secondList,
                thirdList, fourthList, this, this);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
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
        // findViewById returns this instance's own view, so each static is reset only while it
        // still points there. A newer instance's views and adapter are left alone. The banner URLs
        // and apiInterface are never reset.
        if (recyclerView == findViewById(R.id.history_recycler_list)) {
            recyclerView = null;
            adapter = null;
        }
        if (banner1View == findViewById(R.id.iv_banner1)) {
            banner1View = null;
        }
        if (banner2View == findViewById(R.id.iv_banner2)) {
            banner2View = null;
        }
        if (banner3View == findViewById(R.id.iv_banner3)) {
            banner3View = null;
        }
        super.onDestroy();
    }
}
