// Stand-in for the self-care servers' broadband package, contact, portal password and call
// forwarding endpoints, over the records in Data.
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SettingsEndpoints {

    public static void register(Endpoints e) {
        e.routes.put("getCurrentBBPackageUrl", req -> currentPackage(e, req));
        e.routes.put("getBBPackageComparisonUrl", req -> upgrades(e, req));
        e.routes.put("getBBPackageDetailsUrl", req -> packageDetails(e, req));
        e.routes.put("BBPackageChangeRequest", req -> changeRequest(e, req));
        e.routes.put("UpdateContacttUrl", req -> updateContact(e, req));
        e.routes.put("ChangeBBPassword", req -> changePassword(e, req));
        e.routes.put("getCallForwardingRequestUrl", req -> callForwarding(e, req));
    }

    /** Fields serviceType, packageName: the package by name or code, in the app's odd key case. */
    static Reply currentPackage(Endpoints e, Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.BbPackage p = findPackage(e.data, req.param("packageName"));
        if (p == null) {
            return Reply.failure("No broadband package found by this name.");
        }
        Map<String, Object> bundle = new LinkedHashMap<>();
        bundle.put("bB_PACKAGE_NAME", p.name);
        bundle.put("freE_GB", String.valueOf(p.freeGb));
        bundle.put("standarD_GB", String.valueOf(p.standardGb));
        bundle.put("monthlY_RENTAL", String.valueOf(p.rental));
        bundle.put("bB_PACKAGE_CODE", p.code);
        return Reply.success(bundle);
    }

    /** Fields serviceType, packageName: the packages dearer than the named one. */
    static Reply upgrades(Endpoints e, Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.BbPackage current = findPackage(e.data, req.param("packageName"));
        if (current == null) {
            return Reply.failure("No broadband package found by this name.");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Data.BbPackage p : upgradesOf(e.data, current)) {
            list.add(Map.of("BB_PACKAGE_CODE", p.code, "BB_PACKAGE_NAME", p.name));
        }
        return Reply.success(Map.of("Upgrades", list));
    }

    /** Field packageID: the package's rental and volumes. */
    static Reply packageDetails(Endpoints e, Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.BbPackage p = findPackage(e.data, req.param("packageID"));
        if (p == null) {
            return Reply.failure("No broadband package found for this ID.");
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("BB_PACKAGE_CODE", p.code);
        item.put("BB_PACKAGE_NAME", p.name);
        item.put("MONTHLY_RENTAL", String.valueOf(p.rental));
        item.put("FREE_GB", String.valueOf(p.freeGb));
        item.put("STANDARD_GB", String.valueOf(p.standardGb));
        return Reply.success(Map.of("Results", List.of(item)));
    }

    /** Records an upgrade request of an owned connection to a package dearer than its current one. */
    static Reply changeRequest(Endpoints e, Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.Connection connection = e.ownedConnection(req);
        if (connection == null || connection.service("BB") == null) {
            return Reply.failure("No broadband connection found for this telephone and account number.");
        }
        if (req.param("customerName").isEmpty() || req.param("contactNo").isEmpty() || req.param("email").isEmpty()) {
            return Reply.failure("Name, contact number and e-mail are needed for a package change.");
        }
        Data.BbPackage current = findPackage(e.data, connection.service("BB").packageName);
        Data.BbPackage wanted = findPackage(e.data, req.param("newPackage"));
        if (current == null || wanted == null || !upgradesOf(e.data, current).contains(wanted)) {
            return Reply.failure("This package is not an upgrade of your current package.");
        }
        connection.packageRequests.add(new LinkedHashMap<>(req.params));
        return Reply.success(null);
    }

    /** Fields subscriberID, email, mobile, customerName: stored in the subscriber's profile. */
    static Reply updateContact(Endpoints e, Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.Connection connection = ownedSubscriber(e, req);
        if (connection == null || connection.profile == null) {
            return Reply.failure("No broadband subscriber found for this ID.");
        }
        if (req.param("customerName").isEmpty()) {
            return Reply.failure("Enter your name.");
        }
        connection.profile.fullname = req.param("customerName");
        connection.profile.email = req.param("email");
        connection.profile.phone = req.param("mobile");
        return done("Your contact details were updated.");
    }

    /** Fields subscriberID, currentPassword, newPassword (at least 6 characters). */
    static Reply changePassword(Endpoints e, Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.Connection connection = ownedSubscriber(e, req);
        if (connection == null || connection.portalPassword == null) {
            return Reply.failure("No broadband subscriber found for this ID.");
        }
        if (!connection.portalPassword.equals(req.param("currentPassword"))) {
            return Reply.failure("The current password is wrong.");
        }
        if (req.param("newPassword").length() < 6) {
            return Reply.failure("The new password needs at least 6 characters.");
        }
        connection.portalPassword = req.param("newPassword");
        return done("Your portal password was changed.");
    }

    /** Fields telephoneNo, forwardTo, activate: "Y" forwards calls to forwardTo, "N" stops that. */
    static Reply callForwarding(Endpoints e, Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.Connection connection = e.ownedConnection(req);
        if (connection == null || connection.service("VOICE") == null) {
            return Reply.failure("No voice service found for this telephone number.");
        }
        String number = req.param("forwardTo");
        if (!number.matches("07[0-9]{8}")) {
            return Reply.failure("Invalid mobile number.");
        }
        Data.Forwarding forwarding = connection.callForwarding;
        if (forwarding == null) {
            forwarding = connection.callForwarding = new Data.Forwarding();
        }
        if (req.param("activate").equals("Y")) {
            forwarding.status = "Y";
            forwarding.fwdNo = number;
            return done("Calls to " + connection.telephoneNo + " are now forwarded to " + number + ".");
        }
        if (!req.param("activate").equals("N")) {
            return Reply.failure("Unknown request.");
        }
        if (!"Y".equals(forwarding.status) || !number.equals(forwarding.fwdNo)) {
            return Reply.failure("Calls are not forwarded to this number.");
        }
        forwarding.status = "N";
        forwarding.fwdNo = "";
        return done("Call forwarding is now off.");
    }

    static Data.BbPackage findPackage(Data data, String nameOrCode) {
        for (Data.BbPackage p : data.bbPackages) {
            if (p.name.equalsIgnoreCase(nameOrCode) || p.code.equalsIgnoreCase(nameOrCode)) {
                return p;
            }
        }
        return null;
    }

    static List<Data.BbPackage> upgradesOf(Data data, Data.BbPackage current) {
        List<Data.BbPackage> list = new ArrayList<>();
        for (Data.BbPackage p : data.bbPackages) {
            if (p.rental > current.rental) {
                list.add(p);
            }
        }
        return list;
    }

    static Data.Connection ownedSubscriber(Endpoints e, Request req) {
        Data.Connection connection = e.data.findBySubscriber(req.param("subscriberID"));
        return connection != null && e.owns(req.user, connection) ? connection : null;
    }

    /** A done change: the message to show and status SUCCESS. */
    static Reply done(String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("isSuccess", true);
        body.put("errorShow", message);
        body.put("dataBundle", Map.of("status", "SUCCESS"));
        return Reply.ok(body);
    }
}
