/*
 * Gson target for a list of upgrade packages under dataBundle.Upgrades, each given by a
 * BB_PACKAGE_CODE and a BB_PACKAGE_NAME. UpgradePackage uses the same two keys as BbPackage in
 * BbPackageResponse but is a separate type.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpgradeResponse {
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
    public UpgradeData dataBundle;

    public class UpgradeData {
        @SerializedName("Upgrades")
        public List<UpgradePackage> Upgrades;

        public class UpgradePackage {
            @SerializedName("BB_PACKAGE_CODE")
            public String BB_PACKAGE_CODE;
            @SerializedName("BB_PACKAGE_NAME")
            public String BB_PACKAGE_NAME;
        }
    }


}
