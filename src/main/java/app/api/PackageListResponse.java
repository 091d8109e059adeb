/*
 * Maps the package list reply. It has the shared success and error strings plus one dataBundle
 * object with the package name and code, free and standard GB figures and the monthly rental, all
 * strings.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

public class PackageListResponse {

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
    public PackageCodes dataBundle;

    /**
     * Gson matches keys by case, so the annotation strings must keep the exact mixed capitals the
     * server sends (bB_PACKAGE_NAME, freE_GB and so on).
     */
    public class PackageCodes {
        @SerializedName("bB_PACKAGE_NAME")
        public String bB_PACKAGE_NAME;

        @SerializedName("freE_GB")
        public String freE_GB;

        @SerializedName("standarD_GB")
        public String standarD_GB;

        @SerializedName("monthlY_RENTAL")
        public String monthlY_RENTAL;

        @SerializedName("bB_PACKAGE_CODE")
        public String bB_PACKAGE_CODE;
    }
}
