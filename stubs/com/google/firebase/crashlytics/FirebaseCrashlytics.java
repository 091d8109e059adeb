// Stand-in for Firebase Crashlytics (a crash-report service that is not rebuilt here): log lines
// are kept in memory and never sent.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    public final List<String> lines = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        lines.add(message);
    }
}
