/*
 * Stores the f field of the object returned by c.c.a_2.b() in AppUtils.defaultValue, or "NA" when
 * that call returns null.
 */
package app.listeners;

import com.fenvirio.selfcare.LoginActivity;
import app.util.AppUtils;

public class LoginUserNameSetter implements c.c.l.e_2 {
    public LoginUserNameSetter(LoginActivity activity) {
    }

    @Override
    public void a() {
        if (c.c.a_2.b() == null) {
            AppUtils.defaultValue = "NA";
        } else {
            String username = c.c.a_2.b().f;
            AppUtils.defaultValue = c.c.a_2.b().f;
        }
    }
}
