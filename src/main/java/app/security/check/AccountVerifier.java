package app.security.check;

import android.content.Context;

/**
 * Tells whether this copy of the app came from a trusted store. A copy that was side-loaded, or
 * installed by anything else, is unverified.
 */
public class AccountVerifier {

    public static final String[] TRUSTED_INSTALLERS = {"com.android.vending", "com.google.android.feedback"};

    public Context context;

    public AccountVerifier(Context context) {
        this.context = context;
    }

    public boolean isUnverified() {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        for (String trusted : TRUSTED_INSTALLERS) {
            if (trusted.equals(installer)) {
                return false;
            }
        }
        return true;
    }
}
