/*
 * Gson target for a login reply. Unlike the errorCode-style replies, it reports the outcome
 * through responseCode and responseMessage, and responseData carries a jwt and a broadBandId.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @SerializedName("responseCode")
    public String responseCode;
    @SerializedName("responseMessage")
    public String responseMessage;

    @SerializedName("responseData")
    public LoginData responseData;

    public class LoginData {
        @SerializedName("jwt")
        public String jwt;
        @SerializedName("broadBandId")
        public String broadBandId;
    }
}
