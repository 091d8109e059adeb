// Stand-in for Google Play services' OptionalPendingResult (Google sign-in is not rebuilt here):
// a result that is either already known or handed to a callback.
package com.google.android.gms.common.api;

public class OptionalPendingResult<R> {
    private final R result;

    public OptionalPendingResult(R result) {
        this.result = result;
    }

    public boolean isDone() {
        return result != null;
    }

    public R get() {
        if (result == null) {
            throw new IllegalStateException("Result is not available. Check that isDone() returns true before calling get().");
        }
        return result;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        callback.onResult(result);
    }
}
