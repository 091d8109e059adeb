// Stand-in for the Facebook SDK's callback as the app names it (a sign-in service that is not
// rebuilt here). Like the SDK's FacebookCallback it has no defaults: a callback handles all three
// outcomes itself.
package auth;

import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

public interface AuthCallback<R extends LoginResult> extends FacebookCallback<LoginResult> {
}
