/*
 * Gson target for replies that carry only the common error fields and a boolean success flag, with
 * no dataBundle.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

public class SimpleResponse {
    @SerializedName("errorCode")
    public String errorCode;
    @SerializedName("errorMessege")
    public String errorMessege;
    @SerializedName("errorShow")
    public String errorShow;
    @SerializedName("exceptionDetail")
    public String exceptionDetail;
    @SerializedName("isSuccess")
    public boolean isSuccess;
}
