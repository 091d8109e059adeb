/*
 * Closes the FAQ screen by finishing its activity, which removes it from the back stack.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.FAQActivity;

public class FAQCloseListener implements View.OnClickListener {
    private final FAQActivity activity;

    public FAQCloseListener(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
