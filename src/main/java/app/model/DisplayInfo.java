package app.model;

public class DisplayInfo {
    public String title;
    public String subtitle;
    public String description;
    public boolean enabled;
    public String actionUrl;

    /**
     * All five numeric fields start at zero until a caller assigns them.
     */
    public double minValue = 0.0;
    public double maxValue = 0.0;
    public double step = 0.0;
    public double ratio = 0.0;
    public double threshold = 0.0;

    /** Usage figures of the usage screens (bonus, extra GB, free data, add-ons). */
    public String name, volumeUnit, expiryDate, subscriptionId;
    public double limit, used, percentage, remaining, timestamp;
    public boolean unsubscribable;
}
