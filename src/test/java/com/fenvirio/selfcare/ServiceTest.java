/*
 * Tests the service request form, the fault list, fault reporting and the map location picker.
 * serverRecords pulls one of the server's record lists by reflection and turns it into JSON with
 * Gson, so tests can assert exact fields the app sent. The form tests first submit with missing or
 * short input to check each error text, then fill the fields and submit again, waiting for the
 * reply dialog. Spinner choices and map results arrive through listeners and the looper, so the
 * tests poll fields rather than read them at once.
 */
package com.fenvirio.selfcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.RadioButton;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;

import storage.PrefsUtils;

public class ServiceTest extends AppTestBase {

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField finds fields of owner's own class only, private ones included, not
        // inherited ones.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** The stand-in's records of the given list, as JSON. */
    String serverRecords(String list) throws Exception {
        // StubServer.start is invoked through the system class loader and its return value used as
        // the server; data, then the named list, are read from it.
        Object server = ClassLoader.getSystemClassLoader().loadClass("stub.server.StubServer").getMethod("start").invoke(null);
        return new Gson().toJson(field(field(server, "data"), list));
    }

    @Test
    public void broadbandUpgradeRequestIsRecordedAsLead() throws Exception {
        logIn(MOBILE_USER);
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> main.accountsFetched && !main.billDataPending && main.bbStatusText.length() > 0);
        main.findViewById(R.id.btn_bbRequest).performClick();
        Intent next = nextStarted(main);
        // The broadband request button passes "Broadband" as source.
        assertEquals("Broadband", next.getStringExtra("source"));

