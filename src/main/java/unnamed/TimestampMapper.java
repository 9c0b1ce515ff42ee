/*
 * Turns 33-bit 90 kHz timestamps into microseconds plus an offset. A timestamp that wrapped past
 * 2^33 is unwrapped to the value nearest the previous one.
 */
package unnamed;

public class TimestampMapper {
    private static final long WRAP = 1L << 33;

    private final long offsetUs;
    private long lastTicks = Long.MIN_VALUE;

    public TimestampMapper(long offsetUs) {
        this.offsetUs = offsetUs;
    }

    public long adjust(long ticks) {
        if (lastTicks != Long.MIN_VALUE) {
            ticks += Math.round((double) (lastTicks - ticks) / WRAP) * WRAP;
        }
        lastTicks = ticks;
        return ticks * 100 / 9 + offsetUs;
    }
}
