package app.listeners;

/**
 * Holds the LoginCallback it was built with and declares no methods of its own.
 */
public class ActivityHolder implements c.c.o.d_2 {
    public final LoginCallback holder;

    public ActivityHolder(LoginCallback holder1) {
        this.holder = holder1;
    }
}
