/*
 * Gson target for a reply whose dataBundle carries a single text value under the key "freedom
 * Requested", beside the common error fields.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

public class FreedomResponse {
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
    public FreedomBundle dataBundle;

    public class FreedomBundle {
        /**
         * The key contains a space, so only the annotation can map it to a field.
         */
        @SerializedName("freedom Requested")
        public String freedom_requested;
    }

}
