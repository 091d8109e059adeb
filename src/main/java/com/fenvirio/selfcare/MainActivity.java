/*
 * Startup runs in a fixed order. onCreate binds views and creates the static dialogs, loader and
 * Retrofit interface, then openLandingPage checks the network, shows the loading layout, and
 * requests the banners and the account list. AccountsTask fills the parallel telephoneNumbers and
 * accountNumbers arrays, and showConnections picks the saved connection and calls
 * selectConnection. That method stores the choice in preferences and AppUtils statics, then starts
 * three independent Retrofit calls whose callbacks fill the status panels, the bill card and call
 * forwarding in whatever order they return. Many fields are public or static so the listener
 * classes can read and change them.
 */
package com.fenvirio.selfcare;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.ChannelSpinnerAdapter;
import app.api.ApiClient;
import app.api.BillHistoryResponse;
import app.api.DataUsageResponse;
import app.api.ServiceListResponse;
import app.common.LogUtils;
import app.dialog.AlertDialogHelper;
import app.dialog.ProgressDialogHelper;
import app.listeners.BillToggleClickListener;
import app.listeners.BroadbandServiceRequestListener;
import app.listeners.CallForwardingCallback;
import app.listeners.FiberServiceClickListener;
import app.listeners.FonWifiClickListener;
import app.listeners.MainLogoutConfirmListener;
import app.listeners.LteServiceRequestClickListener;
import app.listeners.MainAddAccountListener;
import app.listeners.MainPackageCallback;
import app.listeners.MainPageSelectListener;
import app.listeners.MainPeotvInstallListener;
import app.listeners.MainRateAppClickListener;
import app.listeners.MainPeotvGuideListener;
import app.listeners.MainToMovieListClickListener;
import app.listeners.MainRefreshClickListener;
import app.listeners.MainServiceRequestClick;
import app.listeners.MainSltgoWebListener;
import app.listeners.MainStorageLinkListener;
import app.listeners.MainTabSelectListener;
import app.listeners.MainLogoutCancelListener;
import app.listeners.MainToggleClick;
import app.listeners.MainToggleListener;
import app.listeners.MainUpgradeListener;
import app.listeners.MainViewSwitchListener;
import app.listeners.PayBillClickListener;
import app.listeners.PeoTvClickListener;
import app.listeners.PeoTVServiceRequestListener;
import app.listeners.VoiceServiceRequestListener;
import app.main.core.model.NetworkStatus;
import app.model.AppConfig;
import app.model.DisplayInfo;
import app.model.Item;
import app.model.KeyValue;
import app.model.Section;
import app.util.AppUtils;
import app.util.BannerAdapter;
import app.util.DisplayUtils;

import com.fenvirio.selfcare.jobs.GetBannerAddImagesService;
import com.fenvirio.selfcare.retrofit.APIInterface;
import com.fenvirio.selfcare.utill.DiscreteScrollView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import storage.PrefsUtils;

