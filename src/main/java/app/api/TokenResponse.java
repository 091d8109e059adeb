/*
 * Gson target that holds the access_token and refresh_token pair from a token reply.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

public class TokenResponse {
    @SerializedName("access_token")
    public String access_token;
    @SerializedName("refresh_token")
    public String refresh_token;

}
