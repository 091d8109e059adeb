/*
 * Opens MainActivity from the CallForwardRequest screen on click. That screen is the Context for
 * the intent and is not finished.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.CallForwardRequest;
import com.fenvirio.selfcare.MainActivity;

public class CallForwardHomeListener implements View.OnClickListener {
    public final CallForwardRequest request;

    public CallForwardHomeListener(CallForwardRequest request) {
        this.request = request;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(request, MainActivity.class);
        request.startActivity(intent);
    }
}
