/*
 * Clicking calls dismiss() on BillHistoryAdapter's static cacheHelper; the adapter passed in is
 * not kept.
 */
package app.adapter;

import android.view.View;

public class BillHistoryDismissClickListener implements View.OnClickListener {

    public BillHistoryDismissClickListener(BillHistoryAdapter outer) {

    }

    @Override
    public void onClick(View view) {
        BillHistoryAdapter.cacheHelper.dismiss();
    }

}
