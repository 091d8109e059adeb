package app.listeners;

import com.fenvirio.selfcare.PEOProgrammeDetailActivity;

/**
 * The screen passed in is not stored. Both callbacks only cast their arguments, keep no state, and
 * return false.
 */
public class PEOProgrammeImageListener2 implements c.b.a.q.c_2 {

    public PEOProgrammeImageListener2(PEOProgrammeDetailActivity peoProgrammeDetailActivity) {
    }

    @Override
    public boolean a(Exception e, Object model, c.b.a.q.g.a_2 target, boolean isFirstResource) {
        String link = (String) model;
        return false;
    }

    @Override
    public boolean b(Object resource, Object model, c.b.a.q.g.a_2 target, boolean isFromMemoryCache, boolean isFirstResource) {
        c.b.a.m.k.e.b_2 imgResource = (c.b.a.m.k.e.b_2) resource;
        String link = (String) model;
        return false;
    }
}
