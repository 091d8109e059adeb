/*
 * Clicking calls dismiss() on BillHistoryAdapter's static cacheHelper, the same action the OK
 * listener takes.
 */
package app.adapter;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {

    public CancelClickListener(BillHistoryAdapter outer) {
    }

    @Override
    public void onClick(View view) {
        BillHistoryAdapter.cacheHelper.dismiss();
    }

}
