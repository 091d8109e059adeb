/*
 * Runs an "Advance Reports" purchase screen. onCreate inflates the layout, builds a Retrofit
 * APIInterface into a static field, sets up a JavaScript-enabled payment WebView, and attaches
 * listener objects to the header, pay-now and add-to-bill views. loadPurchaseReport and
 * callPrePaidPayment send asynchronous requests using a bearer token and client username read from
 * preferences. Their results either show a dialog through the static messageDialog or render
 * returned HTML in the WebView. Every callback dismisses the static loader, so onCreate must run
 * before either request method; a 401 signs out, and any other HTTP error shows a timeout message.
 */
package com.fenvirio.selfcare;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.listeners.ARpurchaseBackListener;
import app.listeners.ARpurchaseCloseListener;
import app.listeners.ARpurchaseSuccessOkListener;
import app.listeners.ARpurchaseErrorOkListener;
import app.listeners.ARpurchaseDetailedYearlyListener;
import app.listeners.ARpurchaseMonthlyListener;
import app.listeners.ARpurchaseNoopListener;
import app.listeners.ARpurchaseSuccessCancelListener;
import app.api.ApiClient;
import app.api.StatusResponse;
import app.model.AppConfig;
import app.dialog.AlertDialogHelper;
import app.dialog.CalendarDialog;
import app.dialog.ProgressDialogHelper;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.FontApplier;
import storage.PrefsUtils;

