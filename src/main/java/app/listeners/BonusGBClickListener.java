/*
 * Click handler that hides the bonus screen's shared static alert helper.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.BonusGBActivity;

public class BonusGBClickListener implements android.view.View.OnClickListener{

    /**
     * The activity argument is ignored, because only static state is used.
     */
    public BonusGBClickListener(BonusGBActivity activity)
    {}

    @Override
    public void onClick(View arg0) {

        BonusGBActivity.alertHelper.hide();

    }
}
