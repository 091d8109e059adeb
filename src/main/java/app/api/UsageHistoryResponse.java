/*
 * Gson target for per-protocol usage of one subscriber on one date. The total, download and upload
 * lists each hold entries with a protocol, a usage string and a presentage double. TotalUsage,
 * DownloadUsage and UploadUsage have identical keys but share no common type, so a method written
 * for one list's items cannot take another's.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UsageHistoryResponse {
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
    public UsageHistory dataBundle;

    public class UsageHistory {
        @SerializedName("date")
        public String date;
        @SerializedName("subscriberid")
        public String subscriberid;

        @SerializedName("total")
        public List<TotalUsage> total;
        public class TotalUsage {
            /**
             * The value is stored as sent, and a missing key leaves 0.0. Nothing here checks how
             * the values in a list add up.
             */
            @SerializedName("presentage")
            public double presentage;
            /**
             * usage is text, so anything the server puts in it, such as a unit, stays part of the
             * string.
             */
            @SerializedName("usage")
            public String usage;
            @SerializedName("protocol")
            public String protocol;
        }
        @SerializedName("download")
        public List<DownloadUsage> download;
        public class DownloadUsage {
            @SerializedName("presentage")
            public double presentage;
            @SerializedName("usage")
            public String usage;
            @SerializedName("protocol")
            public String protocol;
        }

        @SerializedName("upload")
        public List<UploadUsage> upload;
        public class UploadUsage {
            @SerializedName("presentage")
            public double presentage;
            @SerializedName("usage")
            public String usage;
            @SerializedName("protocol")
            public String protocol;
        }

    }
}
