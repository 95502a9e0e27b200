package timer;

/** The increment types, in the order of their stored ids: 0 delay, 1 Bronstein, 2 Fischer, 3 none. */
public enum IncrementType {
    /**
     * Stored ids are these ordinals, so reordering or inserting constants changes how stored
     * timers are read.
     */
    Delay,
    Bronstein,
    Fischer,
    None
}
