/*
 * Maps the daily usage reply. dataBundle holds a list of per-day records, two previous-month
 * strings and two layout flags. Each day has usage percentages as doubles and usage amounts as
 * strings with their volume unit.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailyUsageResponse {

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
    public DailyUsageData dataBundle;

    public class DailyUsageData {

        @SerializedName("dailylist")
        public List<DailyUsage> dailylist;

        @SerializedName("previousmonths")
        public PreviousMonths previousmonths;

        /**
         * The two flags are independent primitives that read as false when absent. No rule here
         * keeps them from both being true, so the screen code must decide which one wins.
         */
        @SerializedName("showFourColumns")
        public boolean showFourColumns;

        @SerializedName("showSingleColumn")
        public boolean showSingleColumn;


        public class DailyUsage {
            /**
             * Percentages are doubles, while the matching amounts (freeusage, standardusage,
             * totalusage) are strings in volumeunit, so the two sets are read in different ways.
             */
            @SerializedName("peakdownloadpercentage")
            public double peakdownloadpercentage;

            @SerializedName("peakuploadpercentage")
            public double peakuploadpercentage;

            @SerializedName("date")
            public String date;

            @SerializedName("standardpercentage")
            public double standardpercentage;

            @SerializedName("freeusage")
            public String freeusage;

            @SerializedName("totalpercentage")
            public double totalpercentage;

            @SerializedName("volumeunit")
            public String volumeunit;

            @SerializedName("totalusage")
            public String totalusage;

            /**
             * A day carries both date and displaydate as separate strings, with no link between
             * them made here.
             */
            @SerializedName("displaydate")
            public String displaydate;

            @SerializedName("standardusage")
            public String standardusage;

            /**
             * A primitive flag, so a day with no error_record key reads as false.
             */
            @SerializedName("error_record")
            public boolean error_record;

            @SerializedName("offpeakdownloadpercentage")
            public double offpeakdownloadpercentage;

            @SerializedName("offpeakuploadpercentage")
            public double offpeakuploadpercentage;
        }

        /**
         * Holds only the two strings previous1 and previous2.
         */
        public class PreviousMonths {
            @SerializedName("previous1")
            public String previous1;

            @SerializedName("previous2")
            public String previous2;
        }
    }
}
