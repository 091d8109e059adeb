/*
 * Shows the gift data package choices. onCreate takes three lists already held statically by
 * GiftDataFragment and builds the card and package adapters around one shared selectionListener.
 * It also prepares the payment WebView and reads the receiver name from the intent. Each slot
 * click fills the summary, reveals PAY NOW and ADD TO BILL, and records the choice in selectedTag,
 * selectedSummary, AppUtils.spareCounter and AppUtils.selectedVolumeUnitKey. No request is sent
 * from this class. The recyclers, adapters, dialog helpers and API service are statics, and
 * onDestroy clears most of them only while they still belong to this instance.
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.GiftDataCloseListener;
import app.listeners.GiftDataListBackListener;
import app.listeners.GiftDataPurchaseListener;
import app.listeners.GiftDataAddToBillListener;
import app.adapter.PackageCardAdapter;
import app.adapter.PackageParentAdapter;
import app.api.ApiClient;
import app.callbacks.ItemClickListener;
import app.dashboard.GiftDataFragment;
import app.dialog.AlertDialogHelper;
import app.dialog.ProgressDialogHelper;
import app.model.ServiceGroup;
import app.model.Slot;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.FontApplier;

import com.fenvirio.selfcare.retrofit.APIInterface;

import java.util.List;

public class GiftDataListActivity extends Activity {

    public ImageView backButton;
    public TextView title;
    public LinearLayout topDescription;
    public LinearLayout topDescriptionDefault;
    public LinearLayout mainCard;
    /**
     * Static, so both recyclers outlive the activity object; onDestroy clears them only when
     * packageRecycler's context is still this instance.
     */
    public static RecyclerView packageRecycler;
    public static RecyclerView cardRecycler;
    public TextView selectedGB;
    public TextView selectedGBValidDays;
    public TextView selectedGBPrice;
    public LinearLayout webViewPayment;
    public WebView wv_payment;
    public Button btn_changePlan;
    public Button btn_dailyUsage;
    public TextView defaultDescription;
    public static AlertDialogHelper navHelper;

    /**
     * Dismissed in every onDestroy, but set to null only by the instance that still owns
     * packageRecycler.
     */
    public static ProgressDialogHelper eventHelper;
    public LinearLayout loadingLayout;
    public LinearLayout noFaultLayout;

    /**
     * These three fields point to the same list objects GiftDataFragment holds, not to copies.
     */
    public List<Slot> packageList;
    public List<Slot> cardList;
    public List<ServiceGroup> packageOptions;

    public String selectedSummary;
    /**
     * Stays null when the activity is started without extras.
     */
    public String receiverName;
    
    /**
     * "-1" means nothing chosen yet. Any value other than "-1" and "std" is parsed as an int and
     * used as a package adapter position.
     */
    public String selectedTag = "-1";


    public static PackageParentAdapter packageAdapter;
    public static PackageCardAdapter cardAdapter;
    public static APIInterface apiService = null;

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
        setContentView(R.layout.activity_get_giftdata_list);

        DisplayUtils.applyNavigationBarColor(this);
        AppUtils.setStatusBarColor(getApplicationContext(), GiftDataListActivity.this);

        new ApiClient(this, this);
        // The ApiClient instance is built with this activity and then discarded; the service comes
        // from the static createRetrofit call.
        apiService = ApiClient.createRetrofit().create(APIInterface.class);

        backButton = findViewById(R.id.iv_backExtraGB);
        RelativeLayout backBtn = findViewById(R.id.iv_back_to_home);
        backBtn.setOnClickListener(new GiftDataListBackListener(GiftDataListActivity.this));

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
        String titleText = String.format("Gift Data");
        SpannableString SpanStringTitle = new SpannableString(titleText);
        SpanStringTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, SpanStringTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set bold
        title.setText(SpanStringTitle);
        
        topDescriptionDefault = findViewById(R.id.lo_top_description_default);
        topDescription = findViewById(R.id.lo_top_description);
        mainCard = findViewById(R.id.lo_maincard);
        LinearLayout beyond = findViewById(R.id.lo_beyond);
        webViewPayment = findViewById(R.id.lo_webViewPayment);

        LinearLayoutManager horizontalLayoutManager_card
                = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        LinearLayoutManager horizontalLayoutManager_cardNew
                = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        LinearLayoutManager horizontalLayoutManager_packageCard
                = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        LinearLayoutManager horizontalLayoutManager_packageInCard
                = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);


        // Each manager is built VERTICAL and then switched to HORIZONTAL, so the card list scrolls
        // sideways.
        horizontalLayoutManager_card.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontalLayoutManager_packageCard.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontalLayoutManager_cardNew.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontalLayoutManager_packageInCard.setOrientation(LinearLayoutManager.HORIZONTAL);

        // The names cross over: cardList takes the fragment's packageList, and packageList takes
        // its innerPackageList.
        cardList = GiftDataFragment.packageList;
        packageList = GiftDataFragment.innerPackageList;
        packageOptions = GiftDataFragment.beyondPackageGroups;

        cardRecycler = findViewById(R.id.card_recycler_list);
        packageRecycler = findViewById(R.id.package_recycler_list);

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
        // JavaScript and DOM storage are enabled for the payment pages loaded later, with the
        // JavaScript lint warning suppressed on this declaration.
        @SuppressLint("SetJavaScriptEnabled") WebSettings webSettings = wv_payment.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        wv_payment.setVerticalScrollBarEnabled(true);
        // Set WebViewClient to handle page load within WebView
        wv_payment.setWebViewClient(new WebViewClient());

        // Overview mode with a wide viewport zooms loaded pages out to the WebView's width.
        wv_payment.getSettings().setLoadWithOverviewMode(true);
        wv_payment.getSettings().setUseWideViewPort(true);

        // The software layer type draws this WebView without hardware acceleration.
        wv_payment.setLayerType(View.LAYER_TYPE_SOFTWARE,null);

        wv_payment.setWebChromeClient(new WebChromeClient());

        navHelper = new AlertDialogHelper(GiftDataListActivity.this);
        eventHelper = new ProgressDialogHelper(GiftDataListActivity.this);

        // Get screen width in pixels
        int screenWidthPx = DisplayUtils.getScreenWidth(GiftDataListActivity.this);
        float cardWidth = 324f;
        int padding = (int) (cardWidth * Resources.getSystem().getDisplayMetrics().density);
        int paddingNew = (screenWidthPx - padding) / 2;
        float realPadding = 15f;
        int realPaddingPx = (int) (realPadding * Resources.getSystem().getDisplayMetrics().density);

        // Centres the 324 dp card less a 15 dp margin. Example: a 1080 px screen at density 3.0
        // gives (1080 - 972) / 2 - 45 = 9 px of left padding.
        mainCard.setPadding(paddingNew - realPaddingPx, 0, 0, 0);

        topDescription.setVisibility(View.GONE);
        topDescriptionDefault.setVisibility(View.VISIBLE);

        String topDescriptionDefaultText = "Select your desired volume from below.\n" + "Then proceed with the options of PAY NOW or ADD TO BILL";
        String topDescriptionDefaultText_default = String.format(topDescriptionDefaultText);
        SpannableString spannableDefaultDescription = new SpannableString(topDescriptionDefaultText_default);
        // highlight "PAY NOW" and "ADD TO BILL"
        int dimTextColorAccount = getColor(R.color.colorPrimaryDark2);
        // The offsets match this exact text. The first sentence plus one newline is 39 characters,
        // so PAY NOW starts at 72, and 72 to 80 covers it and the following space. ADD TO BILL
        // starts at 83 and runs to the end. Rewording needs new offsets.
        spannableDefaultDescription.setSpan(new ForegroundColorSpan(dimTextColorAccount), 72, 80, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int dimTextColorAccount2 = getColor(R.color.colorPrimaryDark2);
        spannableDefaultDescription.setSpan(new ForegroundColorSpan(dimTextColorAccount2), 83, spannableDefaultDescription.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableDefaultDescription.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableDefaultDescription.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set bold
        defaultDescription.setText(spannableDefaultDescription);

        // The action buttons stay hidden until selectionListener shows them on the first
        // selection.
        btn_changePlan.setVisibility(View.GONE);
        btn_dailyUsage.setVisibility(View.GONE);
        
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The key is spelled "reciever", and the starting intent must use the same spelling or
            // the name stays null.
            receiverName = bundle.getString("reciever");
        }

        backButton.setOnClickListener(new GiftDataCloseListener(GiftDataListActivity.this));
        btn_changePlan.setOnClickListener(new GiftDataPurchaseListener(GiftDataListActivity.this));
        btn_dailyUsage.setOnClickListener(new GiftDataAddToBillListener(GiftDataListActivity.this));

        AppUtils.initSecurityProviders(GiftDataListActivity.this);
        // Reset on every creation because spareCounter is a shared static; a selection sets it to
        // the slot's index.
        AppUtils.spareCounter = -1;

        // define implementation once
        this.selectionListener = new ItemClickListener() {
            @Override
            public void onItemClick(
                    Slot slot,
                    View sharedElement,
                    String clickedKey
            ) {

                topDescription.setVisibility(View.VISIBLE);
                topDescriptionDefault.setVisibility(View.GONE);
                btn_changePlan.setVisibility(View.VISIBLE);
                btn_dailyUsage.setVisibility(View.VISIBLE);

                // count and code are joined directly, so a count of 5 and code "GB" read 5GB.
                selectedGB.setText(slot.count + slot.code);
                selectedGBValidDays.setText("(Valid for " + slot.size + " Days)");
                selectedGBPrice.setText("Rs. " + AppUtils.formatAmount(slot.label) + " + Tax");

                selectedGB.setTypeface(null, Typeface.BOLD);
                selectedGBValidDays.setTypeface(null, Typeface.BOLD);
                selectedGBPrice.setTypeface(null, Typeface.BOLD);

                // Trace: the first click on "1" finds "-1" and only records it. A later click on
                // "3" sees "1", which is neither "3" nor "std", so package item 1 is redrawn. A
                // "std" click redraws all packages. A non-numeric previous key other than "std"
                // makes parseInt throw NumberFormatException.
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
                // Always ends as the clicked key, which the next click compares against.
                selectedTag = clickedKey;

                AppUtils.spareCounter = slot.index;
                // Unlike the add-data screen, this one also publishes the chosen slot's unit code
                // through an AppUtils static.
                AppUtils.selectedVolumeUnitKey = slot.code;
                selectedSummary = slot.count + slot.code + " Rs. " + AppUtils.formatAmount(slot.label) + " + Tax";
            }
        };

        // Any exception while building the adapters is only printed to standard output, after
        // which onCreate continues to the font step.
        try {
            // The card adapter gets the activity as its context, while the package adapter below
            // gets the application context.
            cardAdapter = new PackageCardAdapter(cardList, GiftDataListActivity.this, selectionListener);
            cardRecycler.setItemAnimator(new DefaultItemAnimator());
            cardRecycler.setAdapter(cardAdapter);

            packageAdapter = new PackageParentAdapter(packageOptions, getApplicationContext(), selectionListener);
            RecyclerView recyclerView = findViewById(R.id.package_recycler_list);

            // The package list gets a vertical manager, unlike the horizontal card list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            packageRecycler.setItemAnimator(new DefaultItemAnimator());
            packageRecycler.setAdapter(packageAdapter);
            packageRecycler.setLayoutManager(layoutManager);
        } catch (Exception e) {
            System.out.println("Example App BroadbandSummaryActivity Exception :" + e);
        }


        AssetManager assetManager = getAssets();
        String fontPath = "Arimo-Regular.ttf";
        FontApplier fontApplier = new FontApplier(assetManager, fontPath);
        ViewGroup rootView = findViewById(android.R.id.content);
        // Applied last, so every view from the inflated layout receives the Arimo font.
        fontApplier.apply(rootView);
    }

    @Override
    public void onDestroy() {
        // Called before the ownership check, so it runs for every destroyed instance.
        eventHelper.dismiss();
        // Only the instance whose view is still held statically clears the shared fields; a newer
        // instance that has already replaced them keeps its own.
        if (packageRecycler != null && packageRecycler.getContext() == this) {
            packageRecycler = null;
            cardRecycler = null;
            navHelper = null;
            eventHelper = null;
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
