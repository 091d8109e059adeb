/*
 * Lets the Done key on the pay-bill keyboard submit the bill: it first hides the soft keyboard
 * through the amount field's window token, then calls submitBill.
 */
package app.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.fenvirio.selfcare.PayBillActivity;

public class PayBillEditorActionListener implements TextView.OnEditorActionListener {
    private final PayBillActivity activity;

    public PayBillEditorActionListener(PayBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager)activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.amountEdit.getWindowToken(), 0);
            activity.submitBill();
            // Returning true marks Done as consumed. Any other action id returns false, so the
            // default editor handling still runs.
            return true;
        }
        return false;
    }
}
