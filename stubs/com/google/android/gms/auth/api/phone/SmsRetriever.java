// Stand-in for the SMS retriever (a Play services part that is not rebuilt here).
package com.google.android.gms.auth.api.phone;

import android.app.Activity;

public class SmsRetriever {
    public static SmsRetrieverClient getClient(Activity activity) {
        return new SmsRetrieverClient();
    }
}
