/*
 * Gson target for a reply whose dataBundle holds one status string beside the common error fields.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

public class StatusResponse {
    @SerializedName("errorCode")
    public String errorCode;
    @SerializedName("errorMessege")
    public String errorMessege;
    @SerializedName("errorShow")
    public String errorShow;
    @SerializedName("exceptionDetail")
    public String exceptionDetail;
    /**
     * isSuccess is a String here, unlike the boolean in SimpleResponse, so compare it as text.
     */
    @SerializedName("isSuccess")
    public String isSuccess;

    @SerializedName("dataBundle")
    public StatusBundle dataBundle;

    public class StatusBundle {
        @SerializedName("status")
        public String status;
    }

}
