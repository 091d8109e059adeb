package app.main.core.model;

/**
 * The connection speed shown on the more services screen.
 */
public class NetworkStatus {
    public static String connectionSpeed;
}
