/*
 * Maps the contact reply: the shared success and error strings plus a dataBundle holding a name
 * and an altrContact value, both strings.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

public class ContactResponse {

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
     * Gson leaves this null when the key is absent, so read name and altrContact only after a null
     * check.
     */
    @SerializedName("dataBundle")
    public ContactData dataBundle;

    public class ContactData {
        @SerializedName("altrContact")
        public String altrContact;

        @SerializedName("name")
        public String name;
    }
}
