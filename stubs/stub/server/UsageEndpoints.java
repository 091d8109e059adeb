// Stand-in server part: broadband usage reports (extra GB, bonus data and its claim, free data,
// daily usage, add-on usage, protocol report and its purchase, purchase history), worked out from each
// connection's usage in data.json.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UsageEndpoints {

    public static void register(Endpoints e) {
        e.routes.put("getExtraGBUrl", req -> summary(e, req, "extra"));
        e.routes.put("getBonusGBUrl", req -> summary(e, req, "bonus"));
        e.routes.put("getFreeDataUrl", req -> summary(e, req, "free"));
        e.routes.put("getSubmitClaimUrl", req -> claim(e, req));
        e.routes.put("getCurrentMonthsDailyUsageUrl", req -> daily(e, req, 0));
        e.routes.put("getPreviousMonthsDailyUsageUrl", req -> daily(e, req, parseInt(req.param("monthsBack"))));
        e.routes.put("getProtocolReportUrl", req -> protocolReport(e, req));
        e.routes.put("purchaseProtocolReportUrl", req -> buyProtocolReport(e, req));
        e.routes.put("getHistoryGbDetails", req -> history(e, req));
    }

    static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException ex) {
            return -1;
        }
    }

    /** The day the usage was last reported: the server's "today". */
    static LocalDate today(Data.Connection c) {
        return LocalDate.parse(c.usage.reported_time.substring(0, 10));
    }

    /** One usage card for the extra GB, bonus or free data summary; no card when none is bought. */
    static Reply summary(Endpoints e, Request req, String kind) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.Connection c = OffersEndpoints.own(e, req);
        if (c == null) {
            return Reply.failure("No usage found for this subscriber.");
        }
        Data.Summary s = kind.equals("extra") ? c.usage.extra_gb_data_summary
                : kind.equals("bonus") ? c.usage.bonus_data_summary : c.usage.free_data_summary;
        List<Map<String, Object>> details = new ArrayList<>();
        if (s != null && s.limit > 0) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("subscriptionid", kind.toUpperCase() + "-" + c.service("BB").serviceID);
            d.put("name", kind.equals("extra") ? "Extra GB" : kind.equals("bonus") ? "Bonus data" : "Free data");
            d.put("used", s.used);
            d.put("limit", s.limit);
            d.put("remaining", Math.max(0, s.limit - s.used));
            d.put("percentage", (double) Math.round(s.used * 100 / s.limit));
            d.put("volume_unit", s.volume_unit);
            d.put("expiry_date", c.usage.usageDetails.get(0).expiry_date);
            d.put("unsubscribable", false);
            if (kind.equals("bonus") && c.usage.bonus_claim != null) {
                Map<String, Object> claim = new LinkedHashMap<>();
                claim.put("volume", c.usage.bonus_claim.limit);
                claim.put("volume_unit", c.usage.bonus_claim.volume_unit);
                d.put("claim", claim);
            }
            details.add(d);
        }
        Map<String, Object> bundle = new LinkedHashMap<>();
        bundle.put("package_name", c.usage.package_name);
        bundle.put("reported_time", c.usage.reported_time.replace(' ', 'T'));
        bundle.put("package_summary", details.isEmpty() ? null : s);
        bundle.put("usageDetails", details);
        return Reply.success(bundle);
    }

    /**
     * Field claimData names the upgrade a bonus card offers, "BONUS-<subscriber id>:<volume><unit>": it is
     * added to the bonus data of that subscriber, one of the user's, once. An empty or unknown claim is refused.
     */
    static Reply claim(Endpoints e, Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.User user = e.data.findUser(req.user);
        for (String telephoneNo : user.connections) {
            Data.Connection c = e.data.findConnection(telephoneNo);
            if (c.usage != null && c.usage.bonus_claim != null && req.param("claimData").equals("BONUS-" + c.service("BB").serviceID
                    + ":" + c.usage.bonus_claim.limit + c.usage.bonus_claim.volume_unit)) {
                c.usage.bonus_data_summary.limit += c.usage.bonus_claim.limit;
                record(c, req, "BONUS_CLAIM", "Bonus upgrade " + c.usage.bonus_claim.limit + c.usage.bonus_claim.volume_unit, "0", "FREE");
                c.usage.bonus_claim = null;
                Map<String, Object> bundle = new LinkedHashMap<>();
                bundle.put("status", "SUCCESS");
                bundle.put("message", "Your bonus data upgrade has been claimed.");
                return Reply.success(bundle);
            }
        }
        return Reply.failure("There is no bonus upgrade to claim.");
    }

    /** Daily usage of the month monthsBack before the reported month: the month's usage spread over its days. */
    static Reply daily(Endpoints e, Request req, int monthsBack) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.Connection c = OffersEndpoints.own(e, req);
        if (c == null || monthsBack < 0 || monthsBack > 2) {
            return Reply.failure("No daily usage found.");
        }
        LocalDate today = today(c);
        LocalDate month = today.minusMonths(monthsBack).withDayOfMonth(1);
        int days = monthsBack == 0 ? today.getDayOfMonth() : month.lengthOfMonth();
        double used = 0;
        for (Data.UsageItem item : c.usage.usageDetails) {
            used += item.used;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int d = 0; d < days; d++) {
            LocalDate date = month.plusDays(d);
            double total = Math.round(used / days * (1 + d % 3) / 2 * 100) / 100.0;
            double standard = Math.round(total * 0.8 * 100) / 100.0;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("date", date.toString());
            row.put("displaydate", date.getDayOfMonth() + " " + month.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
            row.put("volumeunit", "GB");
            row.put("totalusage", String.valueOf(total));
            row.put("standardusage", String.valueOf(standard));
            row.put("freeusage", String.valueOf(Math.round((total - standard) * 100) / 100.0));
            row.put("totalpercentage", (double) (30 + 20 * (d % 3)));
            row.put("standardpercentage", (double) (24 + 16 * (d % 3)));
            list.add(row);
        }
        Map<String, Object> months = new LinkedHashMap<>();
        months.put("previous1", today.minusMonths(1).getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        months.put("previous2", today.minusMonths(2).getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        Map<String, Object> bundle = new LinkedHashMap<>();
        bundle.put("dailylist", list);
        bundle.put("previousmonths", months);
        bundle.put("showFourColumns", true);
        bundle.put("showSingleColumn", false);
        return Reply.success(bundle);
    }

    /**
     * Field date (yyyy-MM-dd): each protocol's share in % of that day's download, upload and total
     * (download plus upload), with its volume; a day with no usage has empty lists.
     */
    static Reply protocolReport(Endpoints e, Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.Connection c = OffersEndpoints.own(e, req);
        if (c == null || !c.profile.priviledges.protocol_report) {
            return Reply.failure("Detailed reports are not enabled for this subscriber.");
        }
        Map<String, double[]> day = c.usage.protocol_usage == null ? null : c.usage.protocol_usage.get(req.param("date"));
        List<Map<String, Object>> total = new ArrayList<>();
        List<Map<String, Object>> download = new ArrayList<>();
        List<Map<String, Object>> upload = new ArrayList<>();
        if (day != null) {
            double down = 0;
            double up = 0;
            for (double[] volumes : day.values()) {
                down += volumes[0];
                up += volumes[1];
            }
            for (Map.Entry<String, double[]> p : day.entrySet()) {
                total.add(share(p.getKey(), p.getValue()[0] + p.getValue()[1], down + up));
                download.add(share(p.getKey(), p.getValue()[0], down));
                upload.add(share(p.getKey(), p.getValue()[1], up));
            }
        }
        Map<String, Object> bundle = new LinkedHashMap<>();
        bundle.put("date", req.param("date"));
        bundle.put("subscriberid", req.param("subscriberID"));
        bundle.put("total", total);
        bundle.put("download", download);
        bundle.put("upload", upload);
        return Reply.success(bundle);
    }

    /** One protocol's row: its volume (GB) and its share in % of all volumes. */
    static Map<String, Object> share(String protocol, double volume, double all) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("protocol", protocol);
        row.put("presentage", all > 0 ? Math.round(volume * 10000 / all) / 100.0 : 0.0);
        row.put("usage", Math.round(volume * 100) / 100.0 + "GB");
        return row;
    }

    /** Add-on usage items as the app reads them: each with its percentage used, as the other usage replies give it. */
    static List<JsonObject> addonUsage(List<Data.UsageItem> items) {
        List<JsonObject> list = new ArrayList<>();
        for (Data.UsageItem item : items) {
            JsonObject row = new Gson().toJsonTree(item).getAsJsonObject();
            row.addProperty("percentage", item.limit > 0 ? (double) Math.round(item.used * 100 / item.limit) : 0.0);
            // The add-on ends at the last minute of its expiry date, in milliseconds.
            row.addProperty("timestamp", java.time.LocalDate.parse(item.expiry_date).atTime(23, 59)
                    .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
            list.add(row);
        }
        return list;
    }

    /** reportType 1 is monthly (Rs.40), 2 yearly (Rs.400): added to the bill, reports are enabled. */
    static Reply buyProtocolReport(Endpoints e, Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.Connection c = OffersEndpoints.own(e, req);
        String type = req.param("reportType");
        if (c == null || !(type.equals("1") || type.equals("2"))) {
            return Reply.failure("This report subscription is not available.");
        }
        if (!c.profile.priviledges.purchase_protocol_report) {
            return Reply.failure("Detailed reports cannot be bought for this connection.");
        }
        c.profile.priviledges.protocol_report = true;
        record(c, req, "PROTOCOL_REPORT", type.equals("1") ? "Detailed reports monthly" : "Detailed reports yearly",
                type.equals("1") ? "40" : "400", "BILL");
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("status", "SUCCESS");
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("isSuccess", true);
        body.put("errorShow", "Detailed reports are enabled and added to your bill.");
        body.put("dataBundle", status);
        return Reply.ok(body);
    }

    static void record(Data.Connection c, Request req, String type, String pkg, String price, String payType) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("date", LocalDate.now().toString());
        r.put("type", type);
        r.put("package", pkg);
        r.put("price", price);
        r.put("payType", payType);
        r.put("user", req.user);
        c.usage.purchase_history.add(r);
    }

    /** Purchases dated fromDate..toDate (yyyy-MM-dd, both included). */
    static Reply history(Endpoints e, Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.Connection c = OffersEndpoints.own(e, req);
        if (c == null || !req.param("fromDate").matches("\\d{4}-\\d{2}-\\d{2}") || !req.param("toDate").matches("\\d{4}-\\d{2}-\\d{2}")) {
            return Reply.failure("No purchase history found.");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> r : c.usage.purchase_history) {
            if (r.get("date").compareTo(req.param("fromDate")) >= 0 && r.get("date").compareTo(req.param("toDate")) <= 0) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("purchaseId", "P-" + (list.size() + 1));
                row.put("vasType", r.get("type"));
                row.put("vasPackage", r.get("package"));
                row.put("validTill", r.get("date"));
                row.put("payType", r.get("payType"));
                row.put("payPrice", r.get("price"));
                row.put("commitUser", r.get("user"));
                list.add(row);
            }
        }
        return Reply.success(list);
    }
}
