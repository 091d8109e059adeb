/*
 * Holds the common reply envelope that Gson fills: a success flag and four error fields, all typed
 * as strings.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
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
}
