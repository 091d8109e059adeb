/*
 * Maps the bill history reply. It has the shared success and error strings plus a dataBundle whose
 * listofBillHistoryDetail holds items. Each item carries a billMonth and its bill value,
 * outstanding amount, payments and e-bill availability, all kept as strings.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillHistoryResponse {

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
     * Gson leaves this null when the reply has no dataBundle key, so check it before reaching the
     * list.
     */
    @SerializedName("dataBundle")
    public BillHistoryData dataBundle;

    public class BillHistoryData {
        @SerializedName("listofBillHistoryDetail")
        public List<BillHistoryItem> listofBillHistoryDetail;

        public class BillHistoryItem {
            @SerializedName("billMonth")
            public String billMonth;

            @SerializedName("billValue")
            public String billValue;

            @SerializedName("outstanding")
            public String outstanding;

            @SerializedName("payments")
            public String payments;

            @SerializedName("eBillAvailability")
            public String eBillAvailability;
        }
    }
}
