/*
 * Holds app-wide settings as public static, non-final fields: two counts, a debug flag,
 * notification and status keys, and web addresses for in-app pages. Any class can read or reassign
 * them, and a change is seen by every later reader in the process. Only landingPageUrl is resolved
 * from a system property, once, when the class first loads, and it falls back to a built-in
 * default.
 */
package app.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class AppConfig {
    static {
        // Bounds object is built but not stored
        new LatLngBounds(
                new LatLng(7.022746, 81.878307), // Southwest
                new LatLng(8.209273, 79.692778)  // Northeast
        );
    }

    public static int maxItemCount = 50;
    public static int retryCount = 18;

    public static boolean isDebug = true;

    public static String notificationBillDetailKey = "NOTIFICATIONBILLDETAIL";
    public static String notificationProductDetailKey = "NOTIFICATIONPRODUCTDETAIL";
    public static String blankText = "";



    /**
     * The web addresses are plain strings used as written. Nothing here builds or checks them, so
     * any value put in their place must already be a complete address.
     */
    public static String cctvUrl = "https://www.telco.example/en/cctv";
    public static String meetUrl = "https://meet.telco.example";
    public static String registerUrl = "https://storage.telco.example/portal/register";

    public static String smartHomeUrl = "https://www.telco.example/en/smart-home";

    public static String esportsUrl = "https://esports.telco.example/landing";
    public static String goUrl = "https://www.telco.example/go";

    public static String tvUrl = "https://www.tv.example/";
    public static String shopUrl = "https://shop.telco.example/";
    public static String partnerUrl = "https://www.partner.example";
    /** The antivirus landing page; the system property selfcare.landingPageUrl points it elsewhere. */
    public static String landingPageUrl = System.getProperty("selfcare.landingPageUrl", "https://landing.example/landingpage");

    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.selfcare&hl=en&gl=US";


    public static String  accountStatusKey = "ACCOUNTSTATUS";

}
