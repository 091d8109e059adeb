/*
 * Maps the package usage reply. dataBundle holds a reported time, a package name, a summary object
 * of used, limit and volume_unit, and a list of usage items. Each item gives a subscription id, a
 * name and a claim string, the used, remaining, limit and percentage figures, an expiry date, a
 * timestamp and an unsubscribable flag.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageUsageResponse {

    @SerializedName("isSuccess")
    public String isSuccess;

    @SerializedName("errorMessege")
    public String errorMessege;

    @SerializedName("errorShow")
    public String errorShow;

    @SerializedName("errorCode")
    public String errorCode;

    @SerializedName("exceptionDetail")
    public String exceptionDetail;

    @SerializedName("dataBundle")
    public PackageUsageData dataBundle;

    public class PackageUsageData {

        @SerializedName("reported_time")
        public String reported_time;

        /**
         * An object here, unlike the string package_summary inside DataUsageResponse, so each
         * reply type needs its own reading code.
         */
        @SerializedName("package_summary")
        public PackageSummary package_summary;

        @SerializedName("package_name")
        public String package_name;

        @SerializedName("usageDetails")
        public List<UsageItem> usageDetails;

        public class PackageSummary {
            @SerializedName("used")
            public double used;

            @SerializedName("limit")
            public double limit;

            @SerializedName("volume_unit")
            public String volume_unit;
        }

        public class UsageItem {
            @SerializedName("subscriptionid")
            public String subscriptionid;

            @SerializedName("name")
            public String name;

            /**
             * A plain string here, while VasUsageResponse reads the same key as a volume object.
             */
            @SerializedName("claim")
            public String claim;

            /**
             * Numeric fields are doubles, and Gson leaves them at 0.0 when absent, so a missing
             * limit cannot be told apart from a real zero.
             */
            @SerializedName("used")
            public double used;

            @SerializedName("percentage")
            public double percentage;

            @SerializedName("remaining")
            public double remaining;

            @SerializedName("volume_unit")
            public String volume_unit;

            @SerializedName("limit")
            public double limit;

            @SerializedName("expiry_date")
            public String expiry_date;

            /**
             * A primitive, so an item without the key reads as false.
             */
            @SerializedName("unsubscribable")
            public boolean unsubscribable;

            @SerializedName("timestamp")
            public double timestamp;
        }
    }
}
