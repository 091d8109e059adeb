/*
 * On click, closes UpgradeAdapter's shared dialog helper; the adapter passed to the constructor is
 * not kept.
 */
package app.adapter;

import android.view.View;

public class CancelDismissListener implements View.OnClickListener {
        public CancelDismissListener(UpgradeAdapter upgradeAdapter) {
        }

        @Override
        public void onClick(View view) {
            UpgradeAdapter.helper.dismiss();
        }
    }
