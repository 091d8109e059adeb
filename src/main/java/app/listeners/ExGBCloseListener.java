/*
 * Closes the ExGB screen by finishing its activity, which removes it from the back stack.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.ExGBActivity;

public class ExGBCloseListener implements View.OnClickListener {
    private final ExGBActivity activity;

    public ExGBCloseListener(ExGBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
