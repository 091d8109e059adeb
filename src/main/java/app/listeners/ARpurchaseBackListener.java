/*
 * Click handler that leaves the purchase screen by starting the main activity from it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.ARpurchase;
import com.fenvirio.selfcare.MainActivity;

public class ARpurchaseBackListener implements View.OnClickListener {
    public final ARpurchase arPurchase;

    public ARpurchaseBackListener(ARpurchase activity)
    {
        arPurchase = activity;
    }

   @Override
   public void onClick(View view) {

       // No flags are set, so the purchase screen stays on the back stack.
       Intent intent = new Intent(arPurchase, MainActivity.class);
       arPurchase.startActivity(intent);

   }
}
