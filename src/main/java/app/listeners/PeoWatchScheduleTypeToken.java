/*
 * A Gson type token for ArrayList<String>, which lets Gson turn a JSON array into a list of
 * strings despite type erasure.
 */
package app.listeners;

import com.fenvirio.selfcare.PEOWatchScheduleActivity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class PeoWatchScheduleTypeToken extends TypeToken<ArrayList<String>> {
    public PeoWatchScheduleTypeToken(PEOWatchScheduleActivity activity) {
    }
}
