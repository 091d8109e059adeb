/*
 * Maps the value-added package usage reply. dataBundle holds a reported time, a package name, a
 * summary of used, limit and volume_unit, and a list of usage items. The shape matches
 * PackageUsageResponse except that each item's claim is a nested object with its own volume and
 * unit.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VasUsageResponse {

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
    public VasPackageData dataBundle;

    public class VasPackageData {

        @SerializedName("reported_time")
        public String reported_time;

        /**
         * An object of used, limit and volume_unit, typed like the summary in PackageUsageResponse
         * but declared as its own class.
         */
        @SerializedName("package_summary")
        public VasSummary package_summary;

        @SerializedName("package_name")
        public String package_name;

        @SerializedName("usageDetails")
        public List<VasUsageItem> usageDetails;

        public class VasSummary {
            @SerializedName("used")
            public double used;

            @SerializedName("limit")
            public double limit;

            @SerializedName("volume_unit")
            public String volume_unit;
        }

        public class VasUsageItem {
            @SerializedName("subscriptionid")
            public String subscriptionid;

            @SerializedName("name")
            public String name;

            /**
             * An object here rather than the string claim of the other usage replies, so a reply
             * sending claim as a plain string fails to parse.
             */
            @SerializedName("claim")
            public VasClaim claim;

            /**
             * Numeric fields are doubles that read as 0.0 when absent.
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

            @SerializedName("unsubscribable")
            public boolean unsubscribable;

            @SerializedName("timestamp")
            public double timestamp;

            /**
             * Carries its own volume_unit, which may differ from the item's volume_unit, so each
             * volume must be read with the unit next to it.
             */
            public class VasClaim {
                @SerializedName("volume")
                public double volume;

                @SerializedName("volume_unit")
                public String volume_unit;
            }
        }
    }
}
