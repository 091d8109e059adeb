// Stand-in for the self-care servers' profile endpoints: the profile's name and alternative
// contact, the OTP that confirms a new alternative contact (six digits, "sent" by printing it in
// the server log; only the last one issued is accepted), profile deletion, and the JWT and landing
// page of the antivirus partner.
package stub.server;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProfileEndpoints {

    private static final SecureRandom random = new SecureRandom();
    /** User name (lower case) to the contact waiting for its OTP: {type, value, otp}. */
    private static final Map<String, String[]> pending = new ConcurrentHashMap<>();
    /** Issued landing-page JWTs to their broadband id. */
    private static final Map<String, String> jwts = new ConcurrentHashMap<>();

    public static void register(Endpoints e) {
        pending.clear();
        jwts.clear();
        e.routes.put("getProfileDetailsUrl", req -> profile(e, req));
        e.routes.put("OTPRequest", req -> otpRequest(e, req));
        e.routes.put("OTPValidation", req -> otpValidation(e, req));
        e.routes.put("deleteProfileUrl", req -> deleteProfile(e, req));
        e.routes.put("JWTURL", req -> jwt(e, req));
        e.routes.put("landingpage", ProfileEndpoints::landingPage);
    }

    /** The last OTP sent for this user's new contact, or null: what the user reads from the message. */
    public static String lastOtp(String userName) {
        String[] contact = pending.get(userName.toLowerCase());
        return contact == null ? null : contact[2];
    }

    /** The alternative contact: the e-mail of a mobile login, the mobile number of the others. */
    static String alternative(Data.User user) {
        return user.userName.contains("@") ? user.mobile : user.email;
    }

    /** Field userName: the signed-in user's name and alternative contact. */
    static Reply profile(Endpoints e, Request req) {
        Data.User user = req.user == null ? null : e.data.findUser(req.user);
        if (user == null) {
            return Reply.unauthorized();
        }
        Map<String, Object> bundle = new LinkedHashMap<>();
        bundle.put("name", user.fullName);
        bundle.put("altrContact", alternative(user));
        return Reply.success(bundle);
    }

    /** Fields contactType (MOBILE/EMAIL), contactValue: sends an OTP to the new contact. */
    static Reply otpRequest(Endpoints e, Request req) {
        if (req.user == null || e.data.findUser(req.user) == null) {
            return Reply.unauthorized();
        }
        String type = req.param("contactType");
        String value = req.param("contactValue");
        if (type.equals("MOBILE") ? !value.matches("07[0-9]{8}") : !type.equals("EMAIL") || !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.failure("Please enter a valid " + (type.equals("MOBILE") ? "mobile number." : "e-mail address."));
        }
        String otp = String.format("%06d", random.nextInt(1000000));
        pending.put(req.user.toLowerCase(), new String[] {type, value, otp});
        System.out.println((type.equals("MOBILE") ? "SMS" : "E-mail") + " to " + value + ": your verification code is " + otp);
        return Reply.success(null);
    }

    /** Fields otp, otpRecipient: a right OTP makes the pending contact the user's alternative contact. */
    static Reply otpValidation(Endpoints e, Request req) {
        Data.User user = req.user == null ? null : e.data.findUser(req.user);
        if (user == null) {
            return Reply.unauthorized();
        }
        String[] contact = pending.get(user.userName.toLowerCase());
        if (contact == null || !req.param("otp").equals(contact[2])) {
            return Reply.failure("The OTP you entered is incorrect.");
        }
        pending.remove(user.userName.toLowerCase());
        if (contact[0].equals("MOBILE")) {
            user.mobile = contact[1];
        } else {
            user.email = contact[1];
        }
        return Reply.success(null);
    }

    /** Fields userName, password: deletes the signed-in user; a user with a password must give it. */
    static Reply deleteProfile(Endpoints e, Request req) {
        Data.User user = req.user == null ? null : e.data.findUser(req.user);
        if (user == null) {
            return Reply.unauthorized();
        }
        if (user.password != null && !user.password.isEmpty() && !user.password.equals(req.param("password"))) {
            return Reply.failure("The password you entered is incorrect.");
        }
        e.data.users.remove(user);
        return Reply.success(null);
    }

    /** JSON broadBandId: a JWT for the landing page of that broadband subscriber. */
    static Reply jwt(Endpoints e, Request req) {
        String broadBandId = req.param("broadBandId");
        Map<String, Object> body = new LinkedHashMap<>();
        if (e.data.findBySubscriber(broadBandId) == null) {
            body.put("responseCode", "404");
            body.put("responseMessage", "No broadband subscriber found for this ID.");
            return Reply.ok(body);
        }
        byte[] signature = new byte[32];
        random.nextBytes(signature);
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String token = base64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(("{\"broadBandId\":\"" + broadBandId + "\"}").getBytes(StandardCharsets.UTF_8)) + "." + base64.encodeToString(signature);
        jwts.put(token, broadBandId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("jwt", token);
        data.put("broadBandId", broadBandId);
        body.put("responseCode", "200");
        body.put("responseMessage", "OK");
        body.put("responseData", data);
        return Reply.ok(body);
    }

    /** Query bbId, jwt: the landing page, for a JWT issued to that subscriber. */
    static Reply landingPage(Request req) {
        if (!req.param("bbId").equals(jwts.get(req.param("jwt")))) {
            return Reply.unauthorized();
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("page", "Antivirus protection");
        body.put("broadBandId", req.param("bbId"));
        return Reply.ok(body);
    }
}
