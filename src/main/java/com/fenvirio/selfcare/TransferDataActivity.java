/*
 * Sets up the data transfer screen: a bold title, a bold default instruction, a remaining-amount
 * label and a seek bar running from 0 to 90, with the detailed description hidden at start. Seek
 * bar changes go to TransferDataSeekBarListener, and the back icon and home area go to their own
 * listeners. Each listener is given this activity and can reach its public view fields. A Retrofit
 * API interface is built into a static field on every onCreate. Fonts are applied last, once every
 * view of the layout exists.
 */
package com.fenvirio.selfcare;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.listeners.TransferDataCloseListener;
import app.listeners.TransferDataHomeClickListener;
import app.listeners.TransferDataSeekBarListener;
import app.api.ApiClient;
import app.dialog.CalendarDialog;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.FontApplier;
import app.common.LogUtils;

import com.fenvirio.selfcare.retrofit.APIInterface;

public class TransferDataActivity extends Activity {

    public ImageView backButton;
    /**
     * Static, so it outlives this activity and is overwritten by each new instance's onCreate,
     * always holding the most recently created instance's interface.
     */
    public static APIInterface apiInterface;
    public LinearLayout defaultDescriptionLayout;
    public LinearLayout descriptionLayout;
    public TextView defaultText;
    public SeekBar seekBar;
    public TextView selectedGbText;
    public TextView remainText;
    public TextView selectedGbValidDaysText;
    public TextView selectedGbPriceText;
    public TextView extraGbTitle;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the view
        setContentView(R.layout.activity_transfer_data);
        DisplayUtils.applyNavigationBarColor(this);
        AppUtils.setStatusBarColor(getApplicationContext(), this);

        // Initialize ApiClient
        new ApiClient(TransferDataActivity.this, TransferDataActivity.this);
        // Retrofit's create builds an implementation of APIInterface at runtime whose methods map
        // to the HTTP endpoints declared on that interface.
        apiInterface = ApiClient.createRetrofit().create(APIInterface.class);

        // Error loaders initializations
        LinearLayout loadingLayout = findViewById(R.id.lo_loadingFaults);
        LinearLayout networkErrorLayout = findViewById(R.id.lo_networkErrorFaults);
        LinearLayout internalErrorLayout = findViewById(R.id.lo_internalErrorFaults);
        LinearLayout noTransactionLayout = findViewById(R.id.lo_noFault);

        extraGbTitle = findViewById(R.id.title_extraGB);
        // String.format with no arguments returns "Transfer Data" unchanged, since the text holds
        // no format specifiers.
        SpannableString titleSpannable = new SpannableString(String.format("Transfer Data"));
        // The span runs from 0 to the full length, so the whole title is bold; EXCLUSIVE_EXCLUSIVE
        // keeps any text later inserted at either end outside the bold style.
        titleSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, titleSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        extraGbTitle.setText(titleSpannable);

        selectedGbText = findViewById(R.id.tv_selectedGB); // The selected GB, data page
        selectedGbValidDaysText = findViewById(R.id.tv_selectedGBValidDays); // The selected GB valid days text
        selectedGbPriceText = findViewById(R.id.tv_selectedGBPrice); // The selected GB price text
        defaultText = findViewById(R.id.tv_default_text);
        remainText = findViewById(R.id.tv_remain);

        new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        backButton = findViewById(R.id.iv_backExtraGB);
        RelativeLayout increaseSpeedBackLayout = findViewById(R.id.iv_back_to_home);
        // The whole RelativeLayout takes the click, so its full area, not just an icon inside it,
        // acts as the home control.
        increaseSpeedBackLayout.setOnClickListener(new TransferDataHomeClickListener(TransferDataActivity.this));

        defaultDescriptionLayout = findViewById(R.id.lo_top_description_default);
        descriptionLayout = findViewById(R.id.lo_top_description);

        seekBar = findViewById(R.id.seekBar); // The seek bar for set values to select extra data GB's

        Dialog customDialog = new Dialog(TransferDataActivity.this);
        // requestWindowFeature has to come before setContentView on the dialog, because the
        // platform rejects feature requests once content has been added to the window.
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With setCancelable(false), neither the back key nor a touch outside the dialog dismisses
        // it; it closes only when code dismisses it.
        customDialog.setCancelable(false);
        customDialog.setContentView(R.layout.custom_alert_dialog_layout);
        Button customAlertDialogOkBtn = (Button) LogUtils.findView(0, customDialog.getWindow(), customDialog, R.id.btn_alertOk);
        Button customAlertDialogCancelBtn = customDialog.findViewById(R.id.btn_alertCancel);
        Button customAlertDialogAddonBtn = customDialog.findViewById(R.id.btn_alertAddon);
        TextView customAlertHeader = customDialog.findViewById(R.id.tv_alertHeader);
        TextView customAlertBody = customDialog.findViewById(R.id.tv_alertBody);
        LinearLayout simpleTextInputSpace = customDialog.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);
        EditText simpleTextInputEditText = customDialog.findViewById(R.id.et_valueCustomAlertDialog);

        // date picker dialog
        new CalendarDialog(TransferDataActivity.this);

        // in active layouts will disable
        descriptionLayout.setVisibility(View.GONE);
        // GONE removes the detailed description from the layout entirely, so at start only the
        // default description takes up space.
        defaultDescriptionLayout.setVisibility(View.VISIBLE);
        defaultText.setText("First set the data amount from the seek bar an add subscriber ID that you wish the data to be transferred");

        SpannableString spannableStringTerms = new SpannableString(String.format("First set the data amount from the seek bar an add subscriber ID that you wish the data to be transferred"));
        spannableStringTerms.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStringTerms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This replaces the plain text set two steps above with the same sentence, now bold over
        // its whole length.
        defaultText.setText(spannableStringTerms);

        // The label names 90, the same value the seek bar gets as its maximum below.
        remainText.setText("90 GB Left");

        // active layouts for initial
        seekBar.setMax(0);
        // After these calls the bar covers 0 to 90 in steps of one and sits at 0, its left end, so
        // the final setMax(90) is what sets the range.
        seekBar.setMax(90);
        seekBar.setProgress(0);

        // handle the seek bar view
        // listen on seek bar changing
        seekBar.setOnSeekBarChangeListener(new TransferDataSeekBarListener(TransferDataActivity.this));

        // handle the data page close button click
        backButton.setOnClickListener(new TransferDataCloseListener(TransferDataActivity.this));

        // Set the typeface for all TextViews
        FontApplier fontApplier = new FontApplier(getAssets(), "Arimo-Regular.ttf");
        // android.R.id.content is the platform container holding the layout from setContentView,
        // so this has to run after the layout is set; the cast relies on that container being a
        // ViewGroup.
        View rootView = findViewById(android.R.id.content);
        fontApplier.apply((ViewGroup) rootView);
    }
}
