package app.listeners;

import com.fenvirio.selfcare.PEOMovieDetailActivity;

/**
 * Both callbacks only return false, and the activity argument is ignored.
 */
public class PEOMovieDetailRequestListener implements c.b.a.q.c_2 {

    public PEOMovieDetailRequestListener(PEOMovieDetailActivity activity) {
    }

    @Override
    public boolean a(Exception e, Object model, c.b.a.q.g.a_2 target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean b(Object resource, Object model, c.b.a.q.g.a_2 target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}
