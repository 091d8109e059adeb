// Stand-in for the operator's back-end records (users, connections, services, bills, usage, TV
// packages) behind the self-care servers. Loaded from data.json beside this file; changes made by
// requests stay in memory for the life of the server.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Data {

    public AppVersion appVersion;
    public List<User> users = new ArrayList<>();
    public List<Connection> connections = new ArrayList<>();
    /** TV packages in the shape the app reads (package, channels); the key is package.package_id. */
    public List<JsonObject> peoPackages = new ArrayList<>();
    public List<VasAccount> vasAccounts = new ArrayList<>();
    /** Broadband packages on sale; a dearer one is an upgrade of a cheaper one. */
    public List<BbPackage> bbPackages = new ArrayList<>();
    /** Promotion banners: the banner category that shows each, and its image's name, colour and URL. */
    public List<Banner> banners = new ArrayList<>();
    /** TV package images and channel logos by name: the colour of each one's placeholder image. */
    public Map<String, String> tvImages = new HashMap<>();

    public static class Banner {
        public String categoryId;
        public String name;
        public String colour;
        public String url;
    }

    public static class AppVersion {
        public int versionCode;
        /** When true, an app older than versionCode must update (flag "F"). */
        public boolean critical;
    }

    public static class User {
        /** The login name: a mobile number (07xxxxxxxx) or an e-mail address. */
        public String userName;
        public String password;
        public String fullName;
        public String email;
        public String mobile;
        /** Telephone numbers of this user's connections. */
        public List<String> connections = new ArrayList<>();
    }

    public static class Connection {
        public String telephoneNo;
        public String accountNo;
        public String accountCategory;
        public String promotionName;
        public List<Service> services = new ArrayList<>();
        public Profile profile;
        /** Newest first. */
        public List<Bill> bills = new ArrayList<>();
        public Forwarding callForwarding;
        public Usage usage;
        /** The holder's NIC, asked when the line is added to a login; null for lines that can't be added. */
        public String nic;
        /** The broadband portal password. */
        public String portalPassword;
        /** Package change requests received, as sent. */
        public List<Map<String, String>> packageRequests = new ArrayList<>();

        /** The first service of this type, or null. */
        public Service service(String type) {
            for (Service service : services) {
                if (service.serviceType.equals(type)) {
                    return service;
                }
            }
            return null;
        }

        /** The e-bill registration, or null when bills go on paper. */
        public EBill ebill;
    }

    /** A VAS login (user name, password) that stands for one line. */
    public static class VasAccount {
        public String userName;
        public String password;
        public String telephoneNo;
    }

    public static class Service {
        /** VOICE, BB or PEOTV. */
        public String serviceType;
        public String serviceStatus;
        /** For BB this is the subscriber id used by the usage and profile calls. */
        public String serviceID;
        public String updatedDTM;
        public String packageName;
    }

    /** Broadband subscriber profile; keys as the app reads them. */
    public static class Profile {
        public String subscriberid;
        public String fullname;
        public String email;
        public String phone;
        public String billing_date;
        public String subscriber_package;
        public int subscriber_package_type;
        public String subscriber_package_display;
        public String first_bill_date;
        public boolean blocked;
        public boolean registered;
        public Privileges priviledges;
    }

    public static class Privileges {
        public boolean data_transfer;
        public boolean promo_code;
        public boolean purchase_protocol_report;
        public boolean profile;
        public boolean data_gifting;
        public boolean data_addons;
        public boolean bonus_data;
        public boolean happy_day;
        public boolean purchase_history;
        public boolean extra_gb;
        public boolean protocol_report;
        public boolean free_data;
        public boolean usage;
    }

    public static class Bill {
        public String billMonth;
        public String billValue;
        public String outstanding;
        public String payments;
        public String eBillAvailability;
    }

    public static class Forwarding {
        /** "Y" when calls are forwarded to fwdNo, otherwise "N". */
        public String status;
        public String fwdNo;
    }

    public static class Usage {
        public String status;
        public String reported_time;
        public String package_name;
        public String package_summary;
        public Summary vas_data_summary;
        public Summary extra_gb_data_summary;
        public Summary bonus_data_summary;
        public List<UsageItem> usageDetails = new ArrayList<>();
        /** Free data (zero-rated apps), the bonus upgrade that can be claimed. */
        public Summary free_data_summary;
        public Summary bonus_claim;
        /** Data purchases (date yyyy-MM-dd, type, package, price, payType, user), oldest first. */
        public List<Map<String, String>> purchase_history = new ArrayList<>();
        /** GB downloaded and uploaded ([download, upload]) by protocol, per day (yyyy-MM-dd); a day not here had no usage. */
        public Map<String, Map<String, double[]>> protocol_usage;
    }

    public static class Summary {
        public double used;
        public double limit;
        public String volume_unit;
    }

    public static class BbPackage {
        public String code;
        public String name;
        public int rental;
        public int freeGb;
        public int standardGb;
    }

    public static class UsageItem {
        public String subscriptionid;
        public String name;
        public String claim;
        public double used;
        public double limit;
        public String volume_unit;
        public String expiry_date;
        public boolean unsubscribable;
    }

    /** Where a connection's e-bills go: the e-mail address, and by SMS to mobile when sms is set. */
    public static class EBill {
        public String email = "";
        public String mobile = "";
        public boolean sms;
    }

    /** Data offers: extra GB and gift packages, add-ons, vouchers, and what was bought or registered. */
    public Offers offers;

    public static class Offers {
        /** Extra GB (and gift) packages in the shape the app reads: standard, beyond. */
        public JsonObject extraGb;
        /** Add-on catalogue in the shape the app reads: category, addons. */
        public List<JsonObject> addonCategories = new ArrayList<>();
        /** Add-ons each broadband subscriber has, by subscriber id. */
        public Map<String, List<UsageItem>> addons = new HashMap<>();
        public List<Voucher> vouchers = new ArrayList<>();
        /** Extra GB, add-on, gift and voucher records, oldest first. */
        public List<Map<String, String>> purchases = new ArrayList<>();
        public List<Map<String, String>> freedomRegistrations = new ArrayList<>();
    }

    public static class Voucher {
        public String code;
        public double volume;
        public boolean used;
    }

    /** Reads data.json from the class path beside this class, or else from stubs/stub/server/. */
    public static Data load() throws IOException {
        InputStream in = Data.class.getResourceAsStream("data.json");
        if (in == null) {
            File file = new File("stubs/stub/server/data.json");
            if (!file.exists()) {
                throw new IOException("data.json not found on the class path nor at " + file.getAbsolutePath());
            }
            in = Files.newInputStream(file.toPath());
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Data.class);
        }
    }

    /** The user whose login name matches; e-mail names match in any case. */
    public User findUser(String userName) {
        if (userName == null) {
            return null;
        }
        for (User user : users) {
            if (user.userName.equalsIgnoreCase(userName.trim())) {
                return user;
            }
        }
        return null;
    }

    public Connection findConnection(String telephoneNo) {
        for (Connection connection : connections) {
            if (connection.telephoneNo.equals(telephoneNo)) {
                return connection;
            }
        }
        return null;
    }

    /** The connection whose broadband service has this subscriber id. */
    public Connection findBySubscriber(String subscriberId) {
        for (Connection connection : connections) {
            Service bb = connection.service("BB");
            if (bb != null && bb.serviceID.equals(subscriberId)) {
                return connection;
            }
        }
        return null;
    }

    /** Fault tickets, oldest first. */
    public List<Fault> faults = new ArrayList<>();
    /** Sales leads recorded from service requests. */
    public List<Lead> leads = new ArrayList<>();

    public static class Fault {
        public String telephoneNo;
        public String serviceName;
        public String faultRef;
        public String status;
        public String date;
        public String contactNo;
        public String description;
        public String latitude;
        public String longitude;
    }

    public static class Lead {
        public String leadRef;
        public String userName;
        public String telephoneNo;
        public String title;
        public String firstName;
        public String lastName;
        public String nic;
        public String contactNo;
        public String description;
    }
    /** A day's TV programmes per channel key (name without spaces or hyphens): [HHmm, title, genre, subgenre]. */
    public Map<String, List<List<String>>> tvGuide = new TreeMap<>();
    /** Movie categories in the shape the app reads (category, list). */
    public List<JsonObject> movies = new ArrayList<>();
}
