/*
 * Sets up the voucher redemption screen: it builds a Retrofit service, writes bold header texts,
 * starts the validate button disabled, and attaches a format watcher to the voucher code field and
 * a submit listener to the button. Each listener receives this activity and can reach its public
 * fields, such as validateButton and giftUserNameEdit. As the last step, a custom font is applied
 * to the whole view tree.
 */
package com.fenvirio.selfcare;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.FontApplier;
import app.api.ApiClient;
import app.dialog.AlertDialogHelper;
import app.dialog.CalendarDialog;
import app.listeners.RedeemDataBackListener;
import app.listeners.RedeemDataCodeFormatWatcher;
import app.listeners.RedeemDataHomeClickListener;
import app.listeners.RedeemDataSubmitListener;

import storage.PrefsUtils;

import com.fenvirio.selfcare.retrofit.APIInterface;

public class RedeemDataActivity extends Activity {

    public ImageView backButton;
    public TextView promoText;
    public EditText giftUserNameEdit;

    public TextView validDateText;

    public TextView titleText;

    public Button validateButton;

    /**
     * apiService and dialogHelper are static, so each new instance overwrites the values left by
     * the previous one.
     */
    public static APIInterface apiService;

    public LinearLayout loadingLayout, noFaultLayout;
    public static AlertDialogHelper dialogHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_data);

        DisplayUtils.applyNavigationBarColor(this);

        AppUtils.setStatusBarColor(this.getApplicationContext(), this);

        final ApiClient apiClient = new ApiClient(this, this);
        apiService = apiClient.createRetrofit().create(APIInterface.class);

        loadingLayout = findViewById(R.id.lo_loadingFaults);
        LinearLayout networkErrorLayout = findViewById(R.id.lo_networkErrorFaults);
        LinearLayout internalErrorLayout = findViewById(R.id.lo_internalErrorFaults);
        noFaultLayout = findViewById(R.id.lo_noFault);

        TextView noDataText = findViewById(R.id.tv_title_header);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        backButton = findViewById(R.id.iv_backExtraGB);
        RelativeLayout homeButton = findViewById(R.id.iv_back_to_home);
        homeButton.setOnClickListener(new RedeemDataHomeClickListener(this));

        titleText = findViewById(R.id.title_extraGB);
        promoText = findViewById(R.id.tv_promo_text_header);
        // With no format specifiers or arguments, String.format returns the text as given.
        String workString = String.format("Promo Code");



        SpannableString promo = new SpannableString(workString);
        // The bold span covers the whole string, from 0 to its length. EXCLUSIVE_EXCLUSIVE means
        // text later inserted at either end would not be bold.
        promo.setSpan(new StyleSpan(Typeface.BOLD), 0, promo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        titleText.setText(promo);

        validDateText = findViewById(R.id.tv_valid_date_time);
        workString = String.format("Enter the promo code on the voucher to avail yourself with the offer.");



        SpannableString validStr = new SpannableString(workString);
        validStr.setSpan(new StyleSpan(Typeface.BOLD), 0, validStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        validDateText.setText(validStr);

        workString = String.format("Enter your voucher ID :");
        SpannableString promotext = new SpannableString(workString);
        promotext.setSpan(new StyleSpan(Typeface.BOLD), 0, promotext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        promoText.setText(promotext);


        validateButton = findViewById(R.id.btn_validate);

        // The button starts disabled with the disabled background. Nothing in onCreate enables it
        // again, so enabling must come from code holding the activity, such as the watcher added
        // below.
        Drawable normalDrawable = getResources().getDrawable(R.drawable.button_disabled);
        validateButton.setBackground(normalDrawable);
        validateButton.setEnabled(false);

        giftUserNameEdit = findViewById(R.id.et_giftuserName);

        // The watcher sees every edit to the voucher field and is given this activity to act on.
        giftUserNameEdit.addTextChangedListener(new RedeemDataCodeFormatWatcher(this));

        dialogHelper = new AlertDialogHelper(this);
        final CalendarDialog calendarDialog = new CalendarDialog(this);

        backButton.setOnClickListener(new RedeemDataBackListener(this));

        PrefsUtils.getString(RedeemDataActivity.this, "SELECTED_TELEPHONE_NUMBER", "NA");

        validateButton.setOnClickListener(new RedeemDataSubmitListener(this));

        // This runs after all views are set up, so the font reaches every view under the content
        // root. Views added later are not covered.
        FontApplier fontApplier = new FontApplier(getAssets(), "Arimo-Regular.ttf");
        ViewGroup rootView = findViewById(android.R.id.content);
        fontApplier.applyTo(rootView);

    }


    @Override
    public void onResume(){
        super.onResume();
    }
}
