/*
 * Click handler that opens MainActivity from the FAQ screen with a plain intent carrying no extras
 * or flags, without finishing the FAQ activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.FAQActivity;
import com.fenvirio.selfcare.MainActivity;

public class FaqHomeClickListener implements View.OnClickListener {

    public final FAQActivity activity;

    public FaqHomeClickListener(FAQActivity faqActivity) {
        activity = faqActivity;
    }

    @Override
    public void onClick(View view) {
        Intent mainIntent = new Intent(activity, MainActivity.class);
        activity.startActivity(mainIntent);
    }

}
