// Stand-in for the Facebook SDK's callback as the app names it (a sign-in service that is not
// rebuilt here). A callback that handles none of the outcomes ignores them.
package auth;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

public interface AuthCallback<R extends LoginResult> extends FacebookCallback<LoginResult> {
    default void onSuccess(LoginResult result) {
    }

    default void onCancel() {
    }

    default void onError(FacebookException error) {
    }
}
