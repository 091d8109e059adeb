// Stand-in for the SMS retriever (a Play services part that is not rebuilt here): starting it
// succeeds, and no SMS ever arrives through it, so the code is typed by hand.
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;

public class SmsRetrieverClient {
    public Task<Void> startSmsRetriever() {
        return new Task<>(null);
    }
}
