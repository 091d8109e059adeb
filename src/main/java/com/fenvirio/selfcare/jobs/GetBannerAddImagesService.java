/*
 * Fetches banner image URLs for a category id string and an aspect ratio off the main thread, then
 * hands control to a subclass. doInBackground posts the two values as form fields through
 * ServiceHandler.callPostService. onPostExecute runs on the UI thread, turns the reply into
 * imageArray and calls displayMsg, which a subclass implements to read that array. After the task
 * finishes, imageArray always holds at least one entry.
 */
package com.fenvirio.selfcare.jobs;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvirio.selfcare.Utill.Config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class GetBannerAddImagesService extends AsyncTask<Void, Void, String>{

    Context context;
    String catId;
    double aspectRatio;
    /**
     * Starts as a zero-length array and is replaced in onPostExecute. Every failure case sets it
     * to a single empty string rather than leaving it empty.
     */
    protected String[] imageArray = new String[] {  };

    public GetBannerAddImagesService(Context context, String catId, double aspectRatio) {
        this.context=context;
        this.catId=catId;
        this.aspectRatio=aspectRatio;
    }

    @Override
    protected String doInBackground(Void... params) {
        JSONObject postDataParam = new JSONObject();
        try {
            postDataParam.put("category_ids", this.catId);
            postDataParam.put("aspect_ratio", this.aspectRatio);
            Config.logPrint("Acme Care GetBannerAddImagesService post params: " + postDataParam.toString());
        } catch (JSONException e) {
            System.out.println("error: "+e.getMessage());
            Config.logPrint("Acme Care GetBannerAddImagesService post params error: "+e.getMessage());
        }
        ServiceHandler sh = new ServiceHandler();
        String serviceUrl = "https://banners.acme.example/API/getBannerUrls";
        // This is null after a network failure or any status other than 200 or 401, and
        // "BAD_REQUEST" after a 401.
        String result = sh.callPostService(serviceUrl, postDataParam);
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        Config.logPrint("Acme Care GetBannerAddImagesService respond: "+result);
        if (result != null) {
            try {
                // The reply must be a JSON array of objects, each with a "url" string. For
                // example, [{"url":"a"},{"url":"b"}] gives imageArray {"a","b"}. A "BAD_REQUEST"
                // reply fails to parse and lands in the catch below.
                JSONArray responseArray = new JSONArray(result);
                if (responseArray.length()>0){
                    imageArray=new String[responseArray.length()];
                    for (int i=0; i<responseArray.length(); i++) {
                        JSONObject item=responseArray.getJSONObject(i);
                        String url=item.getString("url");
                        imageArray[i]=url;
                    }
                } else {
                    imageArray=new String[] { "" };
                    Config.logPrint("Acme Care GetBannerAddImagesService no images");
                }
            } catch (Exception e) {
                imageArray=new String[] { "" };
                Config.logPrint("Acme Care GetBannerAddImagesService respond error: "+e.getMessage());
            }
        } else {
            imageArray=new String[] { "" };
            Config.logPrint("Acme Care GetBannerAddImagesService result : null");
        }
        displayMsg();
    }

    public abstract void displayMsg();

}
