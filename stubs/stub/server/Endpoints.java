// Stand-in for the self-care servers' endpoints: one method per endpoint, registered by name in
// the constructor. A name is the last one or two segments of the request path ("Account/Login",
// "getServiceDetailsUrl"), whatever the host and prefix. To add an endpoint, write a method that
// takes a Request and returns a Reply, and put it in the map.
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Endpoints {

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    final Map<String, Handler> routes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    final Data data;
    final Tokens tokens;

    public Endpoints(Data data, Tokens tokens) {
        this.data = data;
        this.tokens = tokens;

        routes.put("Account/Login", this::login);
        routes.put("Account/RefreshToken", this::refreshToken);
        routes.put("refreshUserToken", this::refreshToken);
        routes.put("AccountApp/CheckAppUpdateRequest", this::checkAppUpdate);
        routes.put("AccountOMNI/CheckAppUpdateRequest", this::checkAppUpdate);
        routes.put("AccountOMNI/GetAccountDetailRequest", this::getAccountDetail);
        routes.put("doProfileRequestReport", this::profile);
        routes.put("getServiceDetailsUrl", this::serviceDetails);
        routes.put("getBillHistoryRequestUrl", this::billHistory);
        routes.put("getCallForwardingStatusUrl", this::callForwardingStatus);
        routes.put("getPeoPackagesUrl", this::peoPackages);
        routes.put("getDataUsageSummaryUrl", this::dataUsageSummary);
        AccountsEndpoints.register(this);
        SignInEndpoints.register(this);
        SettingsEndpoints.register(this);
        BillEndpoints.register(this);
        ServiceEndpoints.register(this);
        ProfileEndpoints.register(this);
        TvEndpoints.register(this);
        OffersEndpoints.register(this);
        UsageEndpoints.register(this);
    }

    /** The handler for a path: its last two segments are tried first, then its last one. */
    public Handler find(String path) {
        String[] parts = path.replaceAll("/+$", "").split("/");
        int n = parts.length;
        if (n >= 2 && routes.containsKey(parts[n - 2] + "/" + parts[n - 1])) {
            return routes.get(parts[n - 2] + "/" + parts[n - 1]);
        }
        if (n >= 1) {
            return routes.get(parts[n - 1]);
        }
        return null;
    }

    // ---- Accounts and tokens ----

    /** Form or JSON fields UserName, Password (grant_type, fiebaseId, appVersion, osType unused). */
    Reply login(Request req) {
        Data.User user = data.findUser(req.param("UserName"));
        if (user == null || !user.password.equals(req.param("Password"))) {
            return Reply.unauthorized();
        }
        Tokens.Pair pair = tokens.issue(user.userName);
        Map<String, Object> bundle = new LinkedHashMap<>();
        bundle.put("accessToken", pair.accessToken);
        bundle.put("refreshToken", pair.refreshToken);
        bundle.put("userName", user.userName);
        bundle.put("fullName", user.fullName);

        Map<String, Object> body = new LinkedHashMap<>();
        body.put("isSuccess", true);
        body.put("accessToken", pair.accessToken);
        body.put("refreshToken", pair.refreshToken);
        body.put("expiresIn", pair.expiresIn);
        body.put("dataBundle", bundle);
        return Reply.ok(body);
    }

    /** Fields UserName, refreshToken; a good refresh token gives a new pair, anything else 401. */
    Reply refreshToken(Request req) {
        String owner = tokens.userOfRefresh(req.param("refreshToken"));
        String userName = req.param("UserName");
        if (owner == null || (!userName.isEmpty() && !owner.equalsIgnoreCase(userName))) {
            return Reply.unauthorized();
        }
        Tokens.Pair pair = tokens.issue(owner);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("access_token", pair.accessToken);
        body.put("refresh_token", pair.refreshToken);
        body.put("token_type", "bearer");
        body.put("expires_in", pair.expiresIn);
        return Reply.ok(body);
    }

    /** Query vCode, osType: an update is needed when vCode is below the version held in data.json. */
    Reply checkAppUpdate(Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        int versionCode;
        try {
            versionCode = Integer.parseInt(req.param("vCode"));
        } catch (NumberFormatException e) {
            versionCode = 0;
        }
        boolean needed = versionCode < data.appVersion.versionCode;
        Map<String, Object> bundle = new LinkedHashMap<>();
        bundle.put("isNeedToUpdate", needed ? "Y" : "N");
        bundle.put("flag", data.appVersion.critical ? "F" : "O");
        return Reply.success(bundle);
    }

    /** Query username: the connections (telephoneno, accountno) of the signed-in user. */
    Reply getAccountDetail(Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        String userName = req.param("username");
        if (!userName.isEmpty() && !userName.equalsIgnoreCase(req.user)) {
            return Reply.failure("You can only view the connections of your own account.");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String telephoneNo : data.findUser(req.user).connections) {
            Data.Connection connection = data.findConnection(telephoneNo);
            if (connection != null) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("telephoneno", connection.telephoneNo);
                item.put("accountno", connection.accountNo);
                list.add(item);
            }
        }
        return Reply.success(list);
    }

    // ---- Connection details ----

    /** Field subscriberID (the broadband service id): the subscriber's profile and privileges. */
    Reply profile(Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.Connection connection = data.findBySubscriber(req.param("subscriberID"));
        if (connection == null || !owns(req.user, connection) || connection.profile == null) {
            return Reply.failure("No broadband subscriber found for this ID.");
        }
        connection.profile.subscriberid = connection.service("BB").serviceID;
        return Reply.success(connection.profile);
    }

    /** Fields telephoneNo, accountNo: the voice, broadband and PEO TV services of the connection. */
    Reply serviceDetails(Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.Connection connection = ownedConnection(req);
        if (connection == null) {
            return Reply.failure("No connection found for this telephone and account number.");
        }
        Map<String, Object> bundle = new LinkedHashMap<>();
        bundle.put("accountNo", connection.accountNo);
        bundle.put("accountCategory", connection.accountCategory);
        bundle.put("promotionName", connection.promotionName);
        bundle.put("listofBBService", servicesOfType(connection, "BB"));
        bundle.put("listofVoiceService", servicesOfType(connection, "VOICE"));
        bundle.put("listofPEOService", servicesOfType(connection, "PEOTV"));
        return Reply.success(bundle);
    }

    /** Fields telephoneNo, accountNo: monthly bills, newest first. */
    Reply billHistory(Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.Connection connection = ownedConnection(req);
        if (connection == null) {
            return Reply.failure("No connection found for this telephone and account number.");
        }
        Map<String, Object> bundle = new LinkedHashMap<>();
        bundle.put("listofBillHistoryDetail", connection.bills);
        return Reply.success(bundle);
    }

    /** Field telephoneNo: whether calls are forwarded (status "Y"/"N") and to which number. */
    Reply callForwardingStatus(Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.Connection connection = ownedConnection(req);
        if (connection == null || connection.service("VOICE") == null) {
            return Reply.failure("No voice service found for this telephone number.");
        }
        Data.Forwarding forwarding = connection.callForwarding;
        if (forwarding == null) {
            forwarding = new Data.Forwarding();
            forwarding.status = "N";
            forwarding.fwdNo = "";
        }
        return Reply.success(forwarding);
    }

    /** GET, query telephoneNo: for a connection with PEO TV, a bare array of the whole TV package catalogue with its channels. */
    Reply peoPackages(Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.Connection connection = ownedConnection(req);
        List<JsonObject> list = new ArrayList<>();
        if (connection != null && connection.service("PEOTV") != null) {
            list.addAll(data.peoPackages);
        }
        return Reply.ok(list);
    }

    /** Field subscriberID: the broadband usage, with percentage and remaining worked out. */
    Reply dataUsageSummary(Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.Connection connection = data.findBySubscriber(req.param("subscriberID"));
        if (connection == null || !owns(req.user, connection) || connection.usage == null) {
            return Reply.failure("No usage found for this subscriber.");
        }
        Data.Usage usage = connection.usage;
        List<Map<String, Object>> details = new ArrayList<>();
        double used = 0;
        double limit = 0;
        String unit = "GB";
        for (Data.UsageItem item : usage.usageDetails) {
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("subscriptionid", item.subscriptionid);
            detail.put("name", item.name);
            detail.put("claim", item.claim);
            detail.put("used", item.used);
            detail.put("limit", item.limit);
            detail.put("remaining", Math.max(0, item.limit - item.used));
            detail.put("percentage", item.limit > 0 ? (double) Math.round(item.used * 100 / item.limit) : 0.0);
            detail.put("volume_unit", item.volume_unit);
            detail.put("expiry_date", item.expiry_date);
            detail.put("unsubscribable", item.unsubscribable);
            details.add(detail);
            used += item.used;
            limit += item.limit;
            unit = item.volume_unit;
        }
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("used", used);
        summary.put("limit", limit);
        summary.put("volume_unit", unit);

        Map<String, Object> info = new LinkedHashMap<>();
        info.put("package_name", usage.package_name);
        info.put("package_summary", usage.package_summary);
        info.put("usageDetails", details);

        Map<String, Object> bundle = new LinkedHashMap<>();
        bundle.put("status", usage.status);
        bundle.put("reported_time", usage.reported_time);
        bundle.put("my_package_summary", summary);
        bundle.put("vas_data_summary", usage.vas_data_summary);
        bundle.put("extra_gb_data_summary", usage.extra_gb_data_summary);
        bundle.put("bonus_data_summary", usage.bonus_data_summary);
        bundle.put("my_package_info", info);
        return Reply.success(bundle);
    }

    // ---- Helpers ----

    boolean owns(String userName, Data.Connection connection) {
        Data.User user = data.findUser(userName);
        return user != null && user.connections.contains(connection.telephoneNo);
    }

    /** The connection named by telephoneNo (and accountNo, when given) if the user holds it. */
    Data.Connection ownedConnection(Request req) {
        Data.Connection connection = data.findConnection(req.param("telephoneNo"));
        if (connection == null || !owns(req.user, connection)) {
            return null;
        }
        String accountNo = req.param("accountNo");
        if (!accountNo.isEmpty() && !accountNo.equals(connection.accountNo)) {
            return null;
        }
        return connection;
    }

    static List<Data.Service> servicesOfType(Data.Connection connection, String type) {
        List<Data.Service> list = new ArrayList<>();
        for (Data.Service service : connection.services) {
            if (service.serviceType.equals(type)) {
                list.add(service);
            }
        }
        return list;
    }
}
