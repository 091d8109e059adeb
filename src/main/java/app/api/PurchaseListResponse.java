/*
 * Maps the purchase list reply. The success flag is a boolean, and dataBundle is a list of
 * purchase records. Each record describes one transaction by time, packages, channel, user,
 * payment, validity and state, with duration as its only numeric field.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchaseListResponse {

    /**
     * A boolean, as in DataUsageResponse, so a missing key reads as false rather than null.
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

    /**
     * Declared as a list, so Gson fails to parse a reply that sends dataBundle as an object
     * instead of an array.
     */
    @SerializedName("dataBundle")
    public List<PurchaseRecord> dataBundle;

    public class PurchaseRecord {

        @SerializedName("transactionTime")
        public String transactionTime;

        @SerializedName("basePackage")
        public String basePackage;

        @SerializedName("channel")
        public String channel;

        @SerializedName("commitUser")
        public String commitUser;

        @SerializedName("payParameters")
        public String payParameters;

        @SerializedName("vas_type_name")
        public String vas_type_name;

        @SerializedName("vasPackage")
        public String vasPackage;

        @SerializedName("failReason")
        public String failReason;

        @SerializedName("vasType")
        public String vasType;

        @SerializedName("validTill")
        public String validTill;

        /**
         * The only numeric field. Gson rejects a fractional JSON number here, and it reads as 0
         * when absent.
         */
        @SerializedName("duration")
        public int duration;

        @SerializedName("subscriberId")
        public String subscriberId;

        @SerializedName("uamCat")
        public String uamCat;

        @SerializedName("commit_user_id")
        public String commit_user_id;

        @SerializedName("purchaseId")
        public String purchaseId;

        /**
         * The price stays a string and must be parsed before any arithmetic.
         */
        @SerializedName("payPrice")
        public String payPrice;

        @SerializedName("startTime")
        public String startTime;

        @SerializedName("transactionState")
        public String transactionState;

        @SerializedName("payType")
        public String payType;

        @SerializedName("provisioningString")
        public String provisioningString;
    }
}
