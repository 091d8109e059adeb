/*
 * Holds the app's shared configuration as public static fields and declares no methods, so other
 * code reads and writes the fields directly through the class name. Final fields are fixed values:
 * URLs, notification identifiers, map bounds and limits. Non-final fields act as process-wide
 * state that any caller can overwrite: current location, pickup coordinates, journey estimates,
 * flags and counters. Every field is set once when the class is first loaded, and a new process
 * starts again from these initial values. Most string fields are key names for stored data, and
 * the integer groups are codes that callers compare against.
 */
package com.fenvirio.selfcare.model;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * There is no declared constructor, so the implicit public one exists, but no instance state is
 * kept; all data lives in static fields.
 */
public class StaticVariables {

    //main url
    public static final String MAIN_URL_TESTING = "rides.vendor.example";

    public static final String NO_NETWORK_MSG = "No Network Found...";

    public static final int NO_OF_POPUP_COUNT = 8;

    public static final String SMSBODY = "SMSBODY";
    public static final String SMS_ORIGIN = "Sinha Rides";
    /**
     * Starts as null and stays null until other code assigns a location, so every reader must
     * handle the null case.
     */
    public static Location USER_LOCATION = null;

    /**
     * Each request code in this run is distinct (13 to 29 in odd steps, then 50 and 30), so a
     * result handler can tell them apart; a new code must not reuse any of them, and if passed to
     * startActivityForResult it must fit in the lower 16 bits.
     */
    public static int CUSTOM_AUTOCOMPLETE_REQUEST_CODE = 13;
    public static int WIFI_REQUEST_CODE = 15;
    public static int FORGET_PWD_REQUEST_CODE = 17;
    public static int LAND_MARK_REQUEST_CODE = 19;
    public static int PROMO_CODE_REQUEST_CODE = 21;
    public static int PAYMENT_TYPE_SELECTED_CODE = 23;
    public static int PACKAGE_SELECTION = 25;
    public static int PICKUP_LOCATION_REQUEST = 27;
    public static int DROP_LOCATION_REQUEST = 29;
    public static int PIN_LOCATION_REQUEST = 50;
    public static int PAYMENT_TYPE_REQUEST = 30;
    /**
     * A colon is not a regex metacharacter, so String.split(OTP_DELIMITER) splits on the literal
     * character; "a:b" gives ["a", "b"].
     */
    public static final String OTP_DELIMITER = ":";
    /**
     * Kept as text, so a caller must parse it; Double.parseDouble("0") gives 0.0.
     */
    public static String DEFAULT_VALUE_LAT = "0";
    public static String DEFAULT_VALUE_LON = "0";
    /**
     * On a Google Map a larger zoom value is closer, so 18 shows more detail than the estimate
     * view's 11.
     */
    public static int MAPZOOMLEVEL = 18;
    public static int MAPZOOMLEVEL_ESTIMATE = 11;
    public static int MAPTRACKZOOMLEVEL = 17;
    public static int BOUNDLEVEL = 250;
    /**
     * LatLngBounds takes the southwest corner first and the northeast corner second, and it
     * rejects a southwest latitude above the northeast one; these bounds are built during class
     * loading, so a bad pair would make the whole class fail to initialise.
     */
    public static LatLngBounds pedro_dondra = new LatLngBounds(new LatLng(5.812940, 79.475414),new LatLng(10.126733, 82.125154));
    public static LatLngBounds horizontal = new LatLngBounds(new LatLng(7.022746, 79.692778),new LatLng(8.209273, 81.878307));
    public static final LatLngBounds latLngBounds = new LatLngBounds(new LatLng(5.734088,79.538381), new LatLng(10.008717, 82.006100));

    public static boolean ISRIDEESTIMATECALLING = false;

    //This should be Changed if we change the app version
    public static final int APP_VERSION_CODE = 27;


    /**
     * Each estimate holds the text "NA" until other code stores a real value, so it can be shown
     * as it is before any estimate exists.
     */
    public static String JOURNEY_ESTIMATED_COST = "NA";
    public static String JOURNEY_ESTIMATED_TIME = "NA";
    public static String JOURNEY_ESTIMATED_DISTANCE = "NA";

    /**
     * Two distinct codes, so one value can tell which of the two location slots a result belongs
     * to.
     */
    public static int PICKUP_LOCATION = 1;
    public static int DROP_LOCATION = 2;

