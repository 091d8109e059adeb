// Stand-in for Google Play services' tasks (not served): listeners run on the caller's thread.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public class TaskExecutors {
    public static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };
}
