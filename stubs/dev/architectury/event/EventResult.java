// Stand-in for Architectury's EventResult.
package dev.architectury.event;

/**
 * Only pass exists here, while Architectury's EventResult also has interrupt results.
 */
public final class EventResult {
    private static final EventResult PASS = new EventResult();

    private EventResult() {
    }

    public static EventResult pass() {
        return PASS;
    }
}
