package app.listeners;

import c.b.a.m.k.e.b_2;
import c.b.a.q.c_2;
import c.b.a.q.g.a_2;
import com.fenvirio.selfcare.PEOProgrammeDetailActivity;

/**
 * Both callbacks return false and change no state.
 */
public class PEOProgrammeImageListener implements c_2 {

    public PEOProgrammeImageListener(PEOProgrammeDetailActivity a) {
    }

    @Override
    public boolean a(Exception e, Object model, a_2 target, boolean isFirstResource) {
        // The model is cast to String, so a non-String model throws ClassCastException here.
        String msg = (String) model;
        return false;
    }

    @Override
    public boolean b(Object resource, Object model, a_2 target, boolean isFromMemoryCache, boolean isFirstResource) {
        // The resource is cast to b_2, so any other resource type throws ClassCastException.
        b_2 bitmap = (b_2) resource;
        String msg = (String) model;
        return false;
    }
}
