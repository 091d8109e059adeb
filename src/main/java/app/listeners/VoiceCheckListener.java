/*
 * Records the voice checkbox state in the service-request activity's voiceTag, as Voice followed
 * by a comma when ticked or an empty string when not.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.fenvirio.selfcare.ServiceRequestActivity;

public class VoiceCheckListener implements View.OnClickListener{
    private final ServiceRequestActivity activity;

    public VoiceCheckListener(ServiceRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CheckBox checkBox = (CheckBox) view;
        // isChecked already holds the new state here, because the checkbox toggles before its
        // click listener runs.
        if (checkBox.isChecked()){
            activity.voiceTag = "Voice,";
        }else{
            activity.voiceTag = "";
        }
    }
}
