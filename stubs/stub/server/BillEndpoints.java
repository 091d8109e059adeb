// Stand-in for the self-care servers' bill endpoints (e-bill resend, status and registration) and
// for the billing service's bill-pay confirm page, which answers that the payment is not completed.
// A contact (e-mail or mobile) is known when it is the user's own, is already on an e-bill
// registration of theirs, or was confirmed with an OTP. An OTP is six digits, "sent" by printing it
// in the server log; only the last one issued for a contact is accepted.
package stub.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BillEndpoints {

    private static final SecureRandom random = new SecureRandom();
    /** Contact (lower case) to the last OTP sent to it. */
    private static final Map<String, String> otps = new ConcurrentHashMap<>();
    /** "user|contact" (lower case) for contacts the user confirmed with an OTP. */
    private final Set<String> confirmed = new HashSet<>();
    private final Endpoints e;

    private BillEndpoints(Endpoints e) {
        this.e = e;
    }

    public static void register(Endpoints e) {
        otps.clear();
        BillEndpoints b = new BillEndpoints(e);
        e.routes.put("eBillResendRequest", b::resend);
        e.routes.put("ebill/eBillStatusRequest", b::status);
        e.routes.put("ebill/SMSServiceStatusRequest", b::smsStatus);
        e.routes.put("ebill/eBillCheckUserExistV2", b::checkUserExist);
        e.routes.put("ebill/OTPeBillAuthRequest", b::otpAuth);
        e.routes.put("ebill/eBillRegistration", b::registration);
        e.routes.put("confirm.php", b::payConfirm);
    }

    /** The last OTP the server sent to this contact, or null: what the user reads from the message. */
    public static String lastOtp(String contact) {
        return otps.get(contact.toLowerCase());
    }

    /** Form accountNo, filePath ("day/year" of the bill month), msisdn: e-mails that bill again. */
    Reply resend(Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.Connection connection = connection(req, "msisdn", "accountNo");
        if (connection == null || connection.ebill == null) {
            return Reply.failure("This account is not registered for e-bill.");
        }
        for (Data.Bill bill : connection.bills) {
            String[] date = bill.billMonth.split("/");
            if (req.param("filePath").equals(date[2] + "/" + date[0]) && "Y".equals(bill.eBillAvailability)) {
                System.out.println("E-bill " + bill.billMonth + " of " + connection.accountNo + " sent to " + connection.ebill.email);
                return Reply.success(null);
            }
        }
        return Reply.failure("No e-bill is available for this month.");
    }

    /** Query accountNo, tpNo: the registration as a list, empty when there is none. */
    Reply status(Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.Connection connection = connection(req, "tpNo", "accountNo");
        if (connection == null) {
            return Reply.failure("No connection found for this telephone number.");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        if (connection.ebill != null) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("emailaddress", connection.ebill.email);
            item.put("mobileno", connection.ebill.mobile);
            list.add(item);
        }
        return Reply.success(list);
    }

    /** Query tpNo, accountNo: whether e-bills also go by SMS. */
    Reply smsStatus(Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.Connection connection = connection(req, "tpNo", "accountNo");
        if (connection == null) {
            return Reply.failure("No connection found for this telephone number.");
        }
        Map<String, Object> bundle = new LinkedHashMap<>();
        bundle.put("isSuccess", connection.ebill != null && connection.ebill.sms && !connection.ebill.mobile.isEmpty());
        return Reply.success(bundle);
    }

    /** Query econtact, econtactType (EMAIL/MOBILE), accountNo, tpNo: userexist Y, or N and an OTP sent. */
    Reply checkUserExist(Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        String contact = req.param("econtact");
        String type = req.param("econtactType");
        if (connection(req, "tpNo", "accountNo") == null) {
            return Reply.failure("No connection found for this telephone number.");
        }
        if (type.equals("EMAIL") ? !contact.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") : !contact.matches("0\\d{9}")) {
            return Reply.failure("Enter a valid e-mail address or mobile number.");
        }
        Map<String, Object> bundle = new LinkedHashMap<>();
        bundle.put("userexist", known(req.user, contact) ? "Y" : "N");
        if (!known(req.user, contact)) {
            String otp = String.format("%06d", random.nextInt(1000000));
            otps.put(contact.toLowerCase(), otp);
            System.out.println("Message to " + contact + ": your e-bill verification code is " + otp);
        }
        return Reply.success(bundle);
    }

    /** Query otpCode, econtact: confirms the contact when the code is the last one sent to it. */
    Reply otpAuth(Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        String contact = req.param("econtact").toLowerCase();
        if (!req.param("otpCode").equals(otps.get(contact))) {
            return Reply.failure("The OTP code you entered is incorrect.");
        }
        otps.remove(contact);
        confirmed.add(req.user.toLowerCase() + "|" + contact);
        return Reply.success(null);
    }

    /** Query accountNumber, eventSource, newEmailAddress, newContactNumber, isEnableSms: records the registration. */
    Reply registration(Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.Connection connection = connection(req, "eventSource", "accountNumber");
        if (connection == null) {
            return Reply.failure("No connection found for this telephone number.");
        }
        String email = req.param("newEmailAddress");
        String mobile = req.param("newContactNumber");
        boolean sms = req.param("isEnableSms").equals("true");
        if (email.isEmpty() && connection.ebill == null) {
            return Reply.failure("Enter an e-mail address for the e-bill.");
        }
        if ((!email.isEmpty() && !known(req.user, email)) || (sms && !known(req.user, mobile))) {
            return Reply.failure("Confirm the contact with the OTP code first.");
        }
        if (connection.ebill == null) {
            connection.ebill = new Data.EBill();
        }
        if (!email.isEmpty()) {
            connection.ebill.email = email;
        }
        if (sms) {
            connection.ebill.mobile = mobile;
            connection.ebill.sms = true;
        }
        return Reply.success(null);
    }

    /** Form vpc_Amount, EventSource: the billing service's confirm page; every payment stays unpaid. */
    Reply payConfirm(Request req) {
        String telephoneNo = req.param("EventSource");
        String line = e.data.findConnection(telephoneNo) == null ? "No account was found for telephone " + telephoneNo + "."
                : "Telephone " + telephoneNo + ", amount Rs. " + req.param("vpc_Amount") + ".";
        System.out.println("Bill payment for " + telephoneNo + ": not completed (unpaid)");
        return Reply.ok("<html><body><h3>Bill payment</h3><p>" + line + "</p><p>The payment is not completed.</p></body></html>");
    }

    /** The user's connection named by the telephone parameter; an account number other than "NA" must match. */
    Data.Connection connection(Request req, String telParam, String accountParam) {
        Data.Connection connection = e.data.findConnection(req.param(telParam));
        if (connection == null || !e.owns(req.user, connection)) {
            return null;
        }
        String accountNo = req.param(accountParam);
        return accountNo.isEmpty() || accountNo.equals("NA") || accountNo.equals(connection.accountNo) ? connection : null;
    }

    boolean known(String userName, String contact) {
        Data.User user = e.data.findUser(userName);
        boolean known = contact.equalsIgnoreCase(user.email) || contact.equals(user.mobile)
                || confirmed.contains(userName.toLowerCase() + "|" + contact.toLowerCase());
        for (String telephoneNo : user.connections) {
            Data.EBill ebill = e.data.findConnection(telephoneNo).ebill;
            known |= ebill != null && (contact.equalsIgnoreCase(ebill.email) || contact.equals(ebill.mobile));
        }
        return known && !contact.isEmpty();
    }
}
