/*
 * Reuses the call forwarding form layout as an unsubscribe screen for the stored telephone number.
 * The terms checkbox is hidden, the mobile field is filled from AppUtils.callForwardNumber, and
 * the button is enabled at once and relabelled "Unsubscribe". onCreate sets up the static Retrofit
 * service and dialog helpers, fills the header and fields, and hands clicks on back, home and the
 * button to listener objects. Unlike CallForwardRequest there is no terms step, so the button
 * state is set directly rather than through a separate method.
 */
package com.fenvirio.selfcare;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.listeners.CallForwardUnsubscribeBackListener;
import app.listeners.CallForwardUnsubscribeConfirmListener;
import app.listeners.CallForwardUnsubscribeMainListener;
import app.api.ApiClient;
import app.dialog.AlertDialogHelper;
import app.dialog.CalendarDialog;
import app.dialog.ProgressDialogHelper;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.FontApplier;

import storage.PrefsUtils;

import com.fenvirio.selfcare.retrofit.APIInterface;

public class CallForwardUnsubscribe extends Activity {


    /**
     * These are separate from CallForwardRequest's static fields of the same names, and are
     * replaced on every onCreate of this class.
     */
    public static APIInterface apiService;
    public TextView validDateText;
    public TextView titleText,sltNumberText;
    public ImageView backIcon;
    public EditText userNameText,mobileNumberText;
    public Button validateButton;
    public CheckBox termsCheckBox;
    public boolean termsAccepted;

    public static ProgressDialogHelper progressHelper;
    public static AlertDialogHelper navigationHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_forward);

        DisplayUtils.applyNavigationBarColor(this);

        AppUtils.setStatusBarColor(getApplicationContext(),this);

        ApiClient apiClient = new ApiClient(this, this);

        apiService = ApiClient.createRetrofit().create(APIInterface.class);

        LinearLayout loadingFaultsLayout =findViewById(R.id.lo_loadingFaults);
        LinearLayout noNetworkLayout = findViewById(R.id.lo_networkErrorFaults);
        LinearLayout noInternetServerLayout = findViewById(R.id.lo_internalErrorFaults);
        LinearLayout noFaultsLayout = findViewById(R.id.lo_noFault);

        titleText = findViewById(R.id.tv_title_header);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        backIcon = findViewById(R.id.iv_backExtraGB);

        RelativeLayout homeIconRelativeLayout = findViewById(R.id.iv_back_to_home);

        homeIconRelativeLayout.setOnClickListener(new CallForwardUnsubscribeMainListener(this));

        validDateText= findViewById(R.id.tv_valid_date_time);
        // Falls back to "NA" when no number is stored; the same key is read again below for the
        // number field.
        final String selectedTelNo = PrefsUtils.getString(this,"SELECTED_TELEPHONE_NUMBER","NA");
        String valid = "Unsubscribe Call Forwarding "+ " (" + selectedTelNo + ")";
        SpannableString s = new SpannableString(valid);
        CharacterStyle cs = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark2));
        // Index 11 is the space after "Unsubscribe", so everything from there to the end is
        // coloured, including the number; with "NA" the text is 33 characters and the span runs
        // from 11 to 33.
        s.setSpan(cs, 11, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        validDateText.setText(s);

        userNameText = findViewById(R.id.et_userName);
        sltNumberText  = findViewById(R.id.et_sltNumber);
        mobileNumberText = findViewById(R.id.et_mobileNumber);
        // Fills the field's text, not its hint, with AppUtils.callForwardNumber.
        mobileNumberText.setText(AppUtils.callForwardNumber);
        termsCheckBox=findViewById(R.id.item_check_tnc);
        // The checkbox is hidden and termsAccepted is set true below, so no terms step gates the
        // button here.
        termsCheckBox.setVisibility(View.GONE);
        validateButton = findViewById(R.id.btn_validate);

        progressHelper = new ProgressDialogHelper(this);
        navigationHelper= new AlertDialogHelper(this);
        CalendarDialog calendarDialog = new CalendarDialog(this);


        final String sltNumber = PrefsUtils.getString(this,"SELECTED_TELEPHONE_NUMBER","NA");
        userNameText.setText("User");
        sltNumberText.setText(sltNumber);
        termsAccepted = true;

        // Enabled directly with the same pink ripple background that CallForwardRequest uses for
        // its enabled state.
        validateButton.setEnabled(true);
        validateButton.setBackground(getResources().getDrawable(R.drawable.bg_ripple_button_pink));

        backIcon.setOnClickListener(new CallForwardUnsubscribeBackListener(this));

        // Replaces the layout's header text, and the button label is changed to match.
        titleText.setText("Unsubscribe Call Forwarding");
        validateButton.setText("Unsubscribe");
        validateButton.setOnClickListener(new CallForwardUnsubscribeConfirmListener(this));

        ViewGroup rootView = findViewById(android.R.id.content);
        AssetManager am = getAssets();
        // Passes the content root and the Arimo-Regular.ttf asset to FontApplier last, after every
        // view above has been filled.
        new FontApplier(am, "Arimo-Regular.ttf").applyFonts(rootView);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Dismisses the helper held in this class's static field, which is the one created by its
        // latest onCreate.
        progressHelper.dismiss();
        super.onDestroy();
    }
}
