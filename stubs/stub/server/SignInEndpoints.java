// Stand-in for the self-care servers' sign-up, OTP, password reset and external sign-in endpoints.
// An OTP is six digits, "sent" by printing it in the server log as an SMS gateway would deliver it;
// only the last one issued for a user is accepted. A user's OTP reference (the dataBundle of
// RegisterV2 and ResendOTPV2) stays the same across resends.
package stub.server;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SignInEndpoints {

    private static final SecureRandom random = new SecureRandom();
    /** User name (lower case) to the last OTP issued. */
    private static final Map<String, String> otps = new ConcurrentHashMap<>();
    /** OTP reference to user name, and user name (lower case) to reference. */
    private static final Map<String, String> userOfReference = new ConcurrentHashMap<>();
    private static final Map<String, String> referenceOfUser = new ConcurrentHashMap<>();
    /** Users (lower case) who registered and have not yet confirmed their OTP. */
    private static final Set<String> unverified = ConcurrentHashMap.newKeySet();

    private final Endpoints e;

    private SignInEndpoints(Endpoints e) {
        this.e = e;
    }

    public static void register(Endpoints e) {
        otps.clear();
        userOfReference.clear();
        referenceOfUser.clear();
        unverified.clear();
        SignInEndpoints s = new SignInEndpoints(e);
        e.routes.put("Account/RegisterV2", s::registerV2);
        e.routes.put("Account/ResendOTPV2", s::resendOtp);
        e.routes.put("Account/OTPAuthRequest", s::otpAuth);
        e.routes.put("Account/ForgotPassword", s::forgotPassword);
        e.routes.put("Account/LoginExternal", s::loginExternal);
    }

    /** The last OTP the server sent to this user, or null: what the user reads from the SMS. */
    public static String lastOtp(String userName) {
        return otps.get(userName.toLowerCase());
    }

    /** JSON userName, password, confirmPassword, userType (MOBILE/EMAIL), Name: a new unverified account. */
    Reply registerV2(Request req) {
        String userName = req.param("userName");
        String userType = req.param("userType");
        Data.User user = e.data.findUser(userName);
        if (user != null) {
            return Reply.failure(unverified.contains(userName.toLowerCase()) ? "OTP Not Verified" : "An account with this user name already exists.");
        }
        if (!userType.equals("MOBILE") && !userType.equals("EMAIL") || userName.isEmpty()) {
            return Reply.failure("Enter a mobile number or an e-mail address.");
        }
        if (req.param("password").length() < 6 || !req.param("password").equals(req.param("confirmPassword"))) {
            return Reply.failure("The password must have at least 6 characters and match its confirmation.");
        }
        user = new Data.User();
        user.userName = userName;
        user.password = req.param("password");
        user.fullName = req.param("Name");
        user.email = userType.equals("EMAIL") ? userName : "";
        user.mobile = userType.equals("MOBILE") ? userName : "";
        e.data.users.add(user);
        unverified.add(userName.toLowerCase());
        return success(sendOtp(user));
    }

    /** JSON UserName, userType: a new OTP for an existing account; the reply holds its reference. */
    Reply resendOtp(Request req) {
        Data.User user = e.data.findUser(req.param("UserName"));
        if (user == null) {
            return Reply.failure("No account found for this user name.");
        }
        return success(sendOtp(user));
    }

    /** JSON verifyOtp, id (the reference): confirms a new account and signs it in. */
    Reply otpAuth(Request req) {
        String userName = userOfReference.get(req.param("id"));
        if (userName == null || !req.param("verifyOtp").equals(otps.get(userName.toLowerCase()))) {
            return Reply.failure("The OTP you entered is incorrect.");
        }
        otps.remove(userName.toLowerCase());
        unverified.remove(userName.toLowerCase());
        Tokens.Pair pair = e.tokens.issue(userName);
        Map<String, Object> bundle = new LinkedHashMap<>();
        bundle.put("accessToken", pair.accessToken);
        bundle.put("refreshToken", pair.refreshToken);
        return success(bundle);
    }

    /** JSON verifyOtp, newPassword, UserName: sets the new password when the OTP is right. */
    Reply forgotPassword(Request req) {
        Data.User user = e.data.findUser(req.param("UserName"));
        if (user == null || !req.param("verifyOtp").equals(otps.get(user.userName.toLowerCase()))) {
            return Reply.failure("The OTP you entered is incorrect.");
        }
        if (req.param("newPassword").length() < 6) {
            return Reply.failure("The password must have at least 6 characters.");
        }
        otps.remove(user.userName.toLowerCase());
        user.password = req.param("newPassword");
        return success("Your password has been changed.");
    }

    /**
     * JSON provider, externalAccessToken: the Google sign-in stand-in's ID token ("token-" + e-mail)
     * or, for provider Facebook, the Facebook stand-in's access token ("fb-token-" + e-mail) names
     * the account; an account signing in for the first time is created.
     */
    Reply loginExternal(Request req) {
        String token = req.param("externalAccessToken");
        String prefix = req.param("provider").equals("Facebook") ? "fb-token-" : "token-";
        if (req.param("provider").isEmpty() || !token.startsWith(prefix) || !token.contains("@")) {
            return Reply.failure("The sign-in could not be verified.");
        }
        String email = token.substring(prefix.length());
        if (e.data.findUser(email) == null) {
            Data.User user = new Data.User();
            user.userName = email;
            user.email = email;
            user.password = Long.toHexString(random.nextLong()) + "!";
            user.mobile = "";
            user.fullName = email.substring(0, email.indexOf('@'));
            e.data.users.add(user);
        }
        Tokens.Pair pair = e.tokens.issue(email);
        Map<String, Object> bundle = new LinkedHashMap<>();
        bundle.put("accessToken", pair.accessToken);
        bundle.put("refreshToken", pair.refreshToken);
        return success(bundle);
    }

    /** Issues and "sends" a new OTP to the user; returns the user's OTP reference. */
    private static String sendOtp(Data.User user) {
        String key = user.userName.toLowerCase();
        String otp = String.format("%06d", random.nextInt(1000000));
        otps.put(key, otp);
        String reference = referenceOfUser.computeIfAbsent(key, k -> Long.toHexString(random.nextLong()));
        userOfReference.put(reference, user.userName);
        System.out.println("SMS to " + user.userName + ": your verification code is " + otp);
        return reference;
    }

    /** Reply.success with errorMessege "", which the sign-up screen reads on every reply. */
    private static Reply success(Object dataBundle) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("isSuccess", true);
        body.put("errorMessege", "");
        body.put("dataBundle", dataBundle);
        return Reply.ok(body);
    }
}
