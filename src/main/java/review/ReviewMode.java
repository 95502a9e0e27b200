package review;

/** The store the app was built for: 0 asks the Play in-app review, 1 and 2 open the Amazon store page. */
public enum ReviewMode {
    /**
     * The ordinals 0, 1 and 2 are the numbers in the class comment, so reordering changes them.
     */
    GOOGLE_PLAY,
    AMAZON,
    AMAZON_UNDERGROUND;

    /** This build's store. */
    public static ReviewMode mode = GOOGLE_PLAY;
}
