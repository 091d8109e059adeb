/*
 * Gson target for the services on one account. dataBundle holds the account number, category and
 * promotion name, plus separate lists of broadband, voice and PEO services. BbService,
 * VoiceService and PeoService declare the same five keys but are separate types, so a new key has
 * to be added to all three, and one list's items cannot go into another list.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceListResponse {
    @SerializedName("errorCode")
    public String errorCode;
    @SerializedName("errorMessege")
    public String errorMessege;
    @SerializedName("errorShow")
    public String errorShow;
    @SerializedName("exceptionDetail")
    public String exceptionDetail;
    /**
     * isSuccess is text, so a JSON true arrives as "true".
     */
    @SerializedName("isSuccess")
    public String isSuccess;

    @SerializedName("dataBundle")
    public ServiceAccount dataBundle;

    public class ServiceAccount {
        @SerializedName("accountNo")
        public String accountNo;
        @SerializedName("accountCategory")
        public String accountCategory;
        @SerializedName("promotionName")
        public String promotionName;


        /**
         * Each of the three lists is null when its key is missing from the reply, so each one
         * needs its own null check.
         */
        @SerializedName("listofBBService")
        public List<BbService> listofBBService;

        public class BbService {
            @SerializedName("serviceType")
            public String serviceType;
            /**
             * serviceStatus is kept as text, so status tests must match the server's exact string.
             */
            @SerializedName("serviceStatus")
            public String serviceStatus;
            @SerializedName("serviceID")
            public String serviceID;
            /**
             * updatedDTM is the raw text from the server, and nothing here parses it.
             */
            @SerializedName("updatedDTM")
            public String updatedDTM;
            @SerializedName("packageName")
            public String packageName;
        }


        @SerializedName("listofVoiceService")
        public List<VoiceService> listofVoiceService;

        public class VoiceService {
            @SerializedName("serviceType")
            public String serviceType;
            @SerializedName("serviceStatus")
            public String serviceStatus;
            @SerializedName("serviceID")
            public String serviceID;
            @SerializedName("updatedDTM")
            public String updatedDTM;
            @SerializedName("packageName")
            public String packageName;
        }

        @SerializedName("listofPEOService")
        public List<PeoService> listofPEOService;

        public class PeoService {
            @SerializedName("serviceType")
            public String serviceType;
            @SerializedName("serviceStatus")
            public String serviceStatus;
            @SerializedName("serviceID")
            public String serviceID;
            @SerializedName("updatedDTM")
            public String updatedDTM;
            @SerializedName("packageName")
            public String packageName;
        }
    }

}
