/*
 * Gson target for a data usage report. dataBundle names the package and the report time, and
 * package_summary gives the overall limit and amount used in volume_unit. usageDetails lists each
 * subscription with its own used, remaining, limit and percentage figures.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This class has the same JSON shape as ExGBUsageResponse, but its classes are separate types. A
 * change to one shape has to be repeated in the other.
 */
public class DataUsageReport {

    @SerializedName("errorCode")
    public String errorCode;
    @SerializedName("errorMessege")
    public String errorMessege;
    @SerializedName("errorShow")
    public String errorShow;
    @SerializedName("exceptionDetail")
    public String exceptionDetail;
    /**
     * isSuccess is read as text, so a JSON true arrives as "true".
     */
    @SerializedName("isSuccess")
    public String isSuccess;

    @SerializedName("dataBundle")
    public DataReportBundle dataBundle;

    public class DataReportBundle {
        @SerializedName("package_name")
        public String package_name;
        @SerializedName("reported_time")
        public String reported_time;

        @SerializedName("package_summary")
        public DataReportPackageSummary package_summary;

        public class DataReportPackageSummary {
            @SerializedName("volume_unit")
            public String volume_unit;
            /**
             * Quantities are doubles, so a JSON integer such as 40 becomes 40.0. A missing key
             * becomes 0.0, which cannot be told apart from a real zero.
             */
            @SerializedName("limit")
            public double limit;
            @SerializedName("used")
            public double used;
        }

        @SerializedName("usageDetails")
        public List<DataReportUsageDetail> usageDetails;


        public class DataReportUsageDetail {
            @SerializedName("subscriptionid")
            public String subscriptionid;
            @SerializedName("claim")
            public String claim;
            @SerializedName("expiry_date")
            public String expiry_date;
            @SerializedName("name")
            public String name;
            /**
             * used, remaining, limit and percentage are each stored as sent. Nothing here
             * recomputes one from the others.
             */
            @SerializedName("used")
            public double used;
            @SerializedName("remaining")
            public double remaining;
            @SerializedName("volume_unit")
            public String volume_unit;
            @SerializedName("percentage")
            public double percentage;
            /**
             * A double holds integers exactly only up to 2^53, so a larger integer timestamp loses
             * its low digits here.
             */
            @SerializedName("timestamp")
            public double timestamp;
            @SerializedName("limit")
            public double limit;
            /**
             * A missing unsubscribable key reads as false.
             */
            @SerializedName("unsubscribable")
            public boolean unsubscribable;
        }

    }
}
