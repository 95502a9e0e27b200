package timer;

/** The increment types, in the order of their stored ids: 0 delay, 1 Bronstein, 2 Fischer, 3 none. */
public enum TimeMode {
    Delay,
    Bronstein,
    Fischer,
    None;

    // The older add screen names the types in capitals.
    public static final TimeMode DELAY = Delay, BRONSTEIN = Bronstein, FISCHER = Fischer;
}
