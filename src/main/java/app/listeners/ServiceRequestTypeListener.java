/*
 * Reacts to a change in the service-type radio group on the service-request screen. It stores the
 * chosen button and its label on the activity, then presets the service checkboxes, their tag
 * strings and the banner, title and subtitle for that label. Three known labels each turn
 * broadband on and PEO TV off; the first two also force voice on and lock its box, and the third
 * turns voice off. Any other label only switches to the generic connection-request title and
 * banner.
 */
package app.listeners;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.ServiceRequestActivity;

import app.common.LogUtils;

public class ServiceRequestTypeListener implements RadioGroup.OnCheckedChangeListener {
    private final ServiceRequestActivity activity;

    public ServiceRequestTypeListener(ServiceRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The id is read back from activity.radioGroup rather than taken from checkedId, so it
        // reflects that group's state when the callback runs.
        int selectedId = this.activity.radioGroup.getCheckedRadioButtonId();

        // serviceRadio is stored even when nothing is checked. findViewById(-1) then returns null,
        // which is why the label is read only inside the check below.
        this.activity.serviceRadio = this.activity.findViewById(selectedId);

        // -1 means the group has no checked button, for example after clearCheck(), and in that
        // case nothing else is changed.
        if (selectedId != -1) {
            LogUtils.builder("SLT Selfcare ").append((Object) this.activity.serviceRadio.getText()).toString();
            this.activity.serviceType = String.valueOf(this.activity.serviceRadio.getText());

            // Each checked box gets a tag ending in a comma and each unchecked box an empty tag,
            // which keeps every tag in step with its box.
            if (this.activity.serviceType.equals("SLT Megaline")) {
                this.activity.broadbandCheck.setChecked(true);
                this.activity.broadbandTag = "Broadband,";
                this.activity.voiceCheck.setChecked(true);
                this.activity.voiceTag = "Voice,";
                this.activity.peoTvCheck.setChecked(false);
                this.activity.peoTvTag = "";

                this.activity.titleText.setText("New Service Request");
                this.activity.connectionImage.setImageResource(R.mipmap.banner_megaline);
                this.activity.subtitleText.setText("SLT Megaline");
                // Voice is locked on for this type so the user cannot untick it.
                this.activity.voiceCheck.setEnabled(false);
                this.activity.voiceCheck.setClickable(false);
            } else if (this.activity.serviceType.equals("SLT Fiber")) {
                this.activity.broadbandCheck.setChecked(true);
                this.activity.broadbandTag = "Broadband,";
                this.activity.voiceCheck.setChecked(true);
                this.activity.voiceTag = "Voice,";
                this.activity.peoTvCheck.setChecked(false);
                this.activity.peoTvTag = "";

                this.activity.titleText.setText("New Service Request");
                this.activity.connectionImage.setImageResource(R.mipmap.banner_fiber);
                this.activity.subtitleText.setText("SLT Fibre");
                this.activity.voiceCheck.setEnabled(false);
                this.activity.voiceCheck.setClickable(false);
            } else if (this.activity.serviceType.equals("SLT 4G LTE")) {
                this.activity.broadbandCheck.setChecked(true);
                this.activity.broadbandTag = "Broadband,";
                // This type turns voice off and clears its tag, while broadband stays on.
                this.activity.voiceCheck.setChecked(false);
                this.activity.voiceTag = "";
                this.activity.peoTvCheck.setChecked(false);
                this.activity.peoTvTag = "";

                this.activity.titleText.setText("New Service Request");
                this.activity.connectionImage.setImageResource(R.mipmap.banner_4g);
                this.activity.subtitleText.setText("SLT 4G LTE");
            } else {
                this.activity.titleText.setText("Connection Request");
                this.activity.connectionImage.setImageResource(R.mipmap.ic_slt_default_banner1);
                this.activity.subtitleText.setText("Connection Request");
            }
        }
    }
}
