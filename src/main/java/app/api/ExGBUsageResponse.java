/*
 * Gson target for a usage reply that mirrors DataUsageReport key for key. dataBundle carries
 * package_name, reported_time, a package_summary with the overall limit and used amounts, and a
 * usageDetails list of per-subscription figures. The two classes share no types, so code written
 * against one cannot take the other.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExGBUsageResponse {
    @SerializedName("errorCode")
    public String errorCode;
    @SerializedName("errorMessege")
    public String errorMessege;
    @SerializedName("errorShow")
    public String errorShow;
    @SerializedName("exceptionDetail")
    public String exceptionDetail;
    /**
     * This is text, not a boolean, so a JSON true is read as "true".
     */
    @SerializedName("isSuccess")
    public String isSuccess;

    @SerializedName("dataBundle")
    public DataBundle dataBundle;

    public class DataBundle {
        @SerializedName("package_name")
        public String package_name;
        @SerializedName("reported_time")
        public String reported_time;

        @SerializedName("package_summary")
        public PackageSummary package_summary;

        public class PackageSummary {
            @SerializedName("volume_unit")
            public String volume_unit;
            /**
             * limit and used are doubles in volume_unit. Keys that are absent leave 0.0.
             */
            @SerializedName("limit")
            public double limit;
            @SerializedName("used")
            public double used;
        }

        @SerializedName("usageDetails")
        public List<UsageDetail> usageDetails;

        public class UsageDetail {
            @SerializedName("subscriptionid")
            public String subscriptionid;
            /**
             * claim and expiry_date are kept as text, and no date parsing happens here.
             */
            @SerializedName("claim")
            public String claim;
            @SerializedName("expiry_date")
            public String expiry_date;
            @SerializedName("name")
            public String name;
            @SerializedName("used")
            public double used;
            @SerializedName("remaining")
            public double remaining;
            @SerializedName("volume_unit")
            public String volume_unit;
            /**
             * percentage is stored as sent. Nothing here recomputes it from used and limit.
             */
            @SerializedName("percentage")
            public double percentage;
            @SerializedName("timestamp")
            public double timestamp;
            @SerializedName("limit")
            public double limit;
            @SerializedName("unsubscribable")
            public boolean unsubscribable;
        }

    }
}