/**
 * The main dashboard of the selected connection: the connection spinner, the bill summary card,
 * the broadband, PEO TV and voice panels, and the bottom navigation. It is built from the saved
 * login only; every panel is filled from the gateway once the connections are known.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Static so listener classes can reach them without holding this activity; each onCreate
     * replaces them with helpers bound to the newest instance.
     */
    public static AlertDialogHelper serviceDialog, offerDialog, logoutDialog;
    /**
     * Static for the same reason; MainLogoutCancelListener changes the checked state of their
     * first items.
     */
    public static BottomNavigationView bottomNavigation, navigationView;
    public static View bbSpeedStatusView;
    /**
     * These shared lists start empty rather than null. usageList is replaced, not cleared, on each
     * load, so code holding the old list keeps the old rows.
     */
    public static List<Section> voiceList = new ArrayList<>();
    public static List<KeyValue> packageList = new ArrayList<>();
    public static String[] menuTitles = new String[0];
    public static List<Item> bannerList = new ArrayList<>();
    public static List<DisplayInfo> usageList = new ArrayList<>();
    /**
     * Built in onCreate from ApiClient's Retrofit instance; every gateway call that this class
     * makes goes through it.
     */
    public static APIInterface apiInterface;
    public static ProgressDialogHelper loader;

    public Spinner accountSpinner;
    /** The spinner position whose connection is loaded, so the spinner's own event does not load it again. */
    public int selectedConnection = -1;
    public SliderView bannerSlider;
    /**
     * accountsFetched turns true only after the account list parses; billDataPending is true from
     * selectConnection until BillCallback answers; broadbandActive and peoActive are set by
     * showServices.
     */
    public boolean accountsFetched, billDataPending, broadbandActive, peoActive;
    public boolean billExpanded, registrationEnabled, billsEnabled;
    /**
     * Read from preferences in onCreate; with no saved login, both stay empty and the empty
     * username is still sent by fetchAccountDetails.
     */
    public String dataBundle = "", clientUsername = "";
    /**
     * Parallel arrays: index i of both describes the same connection, and spinner positions index
     * into them. Both stay empty until AccountsTask succeeds.
     */
    public String[] telephoneNumbers = new String[0], accountNumbers = new String[0];
    /**
     * Parallel arrays rebuilt by showServices, one entry per PEO service, in response order.
     */
    public String[] peoPackageNames = new String[0], peoServiceStatuses = new String[0];
    public Animation slideUpAnimation, slideDownAnimation;
    public DiscreteScrollView itemPicker;

    public LinearLayout billDetailsBody, lastBillDateBody, lastPaymentDateBody;
    public ImageView billArrowImage, lastBillArrowImage, lastPaymentArrowImage;
    public View billDetailsHeader, billOpenLayout, payBillButton1;
    public View lastBillDateEmptyView, lastPaymentDateEmptyView;
    public TextView billHeaderClosedText, billHeaderOpenText, totalPayableText;
    public TextView billAmountText, lastBillDateText, lastPaymentText, lastPaymentDateText;
    public TextView bbPackageText, bbStatusText, peoStatusText, voiceNumberText, voiceStatusText;
    public TextView callForwardNumberText, noAccountText;
    public View bbScreen, peoScreen, voiceScreen, bbRegisterLayout, bbHaveLayout, bbSpeedStatusLayout, peoRegisterLayout;
    public View callForwardActivateView, callForwardActiveView;
    public View loadingLayout, peoLayout, billLoadingLayout, billDetailsLayout, bbBodyLayout, billMainBody;
    public View billBodyLoadingLayout, registerLoadingLayout, statusLoadingLayout, statusLoadingLayout2;
    public View billBodyContentLayout, offersLayout, contentLayout, mainContentLayout, billDataLayout;
    public View statusContentLayout, statusContentLayout2, bannerSliderLayout, otherServicesLayout;
    public View internalErrorLayout, noInternetLayout;
    public Button addAccountButton, refreshButton, retryButton, logoutButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DisplayUtils.applyNavigationBarColor(this);
        AppUtils.setStatusBarColor(getApplicationContext(), this);

        serviceDialog = new AlertDialogHelper(this);
        offerDialog = new AlertDialogHelper(this);
        logoutDialog = new AlertDialogHelper(this);
        loader = new ProgressDialogHelper(this);
        // The ApiClient instance is not kept; it is built with this context before createRetrofit
        // runs, and the Retrofit it returns builds apiInterface.
        new ApiClient(getApplicationContext(), this);
        apiInterface = ApiClient.createRetrofit().create(APIInterface.class);
        slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        dataBundle = PrefsUtils.getString(this, "DATA_BUNDLE", "");
        clientUsername = PrefsUtils.getString(this, "CLIENT_USERNAME", "");

        accountSpinner = findViewById(R.id.sp_accounts);
        noAccountText = findViewById(R.id.tv_noAccount);
        addAccountButton = findViewById(R.id.btn_addAccount);
        refreshButton = findViewById(R.id.btn_refresh);
        logoutButton = findViewById(R.id.btn_logout);
        retryButton = findViewById(R.id.btn_retry);
        bottomNavigation = findViewById(R.id.navigationBottom);
        navigationView = findViewById(R.id.navigationServices);

        loadingLayout = findViewById(R.id.lo_loading);
        noInternetLayout = findViewById(R.id.lo_noInternet);
        internalErrorLayout = findViewById(R.id.lo_internalError);
        // One view, lo_mainContent, is aliased by four fields, so changing the visibility of any
        // of them changes all four.
        mainContentLayout = contentLayout = offersLayout = billDataLayout = findViewById(R.id.lo_mainContent);
        peoLayout = findViewById(R.id.lo_peoLoading);
        bannerSliderLayout = findViewById(R.id.lo_bannerSlider);
        bannerSlider = findViewById(R.id.imageSlider);
        otherServicesLayout = findViewById(R.id.lo_otherServices);

        // Each of these three lines aliases two fields to one view: billLoadingLayout with
        // billBodyLoadingLayout, billDetailsLayout with bbBodyLayout, and billMainBody with
        // billBodyContentLayout.
        billLoadingLayout = billBodyLoadingLayout = findViewById(R.id.lo_billLoading);
        billDetailsLayout = bbBodyLayout = findViewById(R.id.lo_billDetails);
        billMainBody = billBodyContentLayout = findViewById(R.id.lo_billBody);
        billDetailsHeader = findViewById(R.id.lo_billHeader);
        billOpenLayout = findViewById(R.id.lo_billOpen);
        billHeaderClosedText = findViewById(R.id.tv_billHeaderClosed);
        billHeaderOpenText = findViewById(R.id.tv_billHeaderOpen);
        totalPayableText = findViewById(R.id.tv_totalPayable);
        billArrowImage = findViewById(R.id.iv_billArrow);
        billDetailsBody = findViewById(R.id.lo_billDetailsBody);
        billAmountText = findViewById(R.id.tv_billAmount);
        payBillButton1 = findViewById(R.id.btn_payBill);
        lastBillDateBody = findViewById(R.id.lo_lastBillDateBody);
        lastBillArrowImage = findViewById(R.id.iv_lastBillArrow);
        lastBillDateEmptyView = findViewById(R.id.lo_lastBillDate);
        lastBillDateText = findViewById(R.id.tv_lastBillDate);
        lastPaymentDateBody = findViewById(R.id.lo_lastPaymentDateBody);
        lastPaymentArrowImage = findViewById(R.id.iv_lastPaymentArrow);
        lastPaymentDateEmptyView = findViewById(R.id.lo_lastPaymentDate);
        lastPaymentText = findViewById(R.id.tv_lastPayment);
        lastPaymentDateText = findViewById(R.id.tv_lastPaymentDate);

        // registerLoadingLayout and statusLoadingLayout are one view, so ServicesCallback hiding
        // the status loader also hides the register loader.
        registerLoadingLayout = statusLoadingLayout = findViewById(R.id.lo_statusLoading);
        statusLoadingLayout2 = findViewById(R.id.lo_statusLoading2);
        statusContentLayout = findViewById(R.id.lo_statusContent);
        statusContentLayout2 = findViewById(R.id.lo_statusContent2);
        bbScreen = findViewById(R.id.lo_bbScreen);
        bbHaveLayout = findViewById(R.id.lo_bbHave);
        bbRegisterLayout = findViewById(R.id.lo_bbRegister);
        // bbSpeedStatusView is the static alias of this same view, so the visibility showServices
        // sets is also seen through it.
        bbSpeedStatusLayout = bbSpeedStatusView = findViewById(R.id.lo_bbSpeedStatus);
        bbPackageText = findViewById(R.id.tv_bbPackage);
        bbStatusText = findViewById(R.id.tv_bbStatus);
        peoScreen = findViewById(R.id.lo_peoScreen);
        peoRegisterLayout = findViewById(R.id.lo_peoRegister);
        peoStatusText = findViewById(R.id.tv_peoStatus);
        itemPicker = findViewById(R.id.item_picker);
        voiceScreen = findViewById(R.id.lo_voiceScreen);
        voiceNumberText = findViewById(R.id.tv_voiceNumber);
        voiceStatusText = findViewById(R.id.tv_voiceStatus);
        callForwardActivateView = findViewById(R.id.lo_callForwardActivate);
        callForwardActiveView = findViewById(R.id.lo_callForwardActive);
        callForwardNumberText = findViewById(R.id.tv_callForwardNumber);

        billDetailsHeader.setOnClickListener(new BillToggleClickListener(this));
        lastBillDateEmptyView.setOnClickListener(new MainToggleClick(this));
        lastPaymentDateEmptyView.setOnClickListener(new MainToggleListener(this));
        refreshButton.setOnClickListener(new MainRefreshClickListener(this));
        retryButton.setOnClickListener(new MainViewSwitchListener(this));
        findViewById(R.id.btn_bbUpgrade).setOnClickListener(new MainUpgradeListener(this));
        // These lambdas capture this activity and open their screens without extras or a request
        // code, so returning from them does not trigger a reload.
        findViewById(R.id.btn_bbPassword).setOnClickListener(v -> startActivity(new Intent(this, UpdateBBpassword.class)));
        findViewById(R.id.btn_callForwardActivate).setOnClickListener(v -> startActivity(new Intent(this, CallForwardRequest.class)));
        findViewById(R.id.btn_callForwardCancel).setOnClickListener(v -> startActivity(new Intent(this, CallForwardUnsubscribe.class)));
        payBillButton1.setOnClickListener(new PayBillClickListener(this));
        findViewById(R.id.btn_bbRequest).setOnClickListener(new BroadbandServiceRequestListener(this));
        findViewById(R.id.btn_peoRequest).setOnClickListener(new PeoTVServiceRequestListener(this));
        findViewById(R.id.btn_voiceRequest).setOnClickListener(new VoiceServiceRequestListener(this));
        findViewById(R.id.btn_myProfile).setOnClickListener(v -> startActivity(new Intent(this, MyProfileActivity.class)));
        findViewById(R.id.btn_contactUs).setOnClickListener(v -> startActivity(new Intent(this, ContactUs.class)));
        findViewById(R.id.btn_faq).setOnClickListener(v -> startActivity(new Intent(this, FAQActivity.class)));
        findViewById(R.id.btn_tvGuide).setOnClickListener(new MainPeotvGuideListener(this));
        findViewById(R.id.btn_movies).setOnClickListener(new MainToMovieListClickListener(this));
        findViewById(R.id.btn_bbExtraGb).setOnClickListener(new app.listeners.MainActivityExtraGbClickListener(this));
        findViewById(R.id.btn_bbAddons).setOnClickListener(new app.listeners.AddonsDataClickListener(this));
        findViewById(R.id.btn_bbUsage).setOnClickListener(new app.listeners.MainBroadbandClickListener(this));
        findViewById(R.id.btn_megaLine).setOnClickListener(new MainServiceRequestClick(this));
        findViewById(R.id.btn_fibre).setOnClickListener(new FiberServiceClickListener(this));
        findViewById(R.id.btn_lte).setOnClickListener(new LteServiceRequestClickListener(this));
        // Texts and handlers are set again on each click because logoutDialog is static. Attaching
        // the handlers right after show is enough, since no click can reach the buttons before
        // this method returns on the UI thread.
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.okButton.setText("Log out");
                logoutDialog.cancelButton.setText("Cancel");
                logoutDialog.show("Log out", "Do you want to log out?");
                logoutDialog.okButton.setOnClickListener(new MainLogoutConfirmListener(MainActivity.this));
                logoutDialog.cancelButton.setOnClickListener(new MainLogoutCancelListener(MainActivity.this));
            }
        });
        accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, with the saved number at index 2, showConnections sets
                // selectedConnection to 2 and loads it, so the onItemSelected(2) raised by
                // setSelection is skipped, while a user pick of 0 then loads index 0.
                if (position != selectedConnection) {
                    selectConnection(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        addAccountButton.setOnClickListener(new MainAddAccountListener(this));
        findViewById(R.id.btn_manageConnections).setOnClickListener(v -> startActivity(new Intent(this, ManageConnectionActivity.class)));
        navigationView.setOnNavigationItemSelectedListener(new MainTabSelectListener(this));
        bottomNavigation.setOnNavigationItemSelectedListener(new MainPageSelectListener(this));
        findViewById(R.id.btn_peoGo).setOnClickListener(new MainPeotvInstallListener(this));
        findViewById(R.id.btn_peoGoWeb).setOnClickListener(new PeoTvClickListener(this));
        findViewById(R.id.btn_fonWifi).setOnClickListener(new FonWifiClickListener(this));
        findViewById(R.id.btn_storage).setOnClickListener(new MainStorageLinkListener(this));
        findViewById(R.id.btn_go).setOnClickListener(new MainSltgoWebListener(this));
        findViewById(R.id.btn_rateApp).setOnClickListener(new MainRateAppClickListener(this));

        // Runs last so that every view and listener above exists before one of the top-level
        // layouts is shown.
        openLandingPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An added account (1000) or a payment (3000) changes what the landing page shows.
        if (requestCode == 1000 || requestCode == 3000) {
            // resultCode is not checked, so these request codes reload the page even when that
            // flow was cancelled.
            openLandingPage();
        }
    }

    /** Reloads the whole screen: the banners, then the connections and their panels. */
    public void openLandingPage() {
        // Offline, neither banners nor accounts are requested; only the no-internet layout stays
        // visible, next to the message dialog.
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showMessageDialog(this, "No Internet", getString(R.string.network_error_msg_english));
            showOnly(noInternetLayout);
            return;
        }
        // Banners and accounts load in parallel; the loading layout gives way only when
        // AccountsTask finishes, whatever happens to the banners.
        showOnly(loadingLayout);
        fetchBannerDetails();
        fetchAccountDetails();
    }

    /** Fills the banner slider with the main screen's banner images from the banner service. */
    public void fetchBannerDetails() {
        // The slider layout is shown before any images arrive; the adapter is set only when the
        // service calls displayMsg with its imageArray.
        bannerSliderLayout.setVisibility(View.VISIBLE);
        // Category 1 holds the main screen's banners; the slider's pages are twice as wide as high.
        new GetBannerAddImagesService(this, "1", 2.0) {
            @Override
            public void displayMsg() {
                bannerSlider.setSliderAdapter(new BannerAdapter(MainActivity.this, imageArray));
            }
        }.execute();
    }

    /**
     * Clears accountsFetched until the new list parses. The username is URL-encoded, so characters
     * such as spaces or @ stay inside the query value.
     */
    public void fetchAccountDetails() {
        accountsFetched = false;
        String url = "https://api.example/int/api/AccountOMNI/GetAccountDetailRequest?username=" + Uri.encode(clientUsername);
        new AccountsTask().execute(url);
    }

    /**
     * Exactly one of the four top-level layouts ends up visible. Passing contentLayout,
     * offersLayout or billDataLayout works as mainContentLayout, because they are the same view; a
     * view not in the list hides all four.
     */
    public void showOnly(View visible) {
        View[] layouts = {loadingLayout, noInternetLayout, internalErrorLayout, mainContentLayout};
        for (View layout : layouts) {
            layout.setVisibility(layout == visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Lists the logged-in user's connections in the spinner and selects the saved one. */
    public class AccountsTask extends AsyncTask<String, Void, String> {
        /**
         * Runs off the UI thread. Any exception, including a network failure, becomes null, which
         * onPostExecute turns into the internal-error layout.
         */
        @Override
        public String doInBackground(String... urls) {
            try {
                return AppUtils.getWithTokenRefresh(urls[0], MainActivity.this);
            } catch (Exception e) {
                LogUtils.logException("Selfcare MainActivity AccountsTask Exception :", e);
                return null;
            }
        }

        @Override
        public void onPostExecute(String result) {
            // Four outcomes in order: no reply shows the error layout, the logout marker signs
            // out, the token marker repeats the request, and anything else is parsed as the
            // account JSON.
            if (result == null) {
                showOnly(internalErrorLayout);
            } else if (result == "logout") {
                AppUtils.signOutAndRedirect(getApplicationContext(), MainActivity.this);
            } else if (result == "tokens_received") {
                fetchAccountDetails();
            } else {
                try {
                    JSONObject json = new JSONObject(result);
                    JSONArray bundle = json.optJSONArray("dataBundle");
                    // A missing dataBundle array counts as zero connections, which showConnections
                    // treats as the empty case rather than as an error.
                    int count = bundle == null ? 0 : bundle.length();
                    telephoneNumbers = new String[count];
                    accountNumbers = new String[count];
                    for (int i = 0; i < count; i++) {
                        // A missing telephoneno or accountno throws, and the catch below shows the
                        // internal-error layout instead of the main content.
                        telephoneNumbers[i] = bundle.getJSONObject(i).getString("telephoneno");
                        accountNumbers[i] = bundle.getJSONObject(i).getString("accountno");
                    }
                    accountsFetched = true;
                    showOnly(mainContentLayout);
                    showConnections();
                } catch (Exception e) {
                    LogUtils.logException("Selfcare MainActivity AccountsTask Exception :", e);
                    showOnly(internalErrorLayout);
                }
            }
        }
    }

    public void showConnections() {
        // The adapter is rebuilt from telephoneNumbers on every call, so spinner positions always
        // match the two arrays.
        accountSpinner.setAdapter(new ChannelSpinnerAdapter(this, telephoneNumbers));
        boolean hasConnections = telephoneNumbers.length > 0;
        accountSpinner.setEnabled(hasConnections);
        noAccountText.setVisibility(hasConnections ? View.GONE : View.VISIBLE);
        statusContentLayout.setVisibility(hasConnections ? View.VISIBLE : View.GONE);
        billDetailsLayout.setVisibility(hasConnections ? View.VISIBLE : View.GONE);
        // With no connections, the saved selection is reset to the "NA" placeholder and no
        // service, bill or call-forwarding request is made.
        if (!hasConnections) {
            PrefsUtils.putString(this, "SELECTED_TELEPHONE_NUMBER", "NA");
            PrefsUtils.putString(this, "SELECTED_SLT_ACCOUNT_NUMBER", "NA");
            return;
        }
        String saved = PrefsUtils.getString(this, "SELECTED_TELEPHONE_NUMBER", "NA");
        int index = 0;
        // The last match wins, and a saved number not in the list falls back to index 0; for
        // example, a saved "NA" with three numbers selects index 0.
        for (int i = 0; i < telephoneNumbers.length; i++) {
            if (telephoneNumbers[i].equals(saved)) {
                index = i;
            }
        }
        // Marked first, so the spinner's own selection event does not load the connection again.
        selectedConnection = index;
        accountSpinner.setSelection(index);
        selectConnection(index);
    }

    /** Stores the chosen connection and reloads its services, bill and panels. */
    public void selectConnection(int position) {
        // Out-of-range positions, including -1, are ignored, which also keeps the array reads
        // below within bounds.
        if (position < 0 || position >= telephoneNumbers.length) {
            return;
        }
        selectedConnection = position;
        // The choice is kept in preferences and also mirrored into several AppUtils statics under
        // different names, all holding the same number or account.
        PrefsUtils.putString(this, "SELECTED_TELEPHONE_NUMBER", telephoneNumbers[position]);
        PrefsUtils.putString(this, "SELECTED_SLT_ACCOUNT_NUMBER", accountNumbers[position]);
        AppUtils.defaultMobileNo = telephoneNumbers[position];
        AppUtils.serviceTelephone = AppUtils.paymentContactNo = telephoneNumbers[position];
        AppUtils.serviceAccount = AppUtils.paymentAccountNo = accountNumbers[position];
        voiceNumberText.setText(telephoneNumbers[position]);
        // Both loaders stay visible until their callbacks hide them; billDataPending stays true
        // until BillCallback.onResponse runs.
        statusLoadingLayout.setVisibility(View.VISIBLE);
        billDataPending = true;
        billLoadingLayout.setVisibility(View.VISIBLE);
        String token = "bearer " + PrefsUtils.getString(this, "ACCESS_TOKEN", "");
        // The three requests run independently; their callbacks can finish in any order, and each
        // one updates only its own part of the screen.
        apiInterface.getServiceDetailsUrl(token, "application/x-www-form-urlencoded", "YOUR_CLIENT_ID",
                telephoneNumbers[position], accountNumbers[position]).enqueue(new ServicesCallback());
        apiInterface.getBillHistoryRequestUrl(token, "application/x-www-form-urlencoded", "YOUR_CLIENT_ID",
                telephoneNumbers[position], accountNumbers[position]).enqueue(new BillCallback());
        apiInterface.getCallForwardingStatusUrl(token, "application/x-www-form-urlencoded", "YOUR_CLIENT_ID",
                telephoneNumbers[position]).enqueue(new CallForwardingCallback(this));
    }

    /**
     * Hides the status loader and fills the voice, broadband and PEO panels from the service list
     * of the selected connection.
     */
    public class ServicesCallback implements Callback<ServiceListResponse> {
        @Override
        public void onResponse(Call<ServiceListResponse> call, Response<ServiceListResponse> response) {
            // Hidden before any branch, so the loader never stays up after a reply, whatever its
            // code.
            statusLoadingLayout.setVisibility(View.GONE);
            // A 401 signs the user out and skips the panels entirely.
            if (response.code() == 401) {
                AppUtils.signOutAndRedirect(getApplicationContext(), MainActivity.this);
                return;
            }
            ServiceListResponse body = response.body();
            // A reply without a body or dataBundle shows the timeout message and leaves the panels
            // as they were.
            if (body == null || body.dataBundle == null) {
                AppUtils.showMessageDialog(MainActivity.this, "ERROR", getString(R.string.timeout_english_1));
                return;
            }
            showServices(body.dataBundle);
        }

        @Override
        public void onFailure(Call<ServiceListResponse> call, Throwable t) {
            LogUtils.logFailure("Selfcare MainActivity services onFailure :", t, call);
            statusLoadingLayout.setVisibility(View.GONE);
            AppUtils.showMessageDialog(MainActivity.this, "ERROR", getString(R.string.timeout_english_1));
        }
    }

    public void showServices(ServiceListResponse.ServiceAccount services) {
        // Each status defaults to "N/A", the same placeholder logout writes, whenever its list is
        // missing or empty.
        String voiceStatus = "N/A", bbStatus = "N/A", peoStatus = "N/A";
        if (services.listofVoiceService != null && !services.listofVoiceService.isEmpty()) {
            // Only the first voice service and the first broadband service are shown; later
            // entries are ignored.
            voiceStatus = services.listofVoiceService.get(0).serviceStatus;
        }
        broadbandActive = false;
        if (services.listofBBService != null && !services.listofBBService.isEmpty()) {
            ServiceListResponse.ServiceAccount.BbService bb = services.listofBBService.get(0);
            bbStatus = bb.serviceStatus;
            // Only the exact text "ACTIVE" counts; any other status, or a missing broadband list,
            // shows the registration layout instead.
            broadbandActive = "ACTIVE".equals(bb.serviceStatus);
            // The broadband service's ID, package and type go into AppUtils statics; the ID is
            // what loadUsageSummary sends below.
            AppUtils.subscribeIdKey = bb.serviceID;
            AppUtils.packageNameKey = bb.packageName;
            AppUtils.serviceTypeKey = AppUtils.serviceType = bb.serviceType;
            AppUtils.currentPackage = bb.packageName;
            bbPackageText.setText(bb.packageName);
        }
        List<String> names = new ArrayList<>(), statuses = new ArrayList<>();
        if (services.listofPEOService != null) {
            for (ServiceListResponse.ServiceAccount.PeoService peo : services.listofPEOService) {
                names.add(peo.packageName);
                statuses.add(peo.serviceStatus);
                // peoStatus ends as the status of the last PEO service, while peoActive asks
                // whether any of them is ACTIVE; for example, statuses ACTIVE then SUSPENDED show
                // SUSPENDED but still count as active.
                peoStatus = peo.serviceStatus;
            }
        }
        peoPackageNames = AppUtils.toStringArray(new ArrayList<>(names));
        peoServiceStatuses = AppUtils.toStringArray(new ArrayList<>(statuses));
        peoActive = statuses.contains("ACTIVE");
        // PEO packages are requested only when at least one PEO service exists, for the telephone
        // number stored by selectConnection.
        if (!names.isEmpty()) {
            apiInterface.getPeoPackagesUrl("bearer " + PrefsUtils.getString(this, "ACCESS_TOKEN", ""), "YOUR_CLIENT_ID",
                    AppUtils.serviceTelephone).enqueue(new MainPackageCallback(this));
        }
        // Saved under the same keys that logout resets to "N/A".
        PrefsUtils.putString(this, "VOICE_STATUS", voiceStatus);
        PrefsUtils.putString(this, "BB_STATUS", bbStatus);
        PrefsUtils.putString(this, "PEO_STATUS", peoStatus);
        voiceStatusText.setText(voiceStatus);
        bbStatusText.setText(bbStatus);
        peoStatusText.setText(peoStatus);

        // The broadband and PEO panels each show exactly one of their content or registration
        // layouts.
        bbHaveLayout.setVisibility(broadbandActive ? View.VISIBLE : View.GONE);
        bbSpeedStatusLayout.setVisibility(broadbandActive ? View.VISIBLE : View.GONE);
        bbRegisterLayout.setVisibility(broadbandActive ? View.GONE : View.VISIBLE);
        itemPicker.setVisibility(peoActive ? View.VISIBLE : View.GONE);
        peoRegisterLayout.setVisibility(peoActive ? View.GONE : View.VISIBLE);
        statusContentLayout.setVisibility(View.VISIBLE);

        // Only an active broadband service loads the profile configuration and the usage summary;
        // otherwise every feature flag below is cleared and usageList is emptied.
        if (broadbandActive) {
            AppUtils.loadProfileConfig(getApplicationContext(), this);
            loadUsageSummary();
        } else {
            // Without active broadband the previous connection's privileges and usage must not show.
            AppUtils.usageEnabled = AppUtils.extraGbEnabled = AppUtils.protocolReportEnabled = false;
            AppUtils.purchaseProtocolReportEnabled = AppUtils.promoCodeEnabled = AppUtils.dataGiftingEnabled = false;
            AppUtils.dataTransferEnabled = AppUtils.dataAddonsEnabled = AppUtils.freeDataEnabled = AppUtils.bonusDataEnabled = false;
            usageList = new ArrayList<>();
        }
    }

    /** Fills usageList, which the broadband usage summary shows. */
    public void loadUsageSummary() {
        String token = "bearer " + PrefsUtils.getString(this, "ACCESS_TOKEN", "");
        apiInterface.getDataUsageSummaryUrl(token, "application/x-www-form-urlencoded", "YOUR_CLIENT_ID",
                AppUtils.subscribeIdKey).enqueue(new Callback<DataUsageResponse>() {
            @Override
            public void onResponse(Call<DataUsageResponse> call, Response<DataUsageResponse> response) {
                DataUsageResponse body = response.body();
                // A missing body leaves usageList and both status statics untouched.
                if (body == null || body.dataBundle == null) {
                    return;
                }
                // The status is stored before the package check, so it updates even when no
                // package info arrives.
                AppConfig.accountStatusKey = NetworkStatus.connectionSpeed = body.dataBundle.status;
                if (body.dataBundle.my_package_info == null) {
                    return;
                }
                // usageList is replaced only once package info exists, so a reply without it keeps
                // the earlier rows.
                usageList = new ArrayList<>();
                for (DataUsageResponse.DataBundle.MyPackageInfo.UsageDetail detail : body.dataBundle.my_package_info.usageDetails) {
                    DisplayInfo info = new DisplayInfo();
                    info.title = detail.name;
                    // As ShopCardAdapter reads them: maxValue is shown as used, minValue as the
                    // limit, subtitle as the unit, and ratio is the used figure of the toggle.
                    info.subtitle = detail.volume_unit;
                    info.description = detail.expiry_date;
                    info.step = detail.percentage;
                    info.maxValue = detail.used;
                    info.ratio = detail.used;
                    info.minValue = detail.limit;
                    usageList.add(info);
                }
            }

            @Override
            public void onFailure(Call<DataUsageResponse> call, Throwable t) {
                LogUtils.logFailure("Selfcare MainActivity usage onFailure :", t, call);
            }
        });
    }

    /** The bill card shows the newest bill: what is payable, the bill, and the last payment. */
    public class BillCallback implements Callback<BillHistoryResponse> {
        @Override
        public void onResponse(Call<BillHistoryResponse> call, Response<BillHistoryResponse> response) {
            // Cleared and hidden on every response, success or not, before the body is checked.
            billDataPending = false;
            billLoadingLayout.setVisibility(View.GONE);
            BillHistoryResponse body = response.body();
            // An empty or missing history leaves billMainBody as it was.
            if (body == null || body.dataBundle == null || body.dataBundle.listofBillHistoryDetail == null
                    || body.dataBundle.listofBillHistoryDetail.isEmpty()) {
                return;
            }
            // Only index 0 is used, as the newest bill.
            BillHistoryResponse.BillHistoryData.BillHistoryItem bill = body.dataBundle.listofBillHistoryDetail.get(0);
            // defaultAmount holds outstanding parsed as a double, for example "1250.50" becomes
            // 1250.5; the other AppUtils defaults keep the raw strings.
            AppUtils.defaultAmount = Double.parseDouble(bill.outstanding);
            AppUtils.defaultPackageType = bill.outstanding;
            AppUtils.defaultServiceType = bill.billValue;
            AppUtils.defaultBillingDate = bill.payments;
            AppUtils.defaultPackageRental = bill.billMonth;
            AppUtils.defaultSubscriberId = "N/A";
            // Each amount is passed through formatAmount and then prefixed with "Rs. ".
            totalPayableText.setText("Rs. " + AppUtils.formatAmount(bill.outstanding));
            billAmountText.setText("Rs. " + AppUtils.formatAmount(bill.billValue));
            lastBillDateText.setText(bill.billMonth);
            lastPaymentText.setText("Rs. " + AppUtils.formatAmount(bill.payments));
            lastPaymentDateText.setText(AppUtils.defaultSubscriberId);
            // The bill body becomes visible only once a bill has been filled in.
            billMainBody.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFailure(Call<BillHistoryResponse> call, Throwable t) {
            // On failure the loader hides, but billDataPending stays true and the bill body is
            // left as it was.
            LogUtils.logFailure("Selfcare MainActivity bill onFailure :", t, call);
            billLoadingLayout.setVisibility(View.GONE);
        }
    }
}
