/*
 * Maps the forwarding reply: the shared success and error strings plus a dataBundle holding fwdNo
 * and status, both strings.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

public class ForwardingResponse {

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

    /**
     * Gson leaves this null when the reply has no dataBundle key, so guard it before reading fwdNo
     * or status.
     */
    @SerializedName("dataBundle")
    public ForwardingData dataBundle;

    public class ForwardingData {
        @SerializedName("fwdNo")
        public String fwdNo;

        @SerializedName("status")
        public String status;
    }
}
