/*
 * Builds and shows short custom toasts pinned to the top of the screen and stretched across its
 * width, from a layout inflated through the activity with a bundled font applied to its text.
 * showStatusToast also colours the background by a status string, and showMessage and show forward
 * to it.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.util.FontApplier;

import com.fenvirio.selfcare.R;

public class ToastHelper {

    public Context context;

    /**
     * The context must be an Activity, because both methods cast it to get the layout inflater and
     * look up a view.
     */
    public ToastHelper(Context context) {
        this.context = context;
    }

    public void showToast(String toastText) {
        LayoutInflater ll = ((Activity) context).getLayoutInflater();
        View alertLayout = ll.inflate(R.layout.custom_toast_layout, (ViewGroup) ((Activity) context).findViewById(R.id.lo_customToast));
        TextView body = alertLayout.findViewById(R.id.text);
        body.setText(toastText);

        // The font is applied after the text is set, across the whole inflated layout, from the
        // asset manager and the font file name.
        FontApplier applier = new FontApplier(context.getAssets(), "Arimo-Regular.ttf");
        applier.applyTo((ViewGroup) alertLayout);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(alertLayout);
        toast.show();
    }

    public void showStatusToast(String toastText, String status) {
        LayoutInflater ll = ((Activity) context).getLayoutInflater();
        View alertLayout = ll.inflate(R.layout.custom_toast_layout, (ViewGroup) ((Activity) context).findViewById(R.id.lo_customToast));
        LinearLayout toastLayout = alertLayout.findViewById(R.id.lo_customToast);
        // Only "ERROR" gives red; "SUCCESS" and any other value, including "error" in lower case,
        // give green. status must not be null because equals is called on it.
        if (status.equals("SUCCESS")) {
            toastLayout.setBackgroundColor(context.getResources().getColor(R.color.green));
        } else if (status.equals("ERROR")) {
            toastLayout.setBackgroundColor(context.getResources().getColor(R.color.red));
        } else {
            toastLayout.setBackgroundColor(context.getResources().getColor(R.color.green));
        }
        TextView body = alertLayout.findViewById(R.id.text);
        body.setText(toastText);

        FontApplier applier = new FontApplier(context.getAssets(), "Arimo-Regular.ttf");
        applier.applyTo((ViewGroup) alertLayout);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(alertLayout);
        toast.show();
    }

    public void showMessage(String toastText, String status) {
        showStatusToast(toastText, status);
    }

    public void show(String toastText, String status) {
        showStatusToast(toastText, status);
    }
}
