/*
 * Builds the add-data purchase screen. onCreate finds the views, styles the fixed texts and sets
 * up the payment WebView. When the network is up, it also sends the extra-data details request,
 * whose GetExGBResponseCallback is handed this activity. Each item click that reaches
 * selectionListener fills the summary texts, reveals the PAY NOW and ADD TO BILL buttons, and
 * records the choice in selectedTag, selectedSummary and AppUtils.spareCounter. The recyclers,
 * adapters, API service and dialog helpers are static fields, and onDestroy nulls most of them
 * only while they still belong to this instance.
 */
package com.fenvirio.selfcare;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.GetExGBCloseClick;
import app.listeners.GetExGBResponseCallback;
import app.listeners.GetExGbAddToBillClickListener;
import app.listeners.GetExGbPayNowClickListener;
import app.listeners.GetExGbToMainClickListener;
import app.adapter.PackageCardAdapter;
import app.adapter.PackageParentAdapter;
import app.api.ApiClient;
import app.callbacks.ItemClickListener;
import app.dialog.AlertDialogHelper;
import app.dialog.ProgressDialogHelper;
import app.model.Slot;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.FontApplier;

import storage.PrefsUtils;

import com.fenvirio.selfcare.retrofit.APIInterface;

import java.util.List;

public class GetExGBActivity extends Activity {

    /**
     * Replaced with a fresh Retrofit service on every onCreate, so the last created instance's
     * service is the one reachable through this static.
     */
    public static APIInterface apiService= null;
    /**
     * Created in onCreate and bound to this activity; onDestroy dismisses it but never sets it to
     * null.
     */
    public static ProgressDialogHelper detailsHelper;
    public static AlertDialogHelper errorHelper;
    public LinearLayout loadingLayout;
    public LinearLayout noFaultLayout;
    public ImageView backButton;
    public TextView title;
    public LinearLayout topDescription;
    public LinearLayout topDescriptionDefault;
    /**
     * Static, so both recyclers outlive the activity object; onDestroy clears them only when
     * cardRecycler's context is still this instance.
     */
    public static RecyclerView packageRecycler;
    public static RecyclerView cardRecycler;
    public LinearLayout mainCard;
    public LinearLayout webViewPayment;
    public TextView selectedGB;
    public TextView selectedGBValidDays;
    public TextView selectedGBPrice;
    public List<Slot> packageList;
    public List<Slot> cardList;
    /**
     * selectionListener notifies both adapters on every click, but this class never assigns them,
     * so both must be set before the first item click.
     */
    public static PackageParentAdapter packageAdapter;
    public static PackageCardAdapter cardAdapter;
    /**
     * Key of the previous click, with "-1" meaning nothing chosen yet. Any value other than "-1"
     * and "std" is later passed to Integer.parseInt as an adapter position, so such keys must be
     * numeric strings.
     */
    public String selectedTag = "-1";
    public WebView wv_payment;
    public Button btn_changePlan;
    public Button btn_dailyUsage;
    /**
     * Null until the first selection; then it holds the count, code and formatted price of the
     * chosen slot.
     */
    public String selectedSummary;
    public TextView defaultDescription;
    public ItemClickListener selectionListener;
    @Override
    public void onBackPressed() {
        if (wv_payment.canGoBack()) {
            wv_payment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_extragb);

        DisplayUtils.applyNavigationBarColor(this);
        AppUtils.setStatusBarColor(getApplicationContext(), GetExGBActivity.this);

        // The ApiClient instance is built with this activity and then discarded; the service comes
        // from the static createRetrofit call on the next line.
        new ApiClient(this, this);
        apiService = ApiClient.createRetrofit().create(APIInterface.class);

        backButton = findViewById(R.id.iv_backExtraGB);

        RelativeLayout backBtn = findViewById(R.id.iv_back_to_home);
        backBtn.setOnClickListener(new GetExGbToMainClickListener(GetExGBActivity.this));

        loadingLayout = findViewById(R.id.lo_loadingFaults);
        LinearLayout networkErrorLayout = findViewById(R.id.lo_networkErrorFaults);
        LinearLayout internalErrorLayout = findViewById(R.id.lo_internalErrorFaults);
        noFaultLayout = findViewById(R.id.lo_noFault);

        selectedGB = findViewById(R.id.tv_selectedGB);
        selectedGBValidDays = findViewById(R.id.tv_selectedGBValidDays);
        selectedGBPrice = findViewById(R.id.tv_selectedGBPrice);
        TextView perPrice = findViewById(R.id.tv_per_price);
        defaultDescription = findViewById(R.id.tv_default_text);

        title = findViewById(R.id.title_extraGB);
        String titleText = String.format("Add Data");
        SpannableString SpanStringTitle = new SpannableString(titleText);
        SpanStringTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, SpanStringTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set bold
        title.setText(SpanStringTitle);

        topDescriptionDefault = findViewById(R.id.lo_top_description_default);
        topDescription = findViewById(R.id.lo_top_description);
        mainCard = findViewById(R.id.lo_maincard);
        LinearLayout beyond = findViewById(R.id.lo_beyond);
        webViewPayment = findViewById(R.id.lo_webViewPayment);


        cardRecycler = findViewById(R.id.card_recycler_list);
        packageRecycler = findViewById(R.id.package_recycler_list);


        LinearLayoutManager horizontalLayoutManager_card
                = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        LinearLayoutManager horizontalLayoutManager_cardNew
                = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        LinearLayoutManager horizontalLayoutManager_packageCard
                = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        LinearLayoutManager horizontalLayoutManager_packageInCard
                = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);


