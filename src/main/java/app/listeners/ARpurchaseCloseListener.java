/*
 * Click handler that closes the held ARpurchase activity and skips its exit animation.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.ARpurchase;

public class ARpurchaseCloseListener implements View.OnClickListener {

    public final ARpurchase arPurchaseScreen;

    public ARpurchaseCloseListener(com.fenvirio.selfcare.ARpurchase actHome){
        arPurchaseScreen = actHome;
    }

    @Override
    public void onClick(View v) {
        arPurchaseScreen.finish();
        // Passing 0 for both animations drops the transition, so the screen disappears at once
        // after finish.
        arPurchaseScreen.overridePendingTransition(0, 0);
    }
}
