// Stand-in server part: the data offers (extra GB, add-ons, gifting, vouchers, the Freedom
// package) and the payment gateway's start page, which answers "unpaid" as a billing service would.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OffersEndpoints {

    public static void register(Endpoints e) {
        e.routes.put("getExtraGbDetails", req -> packages(e, req, "subscriberID"));
        e.routes.put("getGiftDataDetails", req -> packages(e, req, "receiverID"));
        e.routes.put("getExtraGBpostPaidUrl", req -> buyExtraGb(e, req, req.param("subscriberID")));
        e.routes.put("PostPaidextraGBReports", req -> buyExtraGb(e, req, req.param("receiver")));
        e.routes.put("getAddonsUrl", req -> ownedAddons(e, req));
        e.routes.put("getAddonsDataDetails", req -> addonCatalogue(e, req));
        e.routes.put("getAddVASDataBundlePostPaidUrl", req -> subscribeAddon(e, req));
        e.routes.put("getVASBundleUnsubscriptionUrl", req -> unsubscribeAddon(e, req));
        e.routes.put("PostRedeemReports", req -> redeem(e, req));
        e.routes.put("getRegisterForBBFreedomdUrl", req -> registerFreedom(e, req));
        e.routes.put("PaymentInitUrl", req -> paymentPage(req));
        e.routes.put("getBannerUrls", req -> bannerUrls(e, req));
        e.routes.put("bannerImage", req -> bannerImage(e, req));
    }

    /** The signed-in user's broadband connection with this subscriber id, or null. */
    static Data.Connection own(Endpoints e, Request req) {
        Data.Connection c = e.data.findBySubscriber(req.param("subscriberID"));
        return c != null && e.owns(req.user, c) ? c : null;
    }

    /** Extra GB packages for the user's own subscriber id, or gift packages for any known receiver. */
    static Reply packages(Endpoints e, Request req, String idField) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.Connection c = e.data.findBySubscriber(req.param(idField));
        if (c == null || (idField.equals("subscriberID") && !e.owns(req.user, c))) {
            return Reply.failure("Subscriber ID you entered is Invalid");
        }
        return Reply.success(e.data.offers.extraGb);
    }

    static JsonObject findPackage(Endpoints e, String packageId) {
        List<JsonElement> all = new ArrayList<>();
        e.data.offers.extraGb.getAsJsonArray("standard").forEach(all::add);
        e.data.offers.extraGb.getAsJsonArray("beyond").forEach(g -> g.getAsJsonObject().getAsJsonArray("packages").forEach(all::add));
        for (JsonElement p : all) {
            if (p.getAsJsonObject().get("packageId").getAsString().equals(packageId)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds to the extra GB of the target subscriber: the buyer's own, or a gift receiver's. */
    static Reply buyExtraGb(Endpoints e, Request req, String targetId) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.Connection buyer = own(e, req);
        Data.Connection target = e.data.findBySubscriber(targetId);
        JsonObject pkg = findPackage(e, req.param("packageId"));
        if (buyer == null || target == null) {
            return Reply.failure("Subscriber ID you entered is Invalid");
        }
        if (pkg == null) {
            return Reply.failure("Please select a data package.");
        }
        if (target.usage.extra_gb_data_summary == null) {
            target.usage.extra_gb_data_summary = new Data.Summary();
            target.usage.extra_gb_data_summary.volume_unit = "GB";
        }
        target.usage.extra_gb_data_summary.limit += pkg.get("volume").getAsDouble();
        record(e, buyer == target ? "EXTRA_GB" : "GIFT", req, pkg.get("packageId").getAsString(), targetId);
        return done();
    }

    static Reply ownedAddons(Endpoints e, Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.Connection c = own(e, req);
        if (c == null) {
            return Reply.failure("No broadband subscriber found for this ID.");
        }
        Map<String, Object> bundle = new LinkedHashMap<>();
        bundle.put("reported_time", c.usage.reported_time);
        bundle.put("package_name", c.usage.package_name);
        Data.Summary summary = new Data.Summary();
        summary.volume_unit = "GB";
        for (Data.UsageItem item : addonsOf(e, c)) {
            summary.used += item.used;
            summary.limit += item.limit;
        }
        bundle.put("package_summary", addonsOf(e, c).isEmpty() ? null : summary);
        bundle.put("usageDetails", UsageEndpoints.addonUsage(addonsOf(e, c)));
        return Reply.success(bundle);
    }

    static List<Data.UsageItem> addonsOf(Endpoints e, Data.Connection c) {
        return e.data.offers.addons.computeIfAbsent(c.service("BB").serviceID, k -> new ArrayList<>());
    }

    static Reply addonCatalogue(Endpoints e, Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        if (own(e, req) == null) {
            return Reply.failure("No broadband subscriber found for this ID.");
        }
        Map<String, Object> bundle = new LinkedHashMap<>();
        bundle.put("categories", e.data.offers.addonCategories);
        return Reply.success(bundle);
    }

    static Reply subscribeAddon(Endpoints e, Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.Connection c = own(e, req);
        JsonObject addon = null;
        for (JsonObject category : e.data.offers.addonCategories) {
            for (JsonElement a : category.getAsJsonArray("addons")) {
                if (a.getAsJsonObject().get("id").getAsString().equals(req.param("packageId"))) {
                    addon = a.getAsJsonObject();
                }
            }
        }
        if (c == null || addon == null) {
            return Reply.failure("This add-on is not available for your connection.");
        }
        String name = addon.get("name").getAsString();
        for (Data.UsageItem item : addonsOf(e, c)) {
            if (item.name.equals(name)) {
                return Reply.failure("You already have the " + name + " add-on.");
            }
        }
        Data.UsageItem item = new Data.UsageItem();
        item.subscriptionid = "A-" + addon.get("id").getAsString();
        item.name = name;
        item.claim = "N";
        item.limit = Double.parseDouble(name.replaceAll(".*?(\\d+)GB.*", "$1"));
        item.volume_unit = "GB";
        item.expiry_date = c.usage.usageDetails.get(0).expiry_date;
        item.unsubscribable = true;
        addonsOf(e, c).add(item);
        record(e, "ADDON", req, item.subscriptionid, c.service("BB").serviceID);
        return done();
    }

    /** Field packageName is the add-on's name. */
    static Reply unsubscribeAddon(Endpoints e, Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.Connection c = own(e, req);
        if (c == null || !addonsOf(e, c).removeIf(item -> item.name.equals(req.param("packageName")))) {
            return Reply.failure("You have no such add-on to unsubscribe.");
        }
        record(e, "ADDON_UNSUBSCRIBE", req, req.param("packageName"), c.service("BB").serviceID);
        return done();
    }

    /** Field voucherCode, without dashes: a good code is accepted once and adds bonus data. */
    static Reply redeem(Endpoints e, Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.Connection c = own(e, req);
        for (Data.Voucher v : e.data.offers.vouchers) {
            if (c != null && v.code.equalsIgnoreCase(req.param("voucherCode"))) {
                if (v.used) {
                    return Reply.failure("This promo code has already been used.");
                }
                v.used = true;
                c.usage.bonus_data_summary.limit += v.volume;
                record(e, "VOUCHER", req, v.code, c.service("BB").serviceID);
                return done();
            }
        }
        return Reply.failure("The promo code you entered is invalid.");
    }

    /** Fields telephoneNo, mobileNo: one registration per connection. */
    static Reply registerFreedom(Endpoints e, Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        Data.Connection c = e.ownedConnection(req);
        if (c == null || c.service("BB") == null) {
            return Reply.failure("No broadband connection found for this telephone number.");
        }
        for (Map<String, String> r : e.data.offers.freedomRegistrations) {
            if (r.get("telephoneNo").equals(c.telephoneNo)) {
                return Reply.failure("This connection is already registered for the Freedom package.");
            }
        }
        Map<String, String> r = new LinkedHashMap<>();
        r.put("telephoneNo", c.telephoneNo);
        r.put("mobileNo", req.param("mobileNo"));
        e.data.offers.freedomRegistrations.add(r);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("isSuccess", true);
        body.put("errorShow", "Your Freedom package request has been received.");
        return Reply.ok(body);
    }

    /** The gateway's start page as a billing service shows it: nothing is charged, the order is unpaid. */
    static Reply paymentPage(Request req) {
        if (req.user == null) {
            return Reply.unauthorized();
        }
        return Reply.ok("<html><body><h2>Payment</h2><p>Product " + escape(req.param("productID")) + " for "
                + escape(req.param("SubscriberID")) + "</p><p>Status: UNPAID</p></body></html>");
    }

    /** Form fields category_ids (comma-separated), aspect_ratio (unused): the banners' image URLs. */
    static Reply bannerUrls(Endpoints e, Request req) {
        List<String> categories = java.util.Arrays.asList(req.param("category_ids").split(","));
        List<Map<String, Object>> urls = new ArrayList<>();
        for (Data.Banner banner : e.data.banners) {
            if (categories.contains(banner.categoryId)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("url", banner.url);
                urls.add(item);
            }
        }
        return Reply.ok(urls);
    }

    /** Query name: the banner's placeholder image, a PNG of its solid colour. */
    static Reply bannerImage(Endpoints e, Request req) throws java.io.IOException {
        for (Data.Banner banner : e.data.banners) {
            if (banner.name.equals(req.param("name"))) {
                return Reply.ok(png(banner.colour, 320, 160));
            }
        }
        return Reply.error(404, "No such banner image.");
    }

    /** A PNG of the given size in one solid colour (#RRGGBB). */
    static byte[] png(String colour, int width, int height) throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.decode(colour));
        g.fillRect(0, 0, width, height);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static void record(Endpoints e, String type, Request req, String item, String subscriberId) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("type", type);
        r.put("user", req.user);
        r.put("item", item);
        r.put("subscriberID", subscriberId);
        r.put("channel", req.param("channel"));
        e.data.offers.purchases.add(r);
    }

    static Reply done() {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("status", "SUCCESS");
        return Reply.success(status);
    }
}
