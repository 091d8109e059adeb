// Stand-in for the Facebook SDK's FacebookSdk (a sign-in service that is not rebuilt here). The
// real SDK starts itself with the app and keeps its application context; this one hands out the
// running application.
package com.facebook;

import android.app.ActivityThread;
import android.content.Context;

public final class FacebookSdk {
    public static Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}
