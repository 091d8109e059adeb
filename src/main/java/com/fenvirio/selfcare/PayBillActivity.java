/*
 * Collects a telephone number and an amount, validates them, and on success runs a PaymentTask
 * whose result page replaces the form inside an embedded WebView. onCreate wires the views and
 * listeners, may close the screen on rooted or debuggable devices, and prefills the fields from
 * intent extras. submitBill performs the checks, shows the loading dialog and starts the task, and
 * the task's displayMsg dismisses that dialog. The static loadingDialog and toastHelper expose
 * this instance's helpers and are cleared in onDestroy only while they still point to them.
 */
package com.fenvirio.selfcare;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Debug;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.DisplayUtils;
import app.dialog.ProgressDialogHelper;
import app.dialog.ToastHelper;
import app.listeners.PayBillBackClickListener;
import app.listeners.PayBillCloseListener;
import app.listeners.PayBillEditorActionListener;
import app.listeners.PayBillSubmitClickListener;
import com.fenvirio.selfcare.jobs.PayBillService;

import app.common.LogUtils;

public class PayBillActivity extends Activity{
    public ImageView backButton;
    public LinearLayout bodyLayout;
    public LinearLayout amountLayout, telNoLayout;
    public TextView titleText;
    public Button submitButton;

    public TextView amountErrorText, telNoErrorText;

    public EditText amountEdit, telNoEdit;
    /**
     * The sentinel "NA" means no number was supplied, so onCreate leaves the field empty.
     */
    public String telNo = "NA";
    /**
     * -1 marks "no amount to prefill". Any other value is written into the field, so 250.0 becomes
     * "250.0".
     */
    public double amount = -1;

    public LinearLayout webViewLayout;

    public WebView paymentWebView;
    public WebSettings webSettings;

    /**
     * Default header text, replaced by the "source" extra when extras are present.
     */
    public String source = "Pay";


