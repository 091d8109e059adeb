/*
 * Gson target for a subscriber profile. dataBundle carries the subscriber's identity, contact and
 * billing details, package fields, blocked and registered flags, and a nested priviledges object
 * of feature switches. Each switch and flag is a primitive boolean, so a key missing from the
 * reply reads as false, the same as an explicit false.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

public class SubscriberResponse {
    @SerializedName("errorCode")
    public String errorCode;
    @SerializedName("errorMessege")
    public String errorMessege;
    @SerializedName("errorShow")
    public String errorShow;
    @SerializedName("exceptionDetail")
    public String exceptionDetail;
    @SerializedName("isSuccess")
    public String isSuccess;

    @SerializedName("dataBundle")
    public SubscriberInfo dataBundle;

    public class SubscriberInfo {
        /**
         * If the reply has no priviledges object this field is null, so check it for null before
         * reading any switch.
         */
        @SerializedName("priviledges")
        public SubscriberPrivileges priviledges;

        public class SubscriberPrivileges {
            @SerializedName("data_transfer")
            public boolean data_transfer;
            @SerializedName("promo_code")
            public boolean promo_code;
            @SerializedName("purchase_protocol_report")
            public boolean purchase_protocol_report;
            @SerializedName("profile")
            public boolean profile;
            @SerializedName("data_gifting")
            public boolean data_gifting;
            @SerializedName("data_addons")
            public boolean data_addons;
            @SerializedName("bonus_data")
            public boolean bonus_data;
            @SerializedName("happy_day")
            public boolean happy_day;
            @SerializedName("purchase_history")
            public boolean purchase_history;
            @SerializedName("extra_gb")
            public boolean extra_gb;
            @SerializedName("protocol_report")
            public boolean protocol_report;
            @SerializedName("free_data")
            public boolean free_data;
            @SerializedName("usage")
            public boolean usage;
        }

        @SerializedName("subscriberid")
        public String subscriberid;
        @SerializedName("fullname")
        public String fullname;
        @SerializedName("email")
        public String email;
        @SerializedName("phone")
        public String phone;
        /**
         * billing_date and first_bill_date stay as text, and no date parsing happens here.
         */
        @SerializedName("billing_date")
        public String billing_date;
        @SerializedName("subscriber_package")
        public String subscriber_package;
        /**
         * This is an int, so a missing key leaves 0. A numeric string such as "2" still parses,
         * but a fractional or non-numeric value makes Gson throw.
         */
        @SerializedName("subscriber_package_type")
        public int subscriber_package_type;
        @SerializedName("subscriber_package_display")
        public String subscriber_package_display;
        @SerializedName("first_bill_date")
        public String first_bill_date;
        /**
         * blocked and registered are read independently; nothing here ties one to the other.
         */
        @SerializedName("blocked")
        public boolean blocked;
        @SerializedName("registered")
        public boolean registered;
    }
}
