/*
 * Shows a bill summary screen. onCreate binds views, fills the summary from intent extras (or "NA"
 * when there are none), wires click listeners and, when a network is available, enqueues a
 * bill-history request whose callback receives this activity. The Retrofit interface and the
 * history RecyclerView are held in static fields, so they can be reached without an instance;
 * onDestroy clears the recycler only if it still belongs to this instance. The collapsible
 * bill-details section is tracked by the expanded flag, and display strings are bold-styled with
 * SpannableString before being set.
 */
package com.fenvirio.selfcare;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.BillHistoryCloseListener;
import app.listeners.BillHistoryEBillListener;
import app.listeners.BillHistoryHomeClickListener;
import app.listeners.BillHistoryPayClickListener;
import app.listeners.BillHistoryPayListener;
import app.listeners.BillHistoryResponseCallback;
import app.listeners.BillHistoryToggleListener;
import app.adapter.BillHistoryAdapter;
import app.api.ApiClient;
import app.dialog.CalendarDialog;
import app.model.ContactInfo;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.FontApplier;

import storage.PrefsUtils;

import com.fenvirio.selfcare.retrofit.APIInterface;

import java.util.List;

public class BillHistoryActivity extends Activity {
    /**
     * Shared statically and replaced by every onCreate, so it holds the client built by the most
     * recently created instance.
     */
    public static APIInterface apiInterface;
    /**
     * Static reference to the history list; onDestroy nulls it only when its context is the
     * activity being destroyed, so a newer instance's list is kept.
     */
    public static RecyclerView historyRecycler;
    public ImageView backButton;
    public TextView extraGbTitle;
    public static BillHistoryAdapter  billAdapter;
    public LinearLayout loadingLayout, noFaultLayout, vasServicesLayout, billDetailsHeader, billDetailsBody, billOpenLayout,billDetailsBodyContent,lastPaymentDateLayout;
    public Animation slideUpAnimation, slideDownAnimation;
    public ImageView billArrow;
    public Button payBillButton , payBillButton1;