        // Each manager is constructed VERTICAL and then switched to HORIZONTAL, so the card list
        // attached below scrolls sideways.
        horizontalLayoutManager_card.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontalLayoutManager_packageCard.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontalLayoutManager_cardNew.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontalLayoutManager_packageInCard.setOrientation(LinearLayoutManager.HORIZONTAL);

        cardRecycler.setLayoutManager(horizontalLayoutManager_card);

        btn_changePlan = findViewById(R.id.btn_changePlan);
        btn_dailyUsage = findViewById(R.id.btn_dailyUsage);
        String payNow = String.format("PAY NOW");
        SpannableString SpanString_new_package = new SpannableString(payNow);
        SpanString_new_package.setSpan(new StyleSpan(Typeface.BOLD), 0, SpanString_new_package.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set bold
        btn_changePlan.setText(SpanString_new_package);

        String addToBill = String.format("ADD TO BILL");
        SpannableString SpanString_add_to_bill = new SpannableString(addToBill);
        SpanString_add_to_bill.setSpan(new StyleSpan(Typeface.BOLD), 0, SpanString_add_to_bill.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set bold
        btn_dailyUsage.setText(SpanString_add_to_bill);

        wv_payment = findViewById(R.id.wv_payment);
        // JavaScript and DOM storage are enabled for the payment pages loaded into this view
        // later; the lint warning for enabling JavaScript is suppressed on this declaration.
        @SuppressLint("SetJavaScriptEnabled") WebSettings webSettings = wv_payment.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        wv_payment.setVerticalScrollBarEnabled(true);

        // Set WebViewClient to handle page load within WebView
        wv_payment.setWebViewClient(new WebViewClient());

        // Overview mode together with a wide viewport zooms pages out to fit the WebView's width.
        wv_payment.getSettings().setLoadWithOverviewMode(true);
        wv_payment.getSettings().setUseWideViewPort(true);

        // Software layer type means the WebView is drawn without hardware acceleration.
        wv_payment.setLayerType(View.LAYER_TYPE_SOFTWARE,null);

        wv_payment.setWebChromeClient(new WebChromeClient());

        // Both helpers are stored in statics and bound to this activity, so they stay reachable
        // after onCreate returns; onDestroy treats them differently.
        detailsHelper = new ProgressDialogHelper(GetExGBActivity.this);
        errorHelper = new AlertDialogHelper(GetExGBActivity.this);

        // Get screen width in pixels
        int screenWidthPx = DisplayUtils.getScreenWidth(GetExGBActivity.this);
        float cardWidth = 324f;
        // Converts the 324 dp card width to pixels using the system display density rather than
        // this activity's resources.
        int padding = (int) (cardWidth * Resources.getSystem().getDisplayMetrics().density);
        int paddingNew = (screenWidthPx - padding) / 2;
        float realPadding = 15f;
        int realPaddingPx = (int) (realPadding * Resources.getSystem().getDisplayMetrics().density);

        // Left padding centres a card, less a 15 dp margin. Example: on a 1080 px screen at
        // density 3.0, padding = 972, paddingNew = (1080 - 972) / 2 = 54, realPaddingPx = 45, so
        // the left padding is 9 px.
        mainCard.setPadding(paddingNew - realPaddingPx, 0, 0, 0);

        // The default instructions show until the first selection, when selectionListener swaps in
        // the summary block.
        topDescription.setVisibility(View.GONE);
        topDescriptionDefault.setVisibility(View.VISIBLE);

        String topDescriptionDefaultText = "Select your desired volume from below." + "\n\nThen proceed with the options of PAY NOW or ADD TO BILL";
        String topDescriptionDefaultText_default = String.format(topDescriptionDefaultText);
        SpannableString spannableDefaultDescription = new SpannableString(topDescriptionDefaultText_default);
        // highlight "PAY NOW" and "ADD TO BILL"
        int dimTextColorAccount = getColor(R.color.colorPrimaryDark2);
        // These colour offsets are tied to this exact text. The first sentence plus two newlines
        // is 40 characters, so PAY NOW starts at 73, and 73 to 81 covers it and the space after
        // it. ADD TO BILL starts at 84 and runs to the end. Any change to the wording needs new
        // offsets.
        spannableDefaultDescription.setSpan(new ForegroundColorSpan(dimTextColorAccount), 73, 81, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int dimTextColorAccount2 = getColor(R.color.colorPrimaryDark2);
        spannableDefaultDescription.setSpan(new ForegroundColorSpan(dimTextColorAccount2), 84, spannableDefaultDescription.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableDefaultDescription.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableDefaultDescription.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set bold
        defaultDescription.setText(spannableDefaultDescription);
        defaultDescription.setTypeface(null, Typeface.BOLD); // also bold at runtime

        // Both action buttons stay hidden until selectionListener shows them for a chosen slot.
        btn_changePlan.setVisibility(View.GONE);
        btn_dailyUsage.setVisibility(View.GONE);
        backButton.setOnClickListener(new GetExGBCloseClick(GetExGBActivity.this));
        btn_changePlan.setOnClickListener(new GetExGbPayNowClickListener(GetExGBActivity.this));
        btn_dailyUsage.setOnClickListener(new GetExGbAddToBillClickListener(GetExGBActivity.this));

        AppUtils.initSecurityProviders(GetExGBActivity.this);
        // spareCounter is a shared static in AppUtils, so it is reset to -1 on every creation;
        // selectionListener later sets it to the chosen slot's index.
        AppUtils.spareCounter = -1;

        // define implementation once
        this.selectionListener = new ItemClickListener() {
            @Override
            public void onItemClick(
                    Slot slot,
                    View sharedElement,
                    String clickedKey
            ) {
                // Every selection repeats these visibility changes; after the first one they are
                // already in this state.
                topDescription.setVisibility(View.VISIBLE);
                topDescriptionDefault.setVisibility(View.GONE);
                btn_changePlan.setVisibility(View.VISIBLE);
                btn_dailyUsage.setVisibility(View.VISIBLE);

                // count and code are joined with no separator, so a count of 10 and code "GB" show
                // as 10GB.
                selectedGB.setText(slot.count + slot.code);
                selectedGBValidDays.setText("(Valid for " + slot.size + " Days)");
                selectedGBPrice.setText("Rs. " + AppUtils.formatAmount(slot.label) + " + Tax");

                selectedGB.setTypeface(null, Typeface.BOLD);
                selectedGBValidDays.setTypeface(null, Typeface.BOLD);
                selectedGBPrice.setTypeface(null, Typeface.BOLD);

                // Trace: the first click on key "2" finds "-1" and only records it. A later click
                // on "5" sees "2", which is neither "5" nor "std", so package item 2 is redrawn. A
                // "std" click redraws the whole package list instead.
                if (clickedKey.equals("std")) {
                    packageAdapter.notifyDataSetChanged();
                } else {
                    if (selectedTag.equals("-1")) {
                        selectedTag = clickedKey;
                    } else if (!selectedTag.equals(clickedKey) && !selectedTag.equals("std")) {
                        packageAdapter.notifyItemChanged(Integer.parseInt(selectedTag));
                    } else {
                        selectedTag = clickedKey;
                    }
                }

                // refresh the slot cards
                cardAdapter.notifyDataSetChanged();
                // Always ends as the clicked key, which is what the next click compares against.
                selectedTag = clickedKey;

                // The chosen slot's index leaves this activity through the AppUtils static, where
                // it replaces the -1 set in onCreate.
                AppUtils.spareCounter = slot.index;
                // The same text as the three summary views, joined into one string that other
                // classes can read from this public field.
                selectedSummary = slot.count + slot.code + " Rs. " + AppUtils.formatAmount(slot.label) + " + Tax";
            }
        };

        // Without a network only a dialog appears; no request is sent and loadingLayout keeps its
        // layout-defined visibility.
        if (AppUtils.isNetworkAvailable(GetExGBActivity.this)) {
            // A missing token gives an empty string, so the authorisation header becomes just
            // "bearer ".
            String token = PrefsUtils.getString(GetExGBActivity.this, "ACCESS_TOKEN", "");
            loadingLayout.setVisibility(View.VISIBLE);
            noFaultLayout.setVisibility(View.GONE);

            // The call is asynchronous: onCreate returns before any reply, and
            // GetExGBResponseCallback gets this activity to finish the loading.
            apiService.getExtraGbDetails("bearer " + token, "application/x-www-form-urlencoded", "YOUR_API_KEY", AppUtils.subscribeIdKey, AppUtils.packageNameKey)
                    .enqueue(new GetExGBResponseCallback(GetExGBActivity.this));
        } else {
            AppUtils.showMessageDialog(GetExGBActivity.this, "No Internet", getString(R.string.network_error_msg_english));
        }

        AssetManager assetManager = getAssets();
        String fontPath = "Arimo-Regular.ttf";
        FontApplier fontApplier = new FontApplier(assetManager, fontPath);
        ViewGroup rootView = findViewById(android.R.id.content);
        // Runs after setContentView and all the setup above, so every view in the inflated layout
        // receives the Arimo font.
        fontApplier.apply(rootView);
    }

    @Override
    public void onDestroy() {
        // Dismissed before the ownership check, so this happens for every destroyed instance.
        detailsHelper.dismiss();
        // The context check lets only the instance that owns the current static views clear them;
        // if a newer instance has already replaced them, its statics are left untouched.
        if (cardRecycler != null && cardRecycler.getContext() == this) {
            // detailsHelper stays: GetExGBCallback and GetExGbResponseCallback dismiss it when a
            // reply comes after the screen has closed.
            errorHelper = null;
            packageRecycler = null;
            cardRecycler = null;
            packageAdapter = null;
            cardAdapter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