        ServiceRequestActivity form = launch(ServiceRequestActivity.class, next);
        // With that source all three services are ticked, voice and PEO TV are locked, the NIC
        // field is hidden and the mobile is filled in.
        assertTrue(form.broadbandCheck.isChecked() && form.voiceCheck.isChecked() && form.peoTvCheck.isChecked());
        assertFalse(form.voiceCheck.isEnabled() || form.peoTvCheck.isEnabled());
        assertEquals(View.GONE, form.nicLayout.getVisibility());
        assertEquals(MOBILE_USER, form.mobileInput.getText().toString());
        form.titleSpinner.setSelection(1);
        // The selection reaches the activity through the spinner's listener, so the test waits for
        // titleSelected.
        waitFor(() -> form.titleSelected == 1);
        form.firstNameInput.setText("Demo");
        form.lastNameInput.setText("User");
        form.requestButton.performClick();
        waitFor(() -> latestDialogText() != null && latestDialogText().contains("Success"));
        assertTrue(latestDialogText().contains("LD0001"));
        // The stored lead has nic "NA", as the NIC field was hidden, plus the contact number and
        // the description the app built.
        assertTrue(serverRecords("leads").contains("\"nic\":\"NA\",\"contactNo\":\"0771234567\",\"description\":\"Acme Broadband,Broadband,\""));
    }

    @Test
    public void serviceRequestChecksFieldsBeforeSending() throws Exception {
        logIn(MOBILE_USER);
        ServiceRequestActivity form = launch(ServiceRequestActivity.class,
                new Intent(app, ServiceRequestActivity.class).putExtra("source", "New Service"));
        // Short mobile and NIC, with no title, names or service chosen, produce every error; the
        // mobile one cites 10 digits.
        form.mobileInput.setText("0712");
        form.nicInput.setText("12345");
        form.requestButton.performClick();
        assertEquals(app.getString(R.string.title_error), form.titleError.getText().toString());
        assertEquals(app.getString(R.string.first_name_error), form.firstNameError.getText().toString());
        assertEquals(app.getString(R.string.last_name_error), form.lastNameError.getText().toString());
        assertEquals("Need 10 digits", form.mobileError.getText().toString());
        assertEquals(app.getString(R.string.add_account_nic_error_msg_english), form.nicError.getText().toString());
        assertEquals(app.getString(R.string.choose_error), form.chooseError.getText().toString());

        form.firstNameInput.setText("Demo");
        form.lastNameInput.setText("User");
        form.mobileInput.setText("0771234567");
        form.nicInput.setText("901234567V");
        form.peoTvCheck.performClick();
        form.requestButton.performClick();
        waitFor(() -> latestDialogText() != null && latestDialogText().contains("Success"));
        // With no title chosen, the lead stores an empty title and telephoneNo "NA".
        assertTrue(serverRecords("leads").contains("\"telephoneNo\":\"NA\",\"title\":\"\""));
    }

    @Test
    public void newServiceTypeFromTheRadioGroupPresetsTheRequest() throws Exception {
        logIn(MOBILE_USER);
        ServiceRequestActivity form = launch(ServiceRequestActivity.class,
                new Intent(app, ServiceRequestActivity.class).putExtra("source", "New Service"));
        // type, then voice, broadband and PEO TV ticked
        Object[][] presets = {{"SLT Megaline", true, true, false}, {"SLT Fiber", true, true, false}, {"SLT 4G LTE", false, true, false}};
        // Buttons are clicked in order, so each must also clear what the previous one ticked;
        // every one sets serviceType and the header text.
        for (int i = 0; i < presets.length; i++) {
            RadioButton type = (RadioButton) form.radioGroup.getChildAt(i);
            assertTrue(type.isShown());
            type.performClick();
            assertEquals(presets[i][0], form.serviceType);
            assertEquals("New Service Request", form.titleText.getText().toString());
            assertEquals(presets[i][1], form.voiceCheck.isChecked());
            assertEquals(presets[i][2], form.broadbandCheck.isChecked());
            assertEquals(presets[i][3], form.peoTvCheck.isChecked());
        }
    }

    @Test
    public void faultListShowsFaultsOfTheConnection() throws Exception {
        logIn(MOBILE_USER);
        FaultActivity faults = launch(FaultActivity.class, new Intent(app, FaultActivity.class).putExtra("tel_no", "0112345678"));
        waitFor(() -> faults.faultListLayout.getVisibility() == View.VISIBLE);
        // faultRefs and faultStatuses are parallel; index 0 is the first fault.
        assertEquals("FLT1001", faults.faultRefs[0]);
        assertEquals("CLOSED", faults.faultStatuses[0]);
    }

    @Test
    public void faultListWithoutAccountSaysNoneSynced() throws Exception {
        logIn(MOBILE_USER);
        FaultActivity faults = launch(FaultActivity.class);
        // With no tel_no extra the error layout shows at once, with no wait.
        assertEquals(View.VISIBLE, faults.internalErrorLayout.getVisibility());
        assertEquals(app.getString(R.string.no_account_synced), faults.internalErrorMessage.getText().toString());
    }

    @Test
    public void reportedFaultShowsInTheList() throws Exception {
        logIn(MOBILE_USER);
        // Stored before launch so the fault screen reads an active broadband status.
        PrefsUtils.putString(app, "BB_STATUS", "ACTIVE");
        FaultActivity faults = launch(FaultActivity.class, new Intent(app, FaultActivity.class)
                .putExtra("tel_no", "0112345678").putExtra("status", "NA").putExtra("username", MOBILE_USER));
        waitFor(() -> faults.faultListLayout.getVisibility() == View.VISIBLE);
        faults.addFaultButton2.performClick();
        AddFaultActivity report = launch(AddFaultActivity.class, nextStarted(faults));
        // The contact field is filled from the username extra.
        assertEquals(MOBILE_USER, report.contactInput.getText().toString());
        // A six-digit contact gives the incomplete error, alongside the missing service type and
        // description errors.
        report.contactInput.setText("077123");
        report.submitButton.performClick();
        assertEquals(app.getString(R.string.service_type_error), report.serviceTypeError.getText().toString());
        assertEquals(app.getString(R.string.contact_not_complete_error_english), report.contactError.getText().toString());
        assertEquals(app.getString(R.string.description_error_msg_english), report.descriptionError.getText().toString());

        report.serviceSpinner.setSelection(1);
        waitFor(() -> report.selectedServiceIndex == 1);
        report.contactInput.setText("0771234567");
        report.descriptionInput.setText("Slow speed at night");
        report.submitButton.performClick();
        waitFor(() -> latestDialogText() != null && latestDialogText().contains("Fault Status"));
        // The new reference follows FLT1001; a fresh list then holds two faults, the new one last
        // as Broadband and OPEN.
        assertTrue(latestDialogText().contains("FLT1002"));

        FaultActivity again = launch(FaultActivity.class, new Intent(app, FaultActivity.class).putExtra("tel_no", "0112345678"));
        waitFor(() -> again.faultRefs != null && again.faultRefs.length == 2);
        assertEquals("Broadband", again.serviceNames[1]);
        assertEquals("OPEN", again.faultStatuses[1]);
    }

    @Test
    public void mapReturnsLocationOnlyWithPointAndAddress() throws Exception {
        logIn(MOBILE_USER);
        AddFaultActivity report = launch(AddFaultActivity.class, new Intent(app, AddFaultActivity.class).putExtra("tel_no", "0112345678"));
        report.locationLayout.performClick();
        Intent pick = nextStarted(report);
        SelectOnMapActivity map = launch(SelectOnMapActivity.class, pick);
        waitFor(() -> map.map != null);
        // With no point chosen, confirm leaves previousLocation null and keeps the map open.
        map.findViewById(R.id.btn_confirmLocation).performClick();
        assertNull(map.previousLocation);
        assertFalse(map.isFinishing());

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(6.9);
        here.setLongitude(79.86);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A GPS fix is given as last known location after granting fine location; the geocoder
        // finds no address, so the text reads "Address not found" and confirm still refuses.
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        map.findViewById(R.id.iv_myLocation).performClick();
        waitFor(() -> map.addressText.getText().toString().equals("Address not found"));
        map.findViewById(R.id.btn_confirmLocation).performClick();
        assertFalse(map.isFinishing());

        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "12 Main Street, Colombo");
        // With one address set, my-location resolves it, confirm finishes the map, and
        // receiveResult feeds its result back so the report shows the latitude and address.
        shadowOf(map.geocoder).setFromLocation(Collections.singletonList(address));
        map.findViewById(R.id.iv_myLocation).performClick();
        waitFor(() -> map.address.equals("12 Main Street, Colombo"));
        map.findViewById(R.id.btn_confirmLocation).performClick();
        assertTrue(map.isFinishing());
        shadowOf(report).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals(6.9, report.latitude, 0.0001);
        assertEquals("12 Main Street, Colombo", report.selectedLocationText.getText().toString());
    }

    @Test
    public void faultDescriptionWithTwoDotsIsStoredWithASpace() throws Exception {
        logIn(MOBILE_USER);
        AddFaultActivity report = launch(AddFaultActivity.class, new Intent(app, AddFaultActivity.class).putExtra("tel_no", "0112345678"));
        report.serviceSpinner.setSelection(1);
        waitFor(() -> report.selectedServiceIndex == 1);
        report.contactInput.setText("0771234567");
        // The two dots between words are stored as one space, as the exact JSON match shows.
        report.descriptionInput.setText("No dial tone..since noon");
        report.submitButton.performClick();
        waitFor(() -> latestDialogText() != null && latestDialogText().contains("Fault Status"));
        assertTrue(serverRecords("faults").contains("\"description\":\"No dial tone since noon\""));
    }
}
