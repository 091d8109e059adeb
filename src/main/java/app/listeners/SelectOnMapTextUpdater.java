/*
 * A Runnable that sets the map activity's addressText to the captured text; it must run on the UI
 * thread because it touches a view directly.
 */
package app.listeners;

import com.fenvirio.selfcare.SelectOnMapActivity;

public class SelectOnMapTextUpdater implements Runnable {
    public final SelectOnMapActivity activity;
    public final String text;

    public SelectOnMapTextUpdater(SelectOnMapActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.addressText.setText(text);
    }
}