    /**
     * These are static so other classes can reach the dialog and toast helpers of the most
     * recently created instance. Each onCreate overwrites them.
     */
    public static ProgressDialogHelper loadingDialog;
    public static ToastHelper toastHelper;
    /**
     * The instance copies let onDestroy tell whether the static fields still refer to this
     * activity's helpers or to a newer instance's.
     */
    private ProgressDialogHelper ownLoadingDialog;
    private ToastHelper ownToastHelper;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_bill);

        DisplayUtils.applyNavigationBarColor(this);

        AppUtils.setStatusBarColor(this.getApplicationContext(), this);

        backButton = findViewById(R.id.iv_backPayBill);
        RelativeLayout closeButton = findViewById(R.id.iv_back_to_home);
        closeButton.setOnClickListener(new PayBillBackClickListener(this));

        telNoLayout = findViewById(R.id.lo_telNoPayBill);
        amountLayout = findViewById(R.id.lo_amountPayBill);
        bodyLayout = findViewById(R.id.lo_bodyPayBill);
        webViewLayout = findViewById(R.id.lo_webViewPayment);

        telNoEdit = findViewById(R.id.et_telNoPayBill);
        amountEdit = findViewById(R.id.et_amountPayBill);

        titleText = findViewById(R.id.tv_titlePayBill);

        telNoErrorText = findViewById(R.id.tv_telNoErrorPayBill);
        amountErrorText = findViewById(R.id.tv_amountErrorPayBill);

        submitButton = findViewById(R.id.btn_submitPayBill);

        paymentWebView = findViewById(R.id.wv_payment);
        paymentWebView.setWebViewClient(new WebViewClient());
        webSettings = paymentWebView.getSettings();
        // The page loaded in displayMsg runs with JavaScript and DOM storage enabled.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        paymentWebView.setVerticalScrollBarEnabled(true);

        paymentWebView.setWebViewClient(new WebViewClient());
        // Overview mode together with the wide viewport scales the loaded page to fit the screen
        // width.
        paymentWebView.getSettings().setLoadWithOverviewMode(true);
        paymentWebView.getSettings().setUseWideViewPort(true);
        paymentWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        paymentWebView.setWebChromeClient(new WebChromeClient());

        ownLoadingDialog = new ProgressDialogHelper(PayBillActivity.this);
        loadingDialog = ownLoadingDialog;

        ownToastHelper = new ToastHelper(PayBillActivity.this);
        toastHelper = ownToastHelper;

        com.scottyab.rootbeer.RootBeer rootDetect = new com.scottyab.rootbeer.RootBeer(this.getApplicationContext());
        // On a rooted device a toast is shown and finish() is called. finish() does not return
        // from onCreate, so the setup below still runs before the activity closes.
        if(rootDetect.isRooted()){
            toastHelper.showToast(getString(R.string.unverified_msg));
            finish();
        }

        // The same handling applies when the app is debuggable or a debugger is attached.
        if (DisplayUtils.isDebuggable(this.getApplicationContext()) || (Debug.isDebuggerConnected())) {
            toastHelper.showToast(getString(R.string.unverified_msg3));
            finish();
        }

        backButton.setOnClickListener(new PayBillCloseListener(this));

        Bundle bundle = getIntent().getExtras();

        // Without extras the defaults are restored. getDouble yields 0.0 when "amount" is absent;
        // that differs from -1, so the field is prefilled with "0.0".
        if (bundle != null) {
            telNo = bundle.getString("tel_no");
            amount = bundle.getDouble("amount");
            source = bundle.getString("source");

        } else {
            telNo = "NA";
            amount = -1;

            source = "Pay";

        }

        titleText.setText(source);

        if(telNo.equals("NA")){
            telNoEdit.setText("");
        }else{
            telNoEdit.setText(telNo);
        }

        if(amount != -1){
            amountEdit.setText(""+amount);
        }else{
            amountEdit.setText("");
        }

        // Editing either field clears its own error state.
        AppUtils.clearErrorOnTextChange(telNoEdit, telNoLayout, telNoErrorText);
        AppUtils.clearErrorOnTextChange(amountEdit, amountLayout, amountErrorText);

        submitButton.setOnClickListener(new PayBillSubmitClickListener(this));

        // The keyboard action on the amount field is handled by its own listener, which receives
        // this activity.
        amountEdit.setOnEditorActionListener(new PayBillEditorActionListener(this));
    }

    /**
     * Inner (non-static) class, so each task holds a reference to this activity. It shows the
     * returned confirm page in the payment WebView in place of the form.
     */
    public class PaymentTask extends PayBillService{

        /**
         * Takes the entered number and amount as the raw strings from the form, not the parsed
         * fields.
         */
        public PaymentTask(Context applicationContext, String telNoString, String amountString) {
            super(applicationContext, telNoString, amountString);
        }

        @Override
        public void displayMsg() {
            // Dismisses the dialog shown in submitBill, hides the form and reveals the WebView
            // layout. htmlString is inherited from PayBillService and is loaded with a base URL,
            // so relative links in it resolve against that host.
            ownLoadingDialog.dismiss();
            bodyLayout.setVisibility(View.GONE);
            webViewLayout.setVisibility(View.VISIBLE);
            paymentWebView.loadDataWithBaseURL("https://billpay.acme.example/", htmlString, "text/html", "UTF-8", null);
        }
    }


    /**
     * When there is no network, a dialog is shown and no validation happens. Otherwise both fields
     * are checked, so both errors can appear together, and the task starts only when each check
     * passes.
     */
    public void submitBill(){

        if(AppUtils.isNetworkAvailable(this)){

            // These locals shadow the telNo and amount fields; the fields keep the values taken
            // from the extras in onCreate.
            String telNo = LogUtils.textOf(telNoEdit);
            String amount = LogUtils.textOf(amountEdit);
            boolean isPassedTelNoConstraints = false, isPassedAmountConstraints = false;

            // Numbers starting with 0 need exactly 10 characters and numbers starting with 9 need
            // exactly 11. A 10-character number beginning with 9 therefore fails, and any other
            // first character fails outright.
            if (!telNo.equals("")){
                if (telNo.startsWith("0")){
                    if (telNo.length() != 10){
                        AppUtils.showError(telNoLayout, telNoErrorText, getString(R.string.mobile_not_complete_error_english));
                        isPassedTelNoConstraints = false;
                    }else {
                        AppUtils.clearError(telNoLayout, telNoErrorText);
                        isPassedTelNoConstraints = true;
                    }
                }else if (telNo.startsWith("9")){
                    if (telNo.length() != 11){
                        AppUtils.showError(telNoLayout, telNoErrorText, getString(R.string.mobile_not_complete_error_english));
                        isPassedTelNoConstraints = false;
                    }else {
                        AppUtils.clearError(telNoLayout, telNoErrorText);
                        isPassedTelNoConstraints = true;
                    }
                }else {
                    AppUtils.showError(telNoLayout, telNoErrorText, getString(R.string.mobile_not_complete_error_english));
                    isPassedTelNoConstraints = false;
                }
            }else{
                AppUtils.showError(telNoLayout, telNoErrorText, getString(R.string.add_account_tel_error_msg_english));
                isPassedTelNoConstraints = false;
            }

            if (amount.equals("")){
                AppUtils.showError(amountLayout, amountErrorText, getString(R.string.amount_error));
                isPassedAmountConstraints = false;
            }else if(parseAmountOrZero(amount) > 100.0) {
                AppUtils.clearError(amountLayout, amountErrorText);
                isPassedAmountConstraints = true;
            } else {
                AppUtils.showError(amountLayout, amountErrorText, getString(R.string.amount_zero_error));
                isPassedAmountConstraints = false;
            }

            if(isPassedTelNoConstraints && isPassedAmountConstraints){

                ownLoadingDialog.show(getString(R.string.progress_loading_english));

                // The task is built with this activity as context and with the unparsed strings.
                new PaymentTask(PayBillActivity.this, telNo, amount).execute();

            }

        }else{

            AppUtils.showMessageDialog(PayBillActivity.this, "No Internet", getString(R.string.network_error_msg_english));

        }

    }

    /**
     * Returns 0 for any text Double.parseDouble rejects, so bad input falls into the
     * amount-too-low branch instead of throwing.
     */
    private static double parseAmountOrZero(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages loaded in the WebView first and leaves the activity only
        // when there is no history left.
        if (paymentWebView.canGoBack()) {
            paymentWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Each static reference is cleared only if it still belongs to this instance, so the
        // helpers of a newer PayBillActivity are not nulled.
        ownLoadingDialog.dismiss();
        if (loadingDialog == ownLoadingDialog) {
            loadingDialog = null;
        }
        if (toastHelper == ownToastHelper) {
            toastHelper = null;
        }
        super.onDestroy();
    }
}
