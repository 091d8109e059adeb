/*
 * Builds a two-button dialog with header and body text that back and outside touches cannot close;
 * callers attach the button listeners. Unlike AlertDialogHelper it neither uses the
 * AppConfig.isDebug gate nor checks the activity's state, so each show call displays it at 90% of
 * the screen width.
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

import com.fenvirio.selfcare.R;

public class PushUpdateDialog {

    public Activity activity;
    public Dialog dialog;
    public Button cancelButton;
    public Button okButton;
    // Other names callers use for the same buttons
    public Button positiveButton, negativeButton;
    public TextView headerText;
    public TextView bodyText;

    public PushUpdateDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(this.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alert_push_update);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        okButton = dialog.findViewById(R.id.btn_alertOk);

        // positiveButton and negativeButton are the same objects as okButton and cancelButton, so
        // a listener set through either name applies to the one button.
        positiveButton = okButton;
        cancelButton = dialog.findViewById(R.id.btn_alertCancel);
        negativeButton = cancelButton;
        headerText = dialog.findViewById(R.id.tv_alertHeader);
        bodyText = dialog.findViewById(R.id.tv_alertBody);
        LinearLayout editLayout = dialog.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);
        EditText valueInput = dialog.findViewById(R.id.et_valueCustomAlertDialog);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Both texts are set before each show, replacing the previous header and body on the reused
     * dialog.
     */
    public void show(String header, String body) {
        header.equals("");
        headerText.setText(header);
        bodyText.setText(body);
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        int width = (int) (screenSize.x * 0.90);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Another name for dismiss.
     */
    public void hide() {
        dismiss();
    }
}
