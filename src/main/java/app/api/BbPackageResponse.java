/*
 * Gson target for a reply that lists broadband packages. The common status fields sit at the top,
 * and dataBundle.Results holds one BbPackage per package. Every package value is a String,
 * including the rental and GB amounts, so a JSON number such as 1500 arrives as the text "1500"
 * and callers must parse it.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BbPackageResponse {
    @SerializedName("errorCode")
    public String errorCode;
    @SerializedName("errorMessege")
    public String errorMessege;
    @SerializedName("errorShow")
    public String errorShow;
    @SerializedName("exceptionDetail")
    public String exceptionDetail;
    /**
     * isSuccess is text here, so a JSON true is read as "true" and has to be compared as a string.
     */
    @SerializedName("isSuccess")
    public String isSuccess;

    @SerializedName("dataBundle")
    public BbPackageData dataBundle;

    public class BbPackageData {
        @SerializedName("Results")
        public List<BbPackage> Results;

        public class BbPackage {
            @SerializedName("BB_PACKAGE_CODE")
            public String BB_PACKAGE_CODE;
            @SerializedName("BB_PACKAGE_NAME")
            public String BB_PACKAGE_NAME;
            @SerializedName("MONTHLY_RENTAL")
            public String MONTHLY_RENTAL;
            @SerializedName("FREE_GB")
            public String FREE_GB;
            @SerializedName("STANDARD_GB")
            public String STANDARD_GB;
        }
    }


}
