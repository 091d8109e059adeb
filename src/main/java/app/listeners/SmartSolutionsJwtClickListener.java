/*
 * On click, posts a JSON body holding AppUtils.subscribeIdKey under broadBandId to the JWTURL
 * endpoint of the smart-solutions API, and hands the reply to a LandingPageCallback for this
 * activity.
 */
package app.listeners;

import android.view.View;

import androidx.collection.ArrayMap;

import com.fenvirio.selfcare.SmartSolutionsActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import app.util.AppUtils;

public class SmartSolutionsJwtClickListener implements View.OnClickListener {
    private final SmartSolutionsActivity activity;

    public SmartSolutionsJwtClickListener(SmartSolutionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayMap<String, String> jwtRequest = new ArrayMap<>();
        jwtRequest.put("broadBandId", AppUtils.subscribeIdKey);

        // JSONObject turns the one-entry map into a one-field object. enqueue sends the request
        // asynchronously, so onClick returns at once.
        RequestBody jwtRequestData = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(jwtRequest).toString());
        SmartSolutionsActivity.apiInterface.JWTURL(jwtRequestData).enqueue(new LandingPageCallback(activity));
    }
}
