package app.adapter;

import android.view.View;

/**
 * Dismisses the shared static BillHistoryAdapter.cacheHelper. The adapter argument is not stored.
 */
public class DismissClickListener2 implements View.OnClickListener {

    public DismissClickListener2(BillHistoryAdapter outer) {

    }

    @Override
    public void onClick(View view) {
        BillHistoryAdapter.cacheHelper.dismiss();
    }

}
