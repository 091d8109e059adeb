/*
 * Starts MainActivity from the FreedomPackage screen, using a plain intent with no extras or
 * flags. The FreedomPackage screen is not finished here.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.FreedomPackage;
import com.fenvirio.selfcare.MainActivity;

public class FreedomPackageHomeClickListener implements View.OnClickListener {

    public final FreedomPackage freedomPackage;

    public FreedomPackageHomeClickListener(FreedomPackage freedomPackage) {
        this.freedomPackage = freedomPackage;
    }

    @Override
    public void onClick(View view) {
        // The FreedomPackage activity serves as the Context for the intent.
        Intent newIntent = new Intent(freedomPackage, MainActivity.class);
        freedomPackage.startActivity(newIntent);
    }
}
