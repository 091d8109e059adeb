/*
 * Builds one reusable custom alert dialog for an activity that back and outside touches cannot
 * close, and exposes its views as public fields so callers wire listeners and inputs directly;
 * several fields are other names for the same view. show and dismiss pass the global
 * AppConfig.isDebug flag back and forth as a gate that ProgressDialogHelper also uses, so while
 * either helper's dialog holds it, the other's show does nothing.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.AppConfig;

import com.fenvirio.selfcare.R;

public class AlertDialogHelper {

    public Activity activity;
    public Dialog dialog;
    public Button cancelButton;
    public Button okButton;
    public Button addonButton;
    // Other names callers use for the same buttons and views
    public Button positiveButton, confirmButton, payNowButton, primaryButton;
    public Button negativeButton, closeButton, secondaryButton;
    public Button addToBillButton;
    public EditText otpInput;
    public TextView messageText, messageView;
    public LinearLayout editLayout, otpLayout, passwordLayout;
    public EditText valueInput, passwordInput;
    public TextView headerText;
    public TextView bodyText;
    /**
     * True only while this instance took the gate in show, so dismiss can reopen it even if the
     * dialog already closed, without releasing a gate another helper holds.
     */
    private boolean gateHeld;

    public AlertDialogHelper(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(this.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alert_dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        okButton = dialog.findViewById(R.id.btn_alertOk);
        cancelButton = dialog.findViewById(R.id.btn_alertCancel);
        addonButton = dialog.findViewById(R.id.btn_alertAddon);
        headerText = dialog.findViewById(R.id.tv_alertHeader);
        bodyText = dialog.findViewById(R.id.tv_alertBody);
        editLayout = dialog.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);
        valueInput = dialog.findViewById(R.id.et_valueCustomAlertDialog);
        // These assignments alias one view object under several names, so a listener or text set
        // through any name reaches the same button or view.
        positiveButton = confirmButton = payNowButton = primaryButton = okButton;
        negativeButton = closeButton = secondaryButton = cancelButton;
        addToBillButton = addonButton;
        otpInput = valueInput;
        messageText = messageView = bodyText;
        otpLayout = passwordLayout = editLayout;
        passwordInput = valueInput;
    }

    public void dismiss() {
        // If show was skipped because a progress dialog held the flag, gateHeld is false and this
        // dialog is not showing, so the flag stays false for the other holder.
        if (gateHeld || dialog != null && dialog.isShowing()) {
            gateHeld = false;
            AppConfig.isDebug = true;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void show(String header, String body) {
        // When the gate is closed or the activity is finishing or destroyed, nothing is shown and
        // the texts are left unchanged.
        if (AppConfig.isDebug && !activity.isFinishing() && !activity.isDestroyed()) {
            AppConfig.isDebug = false;
            gateHeld = true;
            header.equals("");
            headerText.setText(header);
            bodyText.setText(body);
            Point screenSize = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
            // On a 1080-pixel-wide screen this is (int)(1080 * 0.90) = 972 pixels; the height
            // follows the content.
            int width = (int) (screenSize.x * 0.90);
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.show();
        }
    }

    /** A result message: the add-on button that a notice may have shown is hidden. */
    public void showMessage(String header, String body) {
        // show never makes this button visible again, so it stays hidden on this instance until a
        // caller sets it visible.
        addonButton.setVisibility(android.view.View.GONE);
        show(header, body);
    }

    /**
     * hide, dismissDialog, refresh and navigateBack only forward to dismiss.
     */
    public void hide() {
        dismiss();
    }

    public void dismissDialog() {
        dismiss();
    }

    public void refresh() {
        dismiss();
    }

    public void navigateBack() {
        dismiss();
    }
}
