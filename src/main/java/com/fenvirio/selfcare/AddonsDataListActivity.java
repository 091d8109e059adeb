/*
 * Lists data add-ons grouped by category and can show a payment page inside an embedded web view.
 * onCreate sets up views, web view settings and a dialog, then requests the add-on data and hands
 * the reply to AddonsDataCallback. fetchAddonDetails requests category details, and on success
 * onSuccessResponse flattens every category's add-ons into AddonData items and installs a new
 * AddonListAdapter. loadPaymentWebView is static and renders the HTML held in
 * AddonListAdapter.selectedAddon. It works through static view fields, so it depends on onCreate
 * having assigned them first. The back key steps back through web history before it leaves the
 * activity.
 */
package com.fenvirio.selfcare;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AddonsDataCallback;
import app.listeners.AddonsDataListCloseClick;
import app.listeners.AddonsDataListToMainClick;
import app.adapter.AddonListAdapter;
import app.api.ApiClient;
import app.api.CategoryResponse;
import app.dialog.CalendarDialog;
import app.model.AddonData;
import app.model.AppConfig;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.FontApplier;

import androidx.recyclerview.widget.DefaultItemAnimator;

import storage.PrefsUtils;
import app.common.LogUtils;

import com.fenvirio.selfcare.retrofit.APIInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class AddonsDataListActivity extends Activity {

    /**
     * These views and the adapter are static so that the static loadPaymentWebView can reach them;
     * each onCreate assigns them again.
     */
    public static RecyclerView recyclerView;
    public static LinearLayout loadingLayout, noFaultLayout, webViewLayout;
    public static WebView webView;

    /**
     * Each onCreate replaces this with a new empty list; onSuccessResponse marks an add-on as
     * selected when its name contains any entry.
     */
    public static ArrayList<String> addonNames;

    public TextView titleText;

    public ImageView backImage;

    public static AddonListAdapter addonsAdapter;

    public static APIInterface apiInterface;


    /**
     * Rebuilt from scratch on each successful details response.
     */
    public List<AddonData> addonItems;

    /**
     * AddonListAdapter.selectedAddon must not be null; when it is an empty string nothing changes
     * on screen.
     */
    public static void loadPaymentWebView() {

        if (!AddonListAdapter.selectedAddon.equals("")) {

            loadingLayout.setVisibility(View.GONE);
            noFaultLayout.setVisibility(View.GONE);
            webViewLayout.setVisibility(View.VISIBLE);


            webView.getSettings().setBuiltInZoomControls(true);
            // The string is loaded as HTML markup, and its relative links resolve against the
            // given base URL; no history URL is passed.
            webView.loadDataWithBaseURL("https://billpay.provider.example/bbtopup/", AddonListAdapter.selectedAddon, "text/html", "UTF-8", null);
        }


    }

    /**
     * Sends the access token, subscription key and package key, and reports the outcome through
     * the callback below.
     */
    public void fetchAddonDetails() {

        String accessToken = PrefsUtils.getString(this, "ACCESS_TOKEN", "");

        apiInterface.getAddonsDataDetails("bearer " + accessToken, "application/x-www-form-urlencoded", "YOUR_CLIENT_ID", AppUtils.subscribeIdKey, AppUtils.packageNameKey)
                .enqueue(new Callback<CategoryResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<CategoryResponse> call, @NonNull Response<CategoryResponse> response) {
                        // Loading is hidden on any HTTP response, before the status is checked. On
                        // a network failure onFailure hides it as well.
                        loadingLayout.setVisibility(View.GONE);
                        // The no-data view is shown on every response, success included; on
                        // success the recycler is then given its adapter.
                        noFaultLayout.setVisibility(View.VISIBLE);

                        if (response.isSuccessful()) {
                            onSuccessResponse(response);
                        } else if (response.code() == 401) {
                            response.code();
                            AppUtils.signOutAndRedirect(getApplicationContext(), AddonsDataListActivity.this);

                        } else {
                            // Any other status stores the timeout text in AppConfig's static key
                            // and shows it in an error dialog.
                            AppConfig.notificationProductDetailKey = getString(R.string.timeout_english_1);
                            AppUtils.showMessageDialog(AddonsDataListActivity.this, "ERROR", AppConfig.notificationProductDetailKey);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CategoryResponse> call, @NonNull Throwable t) {
                        LogUtils.logFailure("Acme Portal BroadbandSummaryActivity onFailure :", t, call);
                        // A network failure leaves the screen in the same state as an unsuccessful
                        // response: loading hidden, no-data shown and an error dialog.
                        loadingLayout.setVisibility(View.GONE);
                        noFaultLayout.setVisibility(View.VISIBLE);
                        AppUtils.showMessageDialog(AddonsDataListActivity.this, "ERROR", getString(R.string.timeout_english_1));
                    }
                });


    }

    private void onSuccessResponse(Response<CategoryResponse> response) {
        String successMessage = "Acme Portal ExGBActivity onSuccessResponse " + response;
        String addonNamesMessage = "Acme Portal ExGBActivity AddonNameArray " + addonNames;

        try {
            // A null body or null lists throw here and end up in the catch below, which only logs,
            // so the previous adapter stays in place.
            List<CategoryResponse.CategoriesData.Category> categories = response.body().dataBundle.categories;
            addonItems = new ArrayList<>();

            for (CategoryResponse.CategoriesData.Category category : categories) {
                String categoryTitle = category.category;
                for (CategoryResponse.CategoriesData.Category.Addon addon : category.addons) {
                    AddonData item = new AddonData();
                    item.category = categoryTitle;
                    item.id = addon.id;
                    item.name = addon.name;
                    item.description = addon.description;
                    item.postPrice = addon.postprice;
                    item.iconUrl = addon.icon_url;
                    item.payable = addon.payable;
                    item.prePaidAllowed = addon.pre_paid_allowed;
                    // Each item starts unselected, and the loop only ever sets the flag to true.
                    item.selected = false;

                    int i = 0;
                    if (addonNames.size() > 0) {
                        for (i = 0; i < addonNames.size(); i++) {
                            // This is a substring test with no break; for example, with addonNames
                            // ["10GB"], an add-on named "Night 10GB" is marked selected.
                            if (item.name.contains(addonNames.get(i))) {
                                item.selected = true;
                            }
                        }

                    }
                    addonItems.add(item);

                }

            }

            // Each success builds a new adapter that replaces any earlier one in the recycler.
            addonsAdapter = new AddonListAdapter(addonItems, this, this);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(addonsAdapter);

        } catch (Exception e) {
            LogUtils.logException("Acme Portal BroadbandSummaryActivity Exception :", e);

        }


    }

    @Override
    public void onBackPressed() {
        // Back first steps through the web view's history, and it only closes the activity once
        // there is no page to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addons_list);

        DisplayUtils.applyNavigationBarColor(this);

        AppUtils.setStatusBarColor(getApplicationContext(), this);

        ApiClient apiClient = new ApiClient(this, this);
        apiInterface = ApiClient.createRetrofit().create(APIInterface.class);

        loadingLayout = findViewById(R.id.lo_loadingFaults);
        LinearLayout networkErrorLayout = findViewById(R.id.lo_networkErrorFaults);
        LinearLayout internalErrorLayout = findViewById(R.id.lo_internalErrorFaults);
        noFaultLayout = findViewById(R.id.lo_noFault);
        webViewLayout = findViewById(R.id.lo_webViewPayment);

        // Has to exist before any details response arrives, because onSuccessResponse calls size
        // on it.
        addonNames = new ArrayList<>();

        recyclerView = findViewById(R.id.history_recycler_list);
        recyclerView.setLayoutManager(LogUtils.createLayoutManager(
                LinearLayoutManager.VERTICAL, false, LinearLayout.VERTICAL));
        backImage = findViewById(R.id.iv_backExtraGB);
        RelativeLayout backButton = findViewById(R.id.iv_back_to_home);
        backButton.setOnClickListener(new AddonsDataListToMainClick(this));

        titleText = findViewById(R.id.title_extraGB);
        // The bold span covers the whole title.
        SpannableString spannableString = new SpannableString(String.format("Data Add-on"));
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(boldSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText.setText(spannableString);


        webView = findViewById(R.id.wv_payment);
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are enabled so that scripts in the loaded markup can run and
        // use storage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        // With a WebViewClient set, followed links load inside this web view instead of an
        // external browser.
        webView.setWebViewClient(new WebViewClient());

        webView.getSettings()
                .setLoadWithOverviewMode(true);
        webView.getSettings()
                .setUseWideViewPort(true);


        // The web view draws with a software layer instead of a hardware one.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setWebChromeClient(new WebChromeClient());

        final Dialog customAlertDialog = new Dialog(AddonsDataListActivity.this);
        customAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is built without a title and cannot be dismissed by back or by an outside
        // tap.
        customAlertDialog.setCancelable(false);
        customAlertDialog.setContentView(R.layout.custom_alert_dialog_layout);
        final Button okButton = (Button) LogUtils.findDialogView(0, customAlertDialog.getWindow(), customAlertDialog, R.id.btn_alertOk);
        Button cancelButton = customAlertDialog.findViewById(R.id.btn_alertCancel);
        Button addonButton = customAlertDialog.findViewById(R.id.btn_alertAddon);
        TextView headerText = customAlertDialog.findViewById(R.id.tv_alertHeader);
        TextView bodyText = customAlertDialog.findViewById(R.id.tv_alertBody);
        LinearLayout editTexLayout = customAlertDialog.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);

        final EditText editText = customAlertDialog.findViewById(R.id.et_valueCustomAlertDialog);
        CalendarDialog calendarDialog = new CalendarDialog(AddonsDataListActivity.this);


        backImage.setOnClickListener(new AddonsDataListCloseClick(this));

        String accessToken = PrefsUtils.getString(this, "ACCESS_TOKEN", "");

        // The loading view is shown and the no-data view hidden before the add-on request is
        // queued.
        loadingLayout.setVisibility(View.VISIBLE);
        noFaultLayout.setVisibility(View.GONE);
        apiInterface.getAddonsUrl("bearer " + accessToken, "application/x-www-form-urlencoded", "YOUR_CLIENT_ID", AppUtils.subscribeIdKey)
                .enqueue(new AddonsDataCallback(this));


        FontApplier applier = new FontApplier(getAssets(),"Arimo-Regular.ttf");
        View rootView = this.findViewById(android.R.id.content);
        // The font is applied to every view under the content root, so it has to run after
        // setContentView and after the title text is set.
        applier.apply((ViewGroup) rootView);
    }

    @Override
    public void onResume() {

        super.onResume();
    }


}