    //vehicle types
    public static int TUK = 1;
    public static int BUDGET = 1;
    public static int NANO = 2;
    public static int MINI = 3;
    public static int WAGONR = 4;
    public static int CITY = 5;
    public static int CAR = 6;
    public static int LUXURY = 7;
    public static int MINIVAN = 8;
    public static int VAN = 9;
    public static int VANAC = 10;
    public static int MINITRUCK = 11;
    public static int LORRY = 12;

    public static final int POLYLINE_STROKE_WIDTH_PX = 10;

    /**
     * Both start at zero until set; distance is a double and duration an int, so a fractional
     * duration would be truncated on assignment.
     */
    public static double GMAP_DISTANCE = 0;
    public static int GMAP_DURATION = 0;

    public static final int actionBarHeight = 56;

    //main user object
    public static String USERDATA = "USERDATA";

    //shared preference related
    public static String ISCLIENTLOGGEDIN = "IS_CLIENT_LOGGED_IN";
    /**
     * Each value here is the text under which data is stored, so changing the text means data
     * saved under the old text is no longer found.
     */
    public static String CLIENTMOBILE = "CLIENT_MOBILE";
    public static String CLIENTNAME = "CLIENTNAME";
    public static String CLIENTTITLE = "TITLE";
    public static String CLIENTTITLEPOSITION = "TITLEPOSITION";
    public static String CLIENTEMAIL = "CLIENTEMAIL";
    public static String EMAIL = "EMAIL";
    public static String LOGINGTYPE = "LOGINGTYPE";

    public static String APPVERSION = "APP_VERSION";
    public static String COUNTRY_CODE = "COUNTRYCODE";
    public static String SELECTED_VEHICLE = "SELECTEDVEHICLE";
    public static String REFERRER_CODE = "REFERRERCODE";
    public static String REFERRER_CODE_DATE = "REFERRERCODEDATE";
    public static String LAST_LOCATION_LAT = "LASTLOCATIONLAT";
    public static String LAST_LOCATION_LON = "LASTLOCATIONLON";

    //verification related

    public static String ISREGISTERERDWITHOUTPINVERIFIED = "IS_REGISTERERD_WITHOUT_PIN_VERIFIED";
    public static String PREREGCLIENTMOBILE = "PRE_REGISTER_CLIENT_MOBILE";

    //season related
    public static String SEASON_KEY = "SEASON";
    /**
     * Season values are strings, so a match has to use equals rather than ==;
     * "XMAS".equals(SEASON_XMAS) is true.
     */
    public static String SEASON_XMAS = "XMAS";
    public static String SEASON_VESAK = "VESAK";
    public static String SEASON_NORMAL = "NORMAL";
    public static String CLIENTLANDMARK = "LANDMARK";

    //booking
    public static String SELECTED_PAYMENT_TYPE = "SELECTEDPAYMENTTYPE";
    public static String BOOKINGID = "BOOKING_ID";
    public static String REFNO = "REFNO";
    public static String CABTYPE = "CABTYPE";
    public static String SELECTEDCABTYPE = "SELECTED_CAB_TYPE_PC";
    public static String SELECTED_BOOKING_TYPE= "SELECTEDBOOKINGTYPE";
    public static String SELECTED_BOOKING_TIME = "SELECTEDBOOKINGTIME";
    public static String ADDED_VOUCHER= "ADDEDVOUCHER";
    public static String SELECTED_CHECKBOX= "SELECTEDCHECKBOX";
    public static String SELECTED_CARDMASK= "SELECTEDCARDMASK";

    //pick setting
    public static String ADDRESS_TITLE= "ADDRESSTITLE";
    public static String ADDRESS= "ADDRESS";
    public static String LATITUDE= "LATITUDE";
    public static String LONGITUDE= "LONGITUDE";
    public static String FAVOURITETYPE= "FAVOURITETYPE";

    //notification
    public static String NEW_NOTIFICATION_RECEIVED= "NEWNOTIFICATIONRECEIVED";
    public static String NOTIFICATION_TITLE= "NOTIFICATIONTITLE";
    public static String NOTIFICATION_BODY= "NOTIFICATIONBODY";
    public static String NOTIFICATION_SUBTITLE= "NOTIFICATIONSUBTITLE";
    public static String NOTIFICATION_TYPE= "NOTIFICATIONSUBTYPE";
    public static String NOTIFICATION_IMAGE= "NOTIFICATIONSUBIMAGE";
    public static String NOTIFICATION_BILL_DETAIL= "NOTIFICATIONBILLDETAIL";
    public static String NOTIFICATION_PRODUCT_DETAIL= "NOTIFICATIONPRODUCTDETAIL";
    public static String VOICE_NOTIFICATION_ENABLE= "VOICENOTIFICATIONENABLE";