import com.fenvirio.selfcare.retrofit.APIInterface;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ARpurchase extends Activity {


    /**
     * callPrePaidPayment hides the loading and no-fault layouts and shows webViewPaymentLayout
     * once payment HTML has been received.
     */
    public LinearLayout loadingFaultsLayout, noFaultLayout, payNowLayout, addToBillLayout, webViewPaymentLayout;
    public TextView titleText;

    public ImageView backImage;
    /**
     * These are static, so they outlive the activity instance, and each onCreate overwrites them
     * with helpers bound to the newest instance.
     */
    public static AlertDialogHelper messageDialog;
    public static ProgressDialogHelper loader;

    public WebView paymentWebView;

    /**
     * Rebuilt in every onCreate; both request methods call through it, so it must be set before
     * they run.
     */
    public static APIInterface apiService;

    @Override
    public void onDestroy() {
        // Dismisses whichever loader the most recent onCreate stored in the static field.
        loader.dismiss();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceStatel) {
        super.onCreate(savedInstanceStatel);
        setContentView(R.layout.activity_ar_purchase);
        DisplayUtils.applyNavigationBarColor(this);
        final Context context = getApplicationContext();
        AppUtils.setStatusBarColor(context, this);
        // The constructed ApiClient is discarded, but it runs with this activity before
        // createRetrofit is called on the next line.
        new ApiClient(this, this);
        apiService = ApiClient.createRetrofit().create(APIInterface.class);

        loadingFaultsLayout = findViewById(R.id.lo_loadingFaults);
        LinearLayout networkErrorFaultsLayout = findViewById(R.id.lo_networkErrorFaults);
        LinearLayout internalErrorFaultsLayout = findViewById(R.id.lo_internalErrorFaults);
        noFaultLayout = findViewById(R.id.lo_noFault);
        payNowLayout = findViewById(R.id.lo_pay_now);
        addToBillLayout = findViewById(R.id.lo_add_to_bill);
        webViewPaymentLayout = findViewById(R.id.lo_webViewPayment);
        WebSettings webSettings;
        paymentWebView = findViewById(R.id.wv_payment);
        webSettings = paymentWebView.getSettings();
        // The HTML loaded in callPrePaidPayment can run scripts and use DOM storage only because
        // of these two settings.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        paymentWebView.setVerticalScrollBarEnabled(true);
        // A plain WebViewClient makes link navigation load inside this WebView instead of being
        // handed to another app.
        paymentWebView.setWebViewClient(new WebViewClient());
        paymentWebView.getSettings().setLoadWithOverviewMode(true);
        paymentWebView.getSettings().setUseWideViewPort(true);
        // Software layer type renders this WebView without hardware acceleration.
        paymentWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paymentWebView.setWebChromeClient(new WebChromeClient());

        titleText = findViewById(R.id.tv_title_header);
        LinearLayoutManager verticalLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        backImage = findViewById(R.id.iv_backExtraGB);

        //BACK BUTTON ON HEADER
        RelativeLayout bActionHeaderView = findViewById(R.id.iv_back_to_home);

        bActionHeaderView.setOnClickListener(new ARpurchaseBackListener(this));

        // The loader and dialog are created here, before any request can be made, because both
        // callbacks dismiss the loader and reconfigure messageDialog.
        loader = new ProgressDialogHelper(this);
        messageDialog = new AlertDialogHelper(this);
        final CalendarDialog calendarDialog = new CalendarDialog(this);
        String telephoneNumber = PrefsUtils.getString(this, "SELECTED_TELEPHONE_NUMBER", "NA");


        backImage.setOnClickListener(new ARpurchaseCloseListener(this));
        titleText.setText("Advance Reports");


        payNowLayout.setOnClickListener(new ARpurchaseDetailedYearlyListener(this));
        addToBillLayout.setOnClickListener(new ARpurchaseMonthlyListener(this));


        //UPDATE FONT FAMILY
        AppUtils.setStatusBarColor(getApplicationContext(), this);
        // Applies the Arimo-Regular asset font across the whole content view tree; this must come
        // after setContentView so the views exist.
        FontApplier fontApplier = new FontApplier(getAssets(), "Arimo-Regular.ttf");
        ViewGroup contentViewGroup = findViewById(android.R.id.content);
        fontApplier.apply(contentViewGroup);
    }


    /**
     * Sends value, the subscribe ID and the client username as a form-encoded request; the token
     * comes from ACCESS_TOKEN with a "bearer " prefix, or is just "bearer " when nothing is
     * stored.
     */
    public void loadPurchaseReport(final String value) {
        final String bearerToken = "bearer " + PrefsUtils.getString(ARpurchase.this, "ACCESS_TOKEN", "");
        final String clientUsername = PrefsUtils.getString(ARpurchase.this, "CLIENT_USERNAME", "");
        Call<StatusResponse> user = apiService.purchaseProtocolReportUrl(bearerToken, "application/x-www-form-urlencoded", "YOUR_SUBSCRIPTION_KEY", AppUtils.subscribeIdKey, value, clientUsername);
        user.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> apiCall, Response<StatusResponse> response) {
                // Dismissed first on every response, successful or not, so no path leaves the
                // loader showing.
                loader.dismiss();
                if (response.isSuccessful()) {
                    String respStr = "MyApp ExGBActivity onSuccessResponse " + response;

                    try {
                        // A null body throws NullPointerException on the next line; the catch
                        // below swallows it and no dialog appears.
                        StatusResponse statusResponse = response.body();
                        // isSuccess is a string: "true" in any letter case gives true, while
                        // "false", "yes" or null give false and fall to the error dialog.
                        if (Boolean.parseBoolean(statusResponse.isSuccess)) {
                            String status = statusResponse.dataBundle.status;
                            // Only status "SUCCESS" reloads the profile config and shows the
                            // success dialog; any other status with isSuccess true shows nothing.
                            if (status.equals("SUCCESS")) {
                                AppUtils.loadProfileConfig(ARpurchase.this, ARpurchase.this);

                                // A single Ok button with cancel hidden and the dialog
                                // non-cancelable forces the user to dismiss through okButton's
                                // listener.
                                messageDialog.okButton.setText("Ok");
                                messageDialog.cancelButton.setVisibility(View.GONE);
                                messageDialog.dialog.setCancelable(false);

                                messageDialog.showMessage("Success", statusResponse.errorShow);
                                messageDialog.okButton.setOnClickListener(new ARpurchaseSuccessOkListener(ARpurchase.this));
                                messageDialog.cancelButton.setOnClickListener(new ARpurchaseSuccessCancelListener(ARpurchase.this));

                            }

                        } else {
                            messageDialog.okButton.setText("Ok");
                            messageDialog.cancelButton.setVisibility(View.GONE);
                            messageDialog.dialog.setCancelable(false);

                            messageDialog.showMessage("Error", statusResponse.errorShow);
                            messageDialog.okButton.setOnClickListener(new ARpurchaseErrorOkListener(ARpurchase.this));
                            messageDialog.cancelButton.setOnClickListener(new ARpurchaseNoopListener(ARpurchase.this));
                        }

                    } catch (Exception e) {
                        String logMsg = "MyApp BroadbandSummaryActivity Exception :" + e;
                    }
                } else {

                    int errorCode = response.code();
                    // 401 means the session is rejected, so the user is signed out; any other
                    // code, such as 500, stores the timeout string in AppConfig and shows it.
                    if (errorCode != 401) {
                        String errorMsg = ARpurchase.this.getString(R.string.timeout_english_1);
                        AppConfig.notificationProductDetailKey = errorMsg;
                        AppUtils.showMessageDialog(ARpurchase.this, "ERROR", errorMsg);
                    } else
                        AppUtils.signOutAndRedirect(getApplicationContext(), ARpurchase.this);
                }
            }

            @Override
            public void onFailure(Call<StatusResponse> apiCall, Throwable t) {
                // Network or parsing failures only dismiss the loader and cancel the call; the
                // user sees no message.
                loader.dismiss();
                String logMsg = "MyApp BroadbandSummaryActivity onFailure :" + t;
                apiCall.cancel();

            }
        });
    }

    /**
     * Sends a payment-init request carrying the client telephone, email, subscribe ID, fixed code
     * strings and value, then renders the HTML reply.
     */
    public void callPrePaidPayment(final String value) {
        final String bearerToken = "bearer " + PrefsUtils.getString(ARpurchase.this, "ACCESS_TOKEN", "");
        final String clientUsername = PrefsUtils.getString(ARpurchase.this, "CLIENT_USERNAME", "");
        Call<ResponseBody> user = apiService.PaymentInitUrl(bearerToken, "YOUR_SUBSCRIPTION_KEY", AppUtils.clientTelephone, AppUtils.clientEmail, AppUtils.subscribeIdKey, "PAR", "", "", "SLTPRE", "Omni", value, clientUsername);
        user.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> apiCall, Response<ResponseBody> response) {
                loader.dismiss();
                if (response.isSuccessful()) {
                    String respStr = "MyApp BroadbandSummaryActivity CallServicePrePaid onSuccessResponse " + response;
                    try {
                        // The raw body is read once with string() below; reading it a second time
                        // would not return the content again.
                        ResponseBody respStr2 = response.body();
                        String respStr3 = "MyApp BroadbandSummaryActivity CallServicePrePaid resource " + String.valueOf(response.body());

                        // Visibility changes happen before string() is read, so if reading throws,
                        // the payment layout is shown empty.
                        loadingFaultsLayout.setVisibility(View.GONE);
                        noFaultLayout.setVisibility(View.GONE);
                        webViewPaymentLayout.setVisibility(View.VISIBLE);
                        // Zoom controls are enabled only when payment HTML arrives.
                        paymentWebView.getSettings().setBuiltInZoomControls(true);
                        // The base URL lets relative links and resources in the returned HTML
                        // resolve against the payment host.
                        paymentWebView.loadDataWithBaseURL("https://billpay.example/bbtopup/", respStr2.string(), "text/html", "UTF-8", null);


                    } catch (Exception e) {
                        // Exceptions from reading or loading the body are swallowed and nothing is
                        // shown to the user.
                        String logMsg = "MyApp BroadbandSummaryActivity CallServicePrePaid  Exception :" + e;
                    }
                } else {

                    int errorCode = response.code();
                    if (errorCode != 401) {
                        String errorMsg = ARpurchase.this.getString(R.string.timeout_english_1);
                        AppConfig.notificationProductDetailKey = errorMsg;
                        AppUtils.showMessageDialog(ARpurchase.this, "ERROR", errorMsg);
                    } else
                        AppUtils.signOutAndRedirect(getApplicationContext(), ARpurchase.this);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> apiCall, Throwable t) {
                // As in loadPurchaseReport, a failure only dismisses the loader and cancels the
                // call.
                loader.dismiss();
                String logMsg = "MyApp BroadbandSummaryActivity onFailure :" + t;
                apiCall.cancel();

            }
        });
    }


    /**
     * Only forwards to the superclass; the screen is not refreshed when it resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