    public TextView  lastBillView, lastBillDateView,totalPayable;
    public Button activateEbillButton;
    public TextView billHistoryTitle;
    public List<ContactInfo> bills;
    /**
     * Summary values taken from the launching intent; username and dataBundle start empty but take
     * whatever the extras hold, which is null when a key is absent.
     */
    public String lastPayment,username = "", dataBundle = "",outstandingBalance,  lastBillDate,billAmount;
    /**
     * Whether the bill-details body is open; it is false on every new instance, so onCreate always
     * takes the expanding branch.
     */
    public boolean expanded = false;
    public TextView lastPaymentAmountView, lastPaymentDateView;
    public TextView billDetailsHeaderOpen, billDetailsHeaderClosed;
    public String lastPaymentDate ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bill_history);
        DisplayUtils.applyNavigationBarColor(this);

        //status bar color change
        AppUtils.setStatusBarColor(getApplicationContext(), this);

        //initialize API
        new ApiClient(BillHistoryActivity.this, BillHistoryActivity.this);
        // The ApiClient is constructed with this activity before createRetrofit is called, and the
        // resulting interface is stored in the static field.
        apiInterface     = ApiClient.createRetrofit().create(APIInterface.class);

        //init layouts
        loadingLayout   = findViewById(R.id.lo_loadingFaults);
        LinearLayout networkErrorLayout= findViewById(R.id.lo_networkErrorFaults);
        LinearLayout internalErrorLayout= findViewById(R.id.lo_internalErrorFaults);
        noFaultLayout   = findViewById(R.id.lo_noFault);

        billDetailsHeader = findViewById(R.id.lo_billDetailsHeader);
        billDetailsBody = findViewById(R.id.lo_billDetailsBody);
        billOpenLayout = findViewById(R.id.lo_billopen);
        LinearLayout billDetailsBodyLoading = findViewById(R.id.lo_sbillDetailsBodyLoading);
        billDetailsBodyContent = findViewById(R.id.lo_billDetailsBodyContent);
        lastPaymentDateLayout = findViewById(R.id.lo_lastPaymentDate);
        LinearLayout lastPaymentDateBody = findViewById(R.id.lo_lastPaymentDateBody);
        LinearLayout lastBillDateLayout = findViewById(R.id.lo_lastBillDate);
        LinearLayout lastBillDateBody = findViewById(R.id.lo_lastBillDateBody);
        vasServicesLayout   = findViewById(R.id.lo_vas_services);
        vasServicesLayout.setVisibility(View.GONE);

        billArrow   = findViewById(R.id.iv_billUpDownArrow);
        ImageView lastPaymentDateArrow   = findViewById(R.id.iv_lastPaymentDateUpDownArrow);
        ImageView lastBillDateArrow   = findViewById(R.id.iv_lastBillDateUpDownArrow);
        View billEmpty = findViewById(R.id.vw_lastPaymentDateEmpty);
        View lastEmptyline = findViewById(R.id.vw_lastBillDateEmpty);
        payBillButton   = findViewById(R.id.btn_payBillMain);
        payBillButton1   = findViewById(R.id.btn_payBillMain1);
        activateEbillButton   = findViewById(R.id.btn_activateEbill);
        totalPayable= findViewById(R.id.tv_totalPayable);

        lastBillView= findViewById(R.id.tv_lastBill);

        lastBillDateView   = findViewById(R.id.tv_lastBillDate);
        lastPaymentAmountView   = findViewById(R.id.tv_lastPaymentAmount);
        lastPaymentDateView   = findViewById(R.id.tv_lastPaymentDate);
        billDetailsHeaderOpen = findViewById(R.id.tv_billDetailsHeader_open);
        billDetailsHeaderClosed = findViewById(R.id.tv_billDetailsHeader_closed);
        //initialize animations
        slideUpAnimation = AnimationUtils.loadAnimation(BillHistoryActivity.this, R.anim.slide_up);
        slideDownAnimation = AnimationUtils.loadAnimation(BillHistoryActivity.this, R.anim.slide_down);

        //initialize recyclerview
        historyRecycler = findViewById(R.id.history_recycler_list);
        // Vertical, non-reversed layout, so history rows stack top to bottom.
        LinearLayoutManager layoutManager=new LinearLayoutManager(BillHistoryActivity.this, LinearLayoutManager.VERTICAL, false);
        historyRecycler.setLayoutManager(layoutManager);


        //init buttons
        backButton = findViewById(R.id.iv_backExtraGB);
        RelativeLayout homeButton  = findViewById(R.id.iv_back_to_home);
        homeButton.setOnClickListener(new BillHistoryHomeClickListener(this));


        extraGbTitle    = findViewById(R.id.title_extraGB);
        billHistoryTitle    = findViewById(R.id.title_extraGB1);

        //middle font adjust
        String str = String.format("Bill");
        SpannableString spannable = new SpannableString(str);
        StyleSpan boldSpan1 = new StyleSpan(Typeface.BOLD);
        spannable.setSpan(boldSpan1, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        extraGbTitle.setText(spannable);

        //middle font adjust
        String billString = String.format("Bill History");
        SpannableString spannableBill = new SpannableString(billString);
        StyleSpan boldSpanBill = new StyleSpan(Typeface.BOLD);
        spannableBill.setSpan(boldSpanBill, 0, spannableBill.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        billHistoryTitle.setText(spannableBill);

        //Dialog box
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alert_dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button buttonOk         = dialog.findViewById(R.id.btn_alertOk);
        final Button buttonCancel     = dialog.findViewById(R.id.btn_alertCancel);
        final Button buttonAddon = dialog.findViewById(R.id.btn_alertAddon);
        final TextView headerTv     = dialog.findViewById(R.id.tv_alertHeader);
        final TextView bodyTv       = dialog.findViewById(R.id.tv_alertBody);
        final LinearLayout valueEditTextLayout = dialog.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);
        final EditText valueEditText = dialog.findViewById(R.id.et_valueCustomAlertDialog);
        //init customObjects
        final CalendarDialog calendarDialog = new CalendarDialog(this);
        //take backup of closed status
         LinearLayout.LayoutParams newInitialParams = new LinearLayout.LayoutParams(billOpenLayout.getLayoutParams());

        // Because expanded is false here on a fresh instance, the else branch runs: the body
        // expands with the slide-down animation and the header and body get the open backgrounds.
        // Both branches keep the closed header text, the second pay button and the total visible,
        // and both set weight 44.
        if (expanded){
            AppUtils.collapseSection(billDetailsBody, billArrow, slideUpAnimation);
            expanded = false;
            billDetailsHeader.setBackgroundResource(R.drawable.background_bill1_white);
            billDetailsBody.setBackgroundResource(R.drawable.background_bill1_white);
            payBillButton1.setVisibility(View.VISIBLE);
            newInitialParams.weight = 44;
            billOpenLayout.setLayoutParams(newInitialParams);
            billDetailsHeaderClosed.setVisibility(View.VISIBLE);
            billDetailsHeaderOpen.setVisibility(View.GONE);
            totalPayable.setVisibility(View.VISIBLE);

        } else {
            AppUtils.expandSection(billDetailsBody, billArrow, slideDownAnimation);
            expanded = true;
            billDetailsHeader.setBackgroundResource(R.drawable.background_bill_header);
            billDetailsBody.setBackgroundResource(R.drawable.background_bill_body);
            payBillButton1.setVisibility(View.VISIBLE);
            newInitialParams.weight = 44;
            billOpenLayout.setLayoutParams(newInitialParams);
            billDetailsHeaderClosed.setVisibility(View.VISIBLE);
            billDetailsHeaderOpen.setVisibility(View.GONE);
            totalPayable.setVisibility(View.VISIBLE);
        }

        // Header taps go to a toggle listener constructed with this activity; nothing in onCreate
        // flips expanded after this point.
        billDetailsHeader.setOnClickListener(new BillHistoryToggleListener(this));


        backButton.setOnClickListener(new BillHistoryCloseListener(this));

        //Get data information from previous activity
        Bundle extras = getIntent().getExtras();
        // Bundle.getString returns null for a missing key, so when extras exist any of these
        // fields may be null. Without extras every amount and date becomes "NA", while username
        // and dataBundle keep their empty defaults.
        if (extras != null) {
            lastPayment = extras.getString("lastPayment");
            outstandingBalance = extras.getString("outstandingBalance");
            billAmount = extras.getString("billAmount");
            lastPaymentDate = extras.getString("lastPaymentDate");
            lastBillDate = extras.getString("lastBillDate");
            username             = extras.getString("username");
            dataBundle             = extras.getString("data_bundle");
        } else {
            lastPayment = "NA";
            outstandingBalance = "NA";
            billAmount = "NA";
            lastPaymentDate = "NA";
            lastBillDate = "NA";
        }

        // The placeholder date or "N/A" hides the last-payment row, and the else branch shows it.
        // The "NA" default used when there are no extras matches neither value, so it takes the
        // visible branch and the row reads "On NA". Apart from that row's visibility, both
        // branches set the same texts.
        if (lastPaymentDate.equals("1970/01/01") || lastPaymentDate.equals("N/A")){
            lastPaymentDateLayout.setVisibility(View.GONE);

            String strVal = "Rs. " + AppUtils.formatAmount(outstandingBalance);
            SpannableString spannableVal = new SpannableString(strVal);
            StyleSpan boldSpanVal = new StyleSpan(Typeface.BOLD);
            spannableVal.setSpan(boldSpanVal, 0, spannableVal.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            totalPayable.setText(spannableVal);


            // Bolding starts at offset 16, just past the 16 characters of "Total Payable : ", so
            // only the "Rs. amount" part is bold.
            String outstandingBalancestr = "Total Payable : Rs. " + AppUtils.formatAmount(outstandingBalance);
            SpannableString spannableBillStringval = new SpannableString(outstandingBalancestr);
            StyleSpan boldSpanBillVal = new StyleSpan(Typeface.BOLD);
            spannableBillStringval.setSpan(boldSpanBillVal, 16, spannableBillStringval.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            billDetailsHeaderOpen.setText(spannableBillStringval);


            lastBillView.setText("Rs. " + AppUtils.formatAmount(billAmount));
            lastBillDateView.setText("For month ending at " + lastBillDate);
            lastPaymentAmountView.setText("Rs. " + AppUtils.formatAmount(lastPayment));
            lastPaymentDateView.setText("On " + lastPaymentDate);
        } else {
            lastPaymentDateLayout.setVisibility(View.VISIBLE);
            String strVal = "Rs. " + AppUtils.formatAmount(outstandingBalance);
            SpannableString spannableVal = new SpannableString(strVal);
            StyleSpan boldSpanVal = new StyleSpan(Typeface.BOLD);
            spannableVal.setSpan(boldSpanVal, 0, spannableVal.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            totalPayable.setText(spannableVal);


            String outstandingBalancestr = "Total Payable : Rs. " + AppUtils.formatAmount(outstandingBalance);
            SpannableString spannableBillStringval = new SpannableString(outstandingBalancestr);
            StyleSpan boldSpanBillVal = new StyleSpan(Typeface.BOLD);
            spannableBillStringval.setSpan(boldSpanBillVal, 16, spannableBillStringval.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            billDetailsHeaderOpen.setText(spannableBillStringval);
            lastBillView.setText("Rs. " + AppUtils.formatAmount(billAmount));
            lastBillDateView.setText("For month ending at " + lastBillDate);
            lastPaymentAmountView.setText("Rs. " + AppUtils.formatAmount(lastPayment));
            lastPaymentDateView.setText("On " + lastPaymentDate);

        }

        // The content is made visible whichever branch filled it.
        billDetailsBodyContent.setVisibility(View.VISIBLE);

        payBillButton.setOnClickListener(new BillHistoryPayClickListener(this));
        payBillButton1.setOnClickListener(new BillHistoryPayListener(this));
        activateEbillButton.setOnClickListener(new BillHistoryEBillListener(this));

        //check network status
        if(AppUtils.isNetworkAvailable(this))
        {
            // The token is read with an empty default, so a missing token sends just "bearer " as
            // the authorization value.
            String accessToken = PrefsUtils.getString(this, "ACCESS_TOKEN", "");
            loadingLayout.setVisibility(View.VISIBLE);
            noFaultLayout.setVisibility(View.GONE);
            // Both selection keys default to "NA", which is sent unchanged when nothing is stored.
            String tel_no = PrefsUtils.getString(this, "SELECTED_TELEPHONE_NUMBER", "NA");
            String account_no = PrefsUtils.getString(this, "SELECTED_SLT_ACCOUNT_NUMBER", "NA");
            apiInterface.getBillHistoryRequestUrl(
                    "bearer " + accessToken, "application/x-www-form-urlencoded", "YOUR_CLIENT_ID", tel_no, account_no)
                    .enqueue(new BillHistoryResponseCallback(BillHistoryActivity.this));
        }
        else
        {
            // Offline, only a message dialog is shown; no request is queued and the loading view
            // keeps the visibility the layout gave it.
            AppUtils.showMessageDialog(BillHistoryActivity.this,"No Internet",
                    this.getString(R.string.network_error_msg_english));
        }

        //change fonts
        ViewGroup content = this.findViewById(android.R.id.content);
        FontApplier fontApplier = new FontApplier(this.getAssets(), "Arimo-Regular.ttf");
        fontApplier.apply(content);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The reference comparison makes sure only this instance's own recycler is released.
        if (historyRecycler != null && historyRecycler.getContext() == this) {
            historyRecycler = null;
        }
        super.onDestroy();
    }


}
