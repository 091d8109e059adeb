/*
 * On click, dismisses BillHistoryAdapter's static cache dialog helper; the constructor's adapter
 * argument is ignored.
 */
package app.adapter;

import android.view.View;

public class DialogCloseListener implements View.OnClickListener {
        public DialogCloseListener(BillHistoryAdapter billHistoryAdapter) {
        }

        @Override
        public void onClick(View view) {
            BillHistoryAdapter.cacheHelper.dismiss();
        }
    }
