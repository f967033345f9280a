package unnamed;

/**
 * The time between two instants, read in minutes.
 */
public final class TimeSpan {
    private final long millis;

    public TimeSpan(long startMillis, long endMillis) {
        this.millis = endMillis - startMillis;
    }

    public double getMinute() {
        return millis / 60000.0;
    }
}
