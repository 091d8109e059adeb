/*
 * Maps the data usage reply. dataBundle holds a status and a reported time, a free-data summary
 * string and four summary objects of used, limit and volume_unit. It also holds package info whose
 * usageDetails list gives one entry per subscription id with its used, remaining, limit,
 * percentage and expiry. All numbers are doubles that read as 0.0 when absent.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataUsageResponse {

    /**
     * Typed as boolean here, unlike the string isSuccess of most other responses, so a missing key
     * reads as false rather than null.
     */
    @SerializedName("isSuccess")
    public boolean isSuccess;

    @SerializedName("errorMessege")
    public String errorMessege;

    @SerializedName("errorShow")
    public String errorShow;

    @SerializedName("errorCode")
    public String errorCode;

    @SerializedName("exceptionDetail")
    public String exceptionDetail;

    @SerializedName("dataBundle")
    public DataBundle dataBundle;




    public class DataBundle {
        @SerializedName("status")
        public String status;

        @SerializedName("reported_time")
        public String reported_time;

        /**
         * A plain string, while the summaries beside it are objects with used, limit and
         * volume_unit.
         */
        @SerializedName("free_data_summary")
        public String free_data_summary;

        @SerializedName("vas_data_summary")
        public VasDataSummary vas_data_summary;

        @SerializedName("extra_gb_data_summary")
        public ExtraGbSummary extra_gb_data_summary;

        @SerializedName("bonus_data_summary")
        public BonusDataSummary bonus_data_summary;

        @SerializedName("my_package_summary")
        public MyPackageSummary my_package_summary;

        @SerializedName("my_package_info")
        public MyPackageInfo my_package_info;


        /**
         * The four summary classes have the same three fields but are separate types, so a change
         * to one shape must be repeated in the others.
         */
        public class VasDataSummary {
            @SerializedName("used")
            public double used;

            @SerializedName("limit")
            public double limit;

            @SerializedName("volume_unit")
            public String volume_unit;
        }

        public class ExtraGbSummary {
            @SerializedName("used")
            public double used;

            @SerializedName("limit")
            public double limit;

            @SerializedName("volume_unit")
            public String volume_unit;
        }

        public class BonusDataSummary {
            @SerializedName("used")
            public double used;

            @SerializedName("limit")
            public double limit;

            @SerializedName("volume_unit")
            public String volume_unit;
        }

        public class MyPackageSummary {
            @SerializedName("used")
            public double used;

            @SerializedName("limit")
            public double limit;

            @SerializedName("volume_unit")
            public String volume_unit;
        }

        public class MyPackageInfo {
            @SerializedName("package_name")
            public String package_name;

            /**
             * Here package_summary is a string, whereas PackageUsageResponse types the same key as
             * an object with used, limit and volume_unit.
             */
            @SerializedName("package_summary")
            public String package_summary;

            @SerializedName("usageDetails")
            public List<UsageDetail> usageDetails;

            /**
             * Has the same fields as UsageItem in PackageUsageResponse. claim is a string here but
             * an object in the VasUsageItem of VasUsageResponse.
             */
            public class UsageDetail {
                @SerializedName("subscriptionid")
                public String subscriptionid;

                @SerializedName("name")
                public String name;

                @SerializedName("claim")
                public String claim;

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

                /**
                 * Held as a double like the other numeric fields, so a missing timestamp reads as
                 * 0.0.
                 */
                @SerializedName("timestamp")
                public double timestamp;
            }
        }
    }

}
