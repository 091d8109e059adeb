/*
 * On click, dismisses UpgradeAdapter's static dialog helper; the adapter passed in is not stored.
 */
package app.adapter;

import android.view.View;

public class OkDismissListener implements View.OnClickListener {
        public OkDismissListener(UpgradeAdapter upgradeAdapter) {
        }

        @Override
        public void onClick(View view) {
            UpgradeAdapter.helper.dismiss();
        }
    }
