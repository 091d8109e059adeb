/*
 * Gson target for a reply that has the common error and isSuccess fields plus a dataBundle holding
 * a status and a message, both as text.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

public class MessageResponse {
    @SerializedName("errorCode")
    public String errorCode;
    @SerializedName("errorMessege")
    public String errorMessege;
    @SerializedName("errorShow")
    public String errorShow;
    @SerializedName("exceptionDetail")
    public String exceptionDetail;
    /**
     * isSuccess is a String here, so compare it as text.
     */
    @SerializedName("isSuccess")
    public String isSuccess;

    @SerializedName("dataBundle")
    public MessageBundle dataBundle;

    public class MessageBundle {
        @SerializedName("status")
        public String status;
        @SerializedName("message")
        public String message;
    }


}
