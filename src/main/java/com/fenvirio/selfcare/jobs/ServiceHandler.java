/*
 * Sends form-encoded HTTPS POST requests and reduces each outcome to a String that callers compare
 * against. Each method turns its JSONObject into key=value pairs with getPostDataString, writes
 * them as UTF-8, and on status 200 returns the body with its lines joined. callPostService and
 * callPostServiceAuth map a 401 to fixed marker strings. callPostServiceAuthTerminate instead
 * sends the stored access token, and on a 401 it calls callPostServiceAuth to refresh the tokens
 * and saves the new pair in shared preferences. Most failures become null.
 */
package com.fenvirio.selfcare.jobs;

import android.content.Context;

import com.fenvirio.selfcare.Utill.Config;
import storage.PrefsUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceHandler {

    /**
     * Returns the body on 200 and "BAD_REQUEST" on 401. It returns null for any other status, a
     * malformed URL, a non-HTTPS URL (the cast throws) or an I/O error.
     */
    public String callPostService(String url,JSONObject postDataParam){

        try {

            URL apiUrl = new URL(url);
            Config.logPrint("callPostService params "+postDataParam.toString()+" apiUrl "+url);
            HttpsURLConnection conn = (HttpsURLConnection) apiUrl.openConnection();

            conn.setRequestProperty  ( "x-ibm-client-id", "YOUR_CLIENT_ID"  );
            // Allows thirty seconds for connecting and thirty for waiting on data. A timeout
            // throws and is caught as null.
            conn.setReadTimeout(30000 /*milliseconds*/);
            conn.setConnectTimeout(30000 /* milliseconds */);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty  ( "x-ibm-client-id", "YOUR_CLIENT_ID"  );
            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            // The body must be fully written and the stream closed before getResponseCode, which
            // completes the request.
            writer.write(getPostDataString(postDataParam));

            writer.flush();
            writer.close();
            os.close();

            int responseCode=conn.getResponseCode();
            if (responseCode == 200) {

                StringBuilder sb = new StringBuilder();
                String line;
                try {
                    // If reading fails partway, null is returned. Line breaks are dropped.
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    while ((line=br.readLine()) != null) {
                        sb.append(line);
                    }

                }catch (IOException e) {
                    e.printStackTrace();
                    return null;
                } catch (Exception e){
                    e.printStackTrace();
                    return null;
                }
                return sb.toString();
            } else if (responseCode == 401){
                return "BAD_REQUEST";
            } else {
                return null;
            }

        } catch(Exception e){
            return null;
        }

    }

    /**
     * Sends the same request as callPostService, with twenty-second timeouts. On a 401, actionType
     * is compared with == to the literals "Show Message" and "Refresh", giving "Authentication
     * failed" or "logout". The refresh call below passes the literal "Refresh".
     */
    public String callPostServiceAuth(String url,JSONObject postDataParam, String actionType) {

        try {

            URL apiUrl = new URL(url);
            HttpsURLConnection conn = (HttpsURLConnection) apiUrl.openConnection();

            conn.setRequestProperty  ( "x-ibm-client-id", "YOUR_CLIENT_ID"  );
            conn.setReadTimeout(20000 /*milliseconds*/);
            conn.setConnectTimeout(20000 /* milliseconds */);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            writer.write(getPostDataString(postDataParam));

            writer.flush();
            writer.close();
            os.close();

            int responseCode=conn.getResponseCode();
            if (responseCode == 200) {

                StringBuilder sb = new StringBuilder();
                String line;
                try {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    while ((line=br.readLine()) != null) {
                        sb.append(line);
                    }

                }catch (IOException e) {
                    e.printStackTrace();
                    return null;
                } catch (Exception e){
                    e.printStackTrace();
                    return null;
                }
                return sb.toString();
            } else if (responseCode == 401){
                if (actionType=="Show Message"){
                    return "Authentication failed";
                } else if (actionType=="Refresh"){
                    return "logout";
                }

            }

        } catch(Exception e){

        }
        // Reached after a caught exception, a non-200 status other than 401, or a 401 whose action
        // type matched neither literal.
        return null;

    }


    /**
     * Sends an authorized request with the saved access token, and when that token is rejected it
     * refreshes the token pair without resending the original request. It returns the body on 200,
     * "logout" when the refresh call itself gets a 401, "tokens_received" once new tokens are
     * stored, and null otherwise. For example, a 401 followed by the refresh reply
     * {"access_token":"A","refresh_token":"R"} saves A and R and returns "tokens_received".
     */
    public String callPostServiceAuthTerminate(String url,JSONObject postDataParam, Context ctx, String actionType) {

        // The tokens and user name are read once, before the request, and the refresh below uses
        // these same values.
        String Access_Token= PrefsUtils.getSharedPreferenceString(ctx,"ACCESS_TOKEN","");
        String Refresh_Token= PrefsUtils.getSharedPreferenceString(ctx,"REFRESH_TOKEN","");
        String UserName= PrefsUtils.getSharedPreferenceString(ctx,"CLIENT_USERNAME","");

        try {

            URL apiUrl = new URL(url);
            HttpsURLConnection conn = (HttpsURLConnection) apiUrl.openConnection();

            conn.setRequestMethod("POST");

            // Unlike the other two methods, this one sets the form content type explicitly and
            // sends the token as a Bearer authorization header.
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty  ( "authorization", "Bearer " + Access_Token  );
            conn.setRequestProperty  ( "x-ibm-client-id", "YOUR_CLIENT_ID"  );

            conn.setReadTimeout(20000 /*milliseconds*/);
            conn.setConnectTimeout(20000 /* milliseconds */);
            conn.setDoInput(true);
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            writer.write(getPostDataString(postDataParam));

            writer.flush();
            writer.close();
            os.close();

            int responseCode=conn.getResponseCode();
            if (responseCode == 200) {

                StringBuilder sb = new StringBuilder();
                String line;
                try {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    while ((line=br.readLine()) != null) {
                        sb.append(line);
                    }

                }catch (IOException e) {
                    // A read failure here is only printed, and the text read so far is returned
                    // instead of null.
                    e.printStackTrace();
                } catch (Exception e){
                    e.printStackTrace();
                }
                return sb.toString();
            } else if (responseCode == 401){

                Config.logPrint("Acme Care Access token has expired");
                JSONObject postDataParam1 = new JSONObject();
                try {
                    postDataParam1.put("UserName", UserName);
                    postDataParam1.put("refreshToken", Refresh_Token);
                    Config.logPrint("Acme Care ServiceHandler callPostServiceAuthTerminate params data: UserName "+UserName);
                } catch (Exception e) {
                    Config.logPrint("Acme Care ServiceHandler callPostServiceAuthTerminate params error: "+e.getMessage());
                }

                ServiceHandler serviceHandler = new ServiceHandler();
                String serviceUrl = "https://auth.acme.example/api/Account/RefreshToken";
                // The refresh goes through callPostServiceAuth, so it carries no authorization
                // header, and a 401 there comes back as "logout".
                String RefreshTokenResponse = serviceHandler.callPostServiceAuth(serviceUrl, postDataParam1, "Refresh");
                if (RefreshTokenResponse!=null){

                    if (RefreshTokenResponse=="logout"){
                        return "logout";
                    } else {

                        try {

                            // Both access_token and refresh_token must be present. A missing key
                            // throws JSONException before either token is saved, and the method
                            // returns null.
                            JSONObject jsonObj = new JSONObject(RefreshTokenResponse);
                            String access_token = jsonObj.getString("access_token");
                            String refresh_token = jsonObj.getString("refresh_token");

                            Config.logPrint("Acme Care ServiceHandler callPostServiceAuthTerminate Access_Token received");
                            Config.logPrint("Acme Care ServiceHandler callPostServiceAuthTerminate  Refresh_Token received");

                            PrefsUtils.setSharedPreferenceString(ctx,"REFRESH_TOKEN",refresh_token);
                            PrefsUtils.setSharedPreferenceString(ctx,"ACCESS_TOKEN",access_token);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            return null;
                        } catch (Exception e) {
                            Config.logPrint("Acme Care ServiceHandler callPostServiceAuthTerminate response error: "+e.getMessage());
                            return null;
                        }
                        // Returned only when both tokens were parsed and saved.
                        return "tokens_received";

                    }
                }

            }

        } catch(Exception e){

        }
        // Also reached when the refresh call returned null, and after any exception in the first
        // request.
        return null;

    }

    /**
     * Joins every key of params into URL-encoded key=value pairs separated by &, in the order
     * keys() yields them. Each value goes through toString. For example, {"a":"x y","b":2} becomes
     * a=x+y&b=2. An empty object gives an empty string.
     */
    public String getPostDataString(JSONObject params) throws Exception {

        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while(itr.hasNext()){

            String key= itr.next();
            Object value = params.get(key);

            // first keeps an & off the front, so & is added only between pairs.
            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(value.toString(), "UTF-8"));

        }
        return result.toString();
    }

}
