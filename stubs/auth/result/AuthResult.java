// Stand-in for the Facebook SDK's login result as the app names it (a sign-in service that is
// not rebuilt here).
package auth.result;

import com.facebook.AccessToken;
import com.facebook.login.LoginResult;

public class AuthResult extends LoginResult {
    public AuthResult(AccessToken accessToken) {
        super(accessToken);
    }
}
