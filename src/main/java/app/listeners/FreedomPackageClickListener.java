/*
 * Dismisses the static request dialog on FreedomPackage when tapped; the constructor argument is
 * not kept.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.FreedomPackage;

public class FreedomPackageClickListener implements View.OnClickListener {

    public FreedomPackageClickListener(FreedomPackage freedomPackage) { }

    @Override
    public void onClick(View view) {
        FreedomPackage.requestHelper.dismiss();
    }
}