    //recent settings
    public static String WIFI_NAME= "WIFINAME";
    public static String WIFI_PWD= "WIFIPWD";

    //id data
    public static int FIND_LOCATION = 0;
    /**
     * Within this group, the codes 0, 2, 3, 4, 5, 6, 7 and 8 are all different, so a single int
     * can hold one state without ambiguity.
     */
    public static int DISPATCH_WITH_CAB = 3;
    public static int DISPATCH_WITH_DRIVER = 4;
    public static int DISPATCH_WITH_DRIVER_TRIP = 5;

    public static int IDEL = 7;
    public static int NOT_IDLE = 8;
    public static int PAYMENT = 6;

    public static int RIDE_LATER_CONFORM = 2;

    public static int NEW_USER_PIN_ACTIVATED_STATUS_SUCCESS = 0;
    public static int REGISTER_STATUS_SUCCESS = 0;
    public static int USER_LOGIN_STATUS = 0;

    public static String SMSPIN = "";
    public static String PLACEID = "0";

    /**
     * These are boxed Booleans; they start non-null, but if one were set to null, using it as a
     * plain boolean would throw NullPointerException.
     */
    public static Boolean isMapMovingAnimately = false;
    public static Boolean isWelcomeLayoutVisible = true;

    public static int MOVE_COUNT = 0;
    public static int SETTING_DIALOG_POPUP_COUNT = 7;
    public static boolean isShownUpdateDialog = true;


    //----------------------------------------------------//
    public static String SELECTED_TOKEN_ID_POSITION = "SELECTEDTOKENIDPOSITION";
    public static String SELECTED_TOKEN_ID = "SELECTEDTOKENID";
    public static String SELECTED_CARD_MASK = "SELECTEDCARDMASK";
    public static String RECENT_LOGIN_PHONE = "RECENTLOGINPHONE";
    public static String RECENT_LOGIN_NAME= "RECENTLOGINNAME";
    public static String RECENT_LOGIN_EMAIL = "RECENTLOGINEMAIL";
    public static String RECENT_LOGIN_COUNTRYCODE = "RECENTLOGINCOUNTRYCODE";
    public static String RECENT_LOGIN_TITLE = "RECENTLOGINTITLE";
    //Map related
    public static String PICK_ADDRESS = "";
    /**
     * Holds the text "pickup" until reassigned, while the pickup coordinates stay at 0 until other
     * code sets them.
     */
    public static String CALLER_ACTIVITY = "pickup";
    public static double PICK_LAT = 0;
    public static double PICK_LON = 0;
    public static int IW = 16;
    public static int IH = 36;
    //Firebase TOPICS
    public static final String TOPIC_GLOBAL = "global";
    public static final String TOPIC_ANDROID = "android";
    //NOTIFICATION BAR
    public static final String CHANNEL_ID = "SinhaRide";
    public static final String CHANNEL_NAME = "SinhaRidePassenger";
    public static final int NOTIFICATION_ID = 300;
    public static final int COLOR_BLACK_ARGB = -21197;
    // Preference data
    //---------------------------------------------
    public static String FIREBASE_INSTANCE_ID = "FIREBASEINSTANCEID";
    //PUSH NOTIFICATION
    public static String PUSH_NOTIFICATION_IS_SHOW = "PUSHNOTIFICATIONISSHOW";
    public static String PUSH_NOTIFICATION_NEED_TO_SHOW = "PUSHNOTIFICATIONNEEDTOSHOW";
    public static String PUSH_NOTIFICATION_TITLE = "PUSHNOTIFICATIONTITLE";
    public static String PUSH_NOTIFICATION_MESSAGE = "PUSHNOTIFICATIONMESSAGE";
    public static String PUSH_NOTIFICATION_IMAGE_URL = "PUSHNOTIFICATIONIMAGEURL";
    public static String PUSH_NOTIFICATION_TYPE = "PUSHNOTIFICATIONTYPE";
    //----------------------------------------------------//
    public static final String policyURL = "http://link.vendor.example/rides_apps/privacy.html";

    //Yogo
    public static final String OGO_BASE_URL = "https://test-ipg.ogo.exchange";
    /**
     * The base URL has no trailing slash and this path starts with one, so plain concatenation
     * gives exactly one slash: OGO_BASE_URL + OGO_REGISTER_CARD ends in
     * ".exchange/registercard-json".
     */
    public static final String OGO_REGISTER_CARD = "/registercard-json";
    public static final String MERCHANT_ID = "YOUR_MERCHANT_ID";

    //Response Header
    public static final String CONTENT_TYPE_HEADER = "CONTENTTYPEHEADER";

}
