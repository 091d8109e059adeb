/*
 * Posts a bill payment request with an amount and a telephone number off the main thread, then
 * passes the server's reply to a subclass. onPostExecute stores the raw reply in htmlString and
 * calls displayMsg, which the subclass implements to use it.
 */
package com.fenvirio.selfcare.jobs;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvirio.selfcare.Utill.Config;

import org.json.JSONObject;

public abstract class PayBillService extends AsyncTask<Void, Void, String> {

    Context ctx;
    String telNo, amount;
    String responseWeb = "";
    /**
     * Null after a failed request or a status other than 200 or 401, and "BAD_REQUEST" after a
     * 401. Otherwise it holds the response body with its line breaks removed.
     */
    protected String htmlString="";

    public PayBillService(Context ctx,String telNo, String amount) {
        this.ctx=ctx;
        this.telNo=telNo;
        this.amount=amount;
    }

    @Override
    protected String doInBackground(Void... params) {
        JSONObject postDataParam = new JSONObject();
        try {
            postDataParam.put("vpc_Amount", amount);
            postDataParam.put("EventSource", telNo);
            Config.logPrint("Acme Care PayBillService postdataparams data: " + postDataParam.toString());
        } catch (Exception e) {
            Config.logPrint("Acme Care PayBillService postdataparams error: " + e.getMessage());
        }
        ServiceHandler sh = new ServiceHandler();
        String serviceUrl = "https://billpay.acme.example/confirm.php";
        String result = sh.callPostService(serviceUrl, postDataParam);
        return result;
    }

    @Override
    protected void onPostExecute(String result) {

        Config.logPrint("Acme Care PayBillService respond: "+result);
        htmlString=result;
        displayMsg();
    }

    public abstract void displayMsg();



}
